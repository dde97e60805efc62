/*
 * Binds PGC entries from UserComponentDetailsBean into item_home_teacher_high_light rows through
 * BaseQuickAdapter, which calls convert once per bound row with that position's entry.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserComponentDetailsBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

/**
 * 类描述： pgc列表数据适配器
 */
public class PgcListAdapter extends BaseQuickAdapter<UserComponentDetailsBean.InfoBean, BaseViewHolder> {

    private Context context;

    public PgcListAdapter(@Nullable List<UserComponentDetailsBean.InfoBean> data, Context context) {
        super(R.layout.item_home_teacher_high_light, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserComponentDetailsBean.InfoBean item) {
        helper.setText(R.id.tv_item_hthl_title, item.getTitle());
        // The visit count is shown with the read suffix appended, so 120 becomes "120阅读".
        helper.setText(R.id.tv_item_hthl_readNum, item.getVisit() + "阅读");
        helper.setText(R.id.tv_item_hthl_time, item.getCreate_time());
        // The cover image is loaded into this view through GlideUtils with 30 as the last
        // argument, the same value the demand hall rows pass.
        ImageView photo = helper.getView(R.id.iv_item_hthl_pic);
        //设置图
        GlideUtils.setArteImage(context, item.getImage_url(), photo, 30);
    }
}
