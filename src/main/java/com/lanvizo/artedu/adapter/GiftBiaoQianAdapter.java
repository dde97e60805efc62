/*
 * Shows picked gifts as text labels of the form 【name】*count, so a gift named star with count 2
 * reads 【star】*2, and registers each label's delete icon with the adapter's child-click listener.
 * A null item leaves the label text from the view's previous bind.
 */
package com.lanvizo.artedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.StudentClassBean;

import java.util.List;

/**
 * 礼品标签
 */
public class GiftBiaoQianAdapter extends BaseQuickAdapter<StudentClassBean.LessonListBean.GiftBean, BaseViewHolder> {

    public GiftBiaoQianAdapter(@Nullable List<StudentClassBean.LessonListBean.GiftBean> data) {
        super(R.layout.item_pop_gift_image_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentClassBean.LessonListBean.GiftBean item) {
        if (item != null) {
            helper.setText(R.id.iv_item_pgi_top_name,"【" + item.getName() + "】" + "*" + item.getCnt());
        }
        helper.addOnClickListener(R.id.iv_item_pgi_top_delete);
    }
}
