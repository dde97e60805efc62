/*
 * Shows a grid of gifts, using the same img key to local image mapping and caption rule as
 * EvaluationTecherGiftAdapter, but with both delete icons hidden and no click children registered.
 * EvaluationDetailAdapter uses it, with isDisplay true, for the parent-evaluation gift grid.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.StudentClassBean;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<StudentClassBean.LessonListBean.GiftBean, BaseViewHolder> {
    private Context context;
    /**
     * When true, the caption is name*count; when false it is the name alone.
     */
    private boolean isDisplay;

    public GiftAdapter(@Nullable List<StudentClassBean.LessonListBean.GiftBean> mlessonList, Context context, boolean isDisplay) {
        super(R.layout.item_gift_layout, mlessonList);
        this.context = context;
        this.isDisplay = isDisplay;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentClassBean.LessonListBean.GiftBean item) {
        // The delete icon is hidden on every row, so this grid can only be viewed, not edited.
        helper.setGone(R.id.iv_item_gift_delete, false);
        ImageView view = helper.getView(R.id.iv_item_gift_layout);
        String name = item.getName();
        String img = item.getImg();
        // A null img is drawn as the eva_gift_song image with no caption, as in
        // EvaluationTecherGiftAdapter.
        if (img != null) {
            helper.setGone(R.id.tv_item_gift_layout, true);
            if (isDisplay) {
                helper.setText(R.id.tv_item_gift_layout, name+"*"+item.getCnt());
            }else {
                helper.setText(R.id.tv_item_gift_layout, name);
            }

            // An img key outside these six names loads nothing, so the view keeps the image from
            // its previous bind.
            if (img.equals("dianzan")) {
                Glide.with(context).load(R.mipmap.dianzan).into(view);
            } else if (img.equals("weng")) {
                Glide.with(context).load(R.mipmap.weng).into(view);
            } else if (img.equals("xiaohonghua")) {
                Glide.with(context).load(R.mipmap.xiaohonghua).into(view);
            } else if (img.equals("gift_666")) {
                Glide.with(context).load(R.mipmap.gift_666).into(view);
            } else if (img.equals("xianhua")) {
                Glide.with(context).load(R.mipmap.xianhua).into(view);
            } else if (img.equals("haolaoshi")) {
                Glide.with(context).load(R.mipmap.haolaoshi).into(view);
            }
        } else {
            Glide.with(context).load(R.mipmap.eva_gift_song).into(view);
            helper.setGone(R.id.tv_item_gift_layout, false);
        }

    }
}
