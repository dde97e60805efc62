/*
 * Fills the shared item_user_limited_time layout for recommended activities. It shows the name as
 * the title, the processing badge and the content view, hides the old price, and loads the picture
 * from img_url.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class HomeRemmendActiAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean, BaseViewHolder> {

    private Context context;

    public HomeRemmendActiAdapter(@Nullable List data, Context context) {
        super(R.layout.item_user_limited_time, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {
        // Unlike the growth-course binding of the same layout, the processing badge is visible
        // here.
        helper.setGone(R.id.tv_iult_processing, true);
        helper.setGone(R.id.tv_iult_old_price, false);
        helper.setText(R.id.tv_iult_title, item.getName());
        helper.setGone(R.id.tv_iult_content, true);
        TextView tvNowPrice = helper.getView(R.id.tv_iult_now_price);
        TextView tvOldPrice = helper.getView(R.id.tv_iult_old_price);
        // Adds strike-through with OR so the paint's other flags stay set.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setGone(R.id.tv_iult_old_price, false);
        ImageView ivPhoto = helper.getView(R.id.iv_iult);
        GlideUtils.setArteImage(context, item.getImg_url(), ivPhoto, 25);
    }
}
