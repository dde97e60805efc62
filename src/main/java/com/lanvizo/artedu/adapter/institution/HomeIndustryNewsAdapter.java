/*
 * Binds each ListBean to an item_home_teacher_high_light row: title, visit count with a read
 * suffix, creation time, and the cover image from the bean's image URL loaded through GlideUtils.
 * HomeTodayHotCakesAdapter fills the same layout's views with other fields.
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

/**
 * des:首页必看行业新闻
 */
public class HomeIndustryNewsAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean, BaseViewHolder> {

    private Context context;

    public HomeIndustryNewsAdapter(@Nullable List data, Context c) {
        super(R.layout.item_home_teacher_high_light, data);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean bean) {

        helper.setText(R.id.tv_item_hthl_title, bean.getTitle());
        // The visit value is joined to the suffix by string concatenation, so a visit of 120 shows
        // as "120阅读".
        helper.setText(R.id.tv_item_hthl_readNum, bean.getVisit() + "阅读");
        helper.setText(R.id.tv_item_hthl_time, bean.getCreate_time());
        ImageView iv = (ImageView) helper.getView(R.id.iv_item_hthl_pic);
        GlideUtils.setArteImage(context, bean.getImage_url(), iv, 30);

    }
}
