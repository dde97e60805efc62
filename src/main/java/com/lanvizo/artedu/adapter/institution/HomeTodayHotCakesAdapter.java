/*
 * Binds each ListBean to the same item_home_teacher_high_light layout that HomeIndustryNewsAdapter
 * uses, but reuses its views for other fields. The read-count view shows the user name, and the
 * time view shows the sale count. It also shows and fills the user image view, which the news
 * adapter never sets.
 */
package com.lanvizo.artedu.adapter.institution;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class HomeTodayHotCakesAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean, BaseViewHolder> {
    private Context context;
    public HomeTodayHotCakesAdapter(@Nullable List data, Context c) {
        super(R.layout.item_home_teacher_high_light, data);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean bean) {
        helper.setGone(R.id.tv_item_hthl_userImage,true);
        helper.setText(R.id.tv_item_hthl_readNum,  bean.getUser().getUser_name());
        helper.setText(R.id.tv_item_hthl_title,  bean.getName());
        helper.setText(R.id.tv_item_hthl_time,bean.getSale_num()+"人购买");
        ImageView iv = (ImageView)helper.getView(R.id.iv_item_hthl_pic);
        ImageView photo = (ImageView)helper.getView(R.id.tv_item_hthl_userImage);
        GlideUtils.setArteImage(context,bean.getImg_url(),iv, 30);
        // getUser() is called twice per bind, so each bean must carry a non-null user.
        GlideUtils.setCircleImage(context,bean.getUser().getAvatar_urlX(),photo);
    }
}
