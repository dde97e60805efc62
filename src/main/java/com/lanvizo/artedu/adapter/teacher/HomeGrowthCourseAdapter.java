/*
 * Fills the shared item_user_limited_time layout for growth courses. It shows the title, the
 * content view and a picture loaded from image_url, and hides the processing badge and the old
 * price.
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

public class HomeGrowthCourseAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean, BaseViewHolder> {

    private Context context;

    public HomeGrowthCourseAdapter(@Nullable List data, Context context) {
        super(R.layout.item_user_limited_time, data);
        this.context = context;
    }



    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {
        helper.setGone(R.id.tv_iult_processing, false);
        helper.setGone(R.id.tv_iult_old_price, false);
        helper.setText(R.id.tv_iult_title, item.getTitle());
        helper.setGone(R.id.tv_iult_content, true);
        TextView tvNowPrice = helper.getView(R.id.tv_iult_now_price);
        TextView tvOldPrice = helper.getView(R.id.tv_iult_old_price);
        // ORing the flag in keeps the paint's existing flags, and binding again leaves it set just
        // once.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setGone(R.id.tv_iult_old_price, false);
        ImageView ivPhoto = helper.getView(R.id.iv_iult);
        GlideUtils.setArteImage(context, item.getImage_url(), ivPhoto, 25);
    }
}
