/*
 * Binds each info item into one row of the item_today_hot_cakes layout, showing its name, seller
 * name and avatar, purchase count and a picture. The base adapter calls convert for each row it
 * shows, so every view state is set again on each bind.
 */
package com.lanvizo.artedu.adapter.institution;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserComponentDetailsBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class TodayHotCakesAdapter extends BaseQuickAdapter<UserComponentDetailsBean.InfoBean, BaseViewHolder> {

    /**
     * Kept only so convert can pass it to the GlideUtils image loads.
     */
    private Context context;
    public TodayHotCakesAdapter(@Nullable List data, Context context) {
        super(R.layout.item_today_hot_cakes,data);
        this.context=context;

    }


    @Override
    protected void convert(BaseViewHolder helper, UserComponentDetailsBean.InfoBean item) {
        helper.setText(R.id.tv_item_tohoCakes_title,item.getName());
        // In this library's setGone, true makes the view visible and false hides it. Here the
        // avatar is shown and the class-type label is hidden.
        helper.setGone(R.id.tv_item_hthl_userImage,true);
        helper.setGone(R.id.tv_item_tohoCakes_clstype,false);
        // getUser() is dereferenced here and again for the avatar, so every item must carry a user
        // object.
        helper.setText(R.id.tv_item_tohoCakes_name,item.getUser().getUser_name());
        // The sale count is concatenated straight into a fixed label. For example, 12 sales gives
        // "12" followed by that label.
        helper.setText(R.id.tv_item_tohoCakes_byNUm,item.getSale_num()+"人已购买");
        ImageView ivPic=helper.getView(R.id.iv_item_tohoCakes_pic);
        GlideUtils.setArteImage(context,item.getImg_url(),ivPic,30);
        ImageView userPhoto=helper.getView(R.id.tv_item_hthl_userImage);
        GlideUtils.setCircleImage(context,item.getUser().getAvatar_urlX(),userPhoto);
    }
}
