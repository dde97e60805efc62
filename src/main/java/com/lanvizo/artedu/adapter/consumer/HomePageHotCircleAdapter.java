/*
 * Binds hot circle entries to item_user_hot_circle rows, showing the circle name, the number of
 * people who joined, and a thumbnail loaded through GlideUtils.setCircleImage.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class HomePageHotCircleAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean,BaseViewHolder> {
    private Context context;
    public HomePageHotCircleAdapter(@Nullable List data, Context context) {
        super(R.layout.item_user_hot_circle, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_ithc_circle_name,item.getName());
        // followCount is concatenated with the "人加入" label, e.g. 120 gives "120人加入".
        helper.setText(R.id.tv_ithc_circle_inNum,item.getFollowCount()+"人加入");
        ImageView imageView = helper.getView(R.id.tv_ithc_circle_photo);
        // The thumbnail URL comes from thumbnail_url and is loaded with the context stored at
        // construction.
        GlideUtils.setCircleImage(context,item.getThumbnail_url(),imageView);
    }
}
