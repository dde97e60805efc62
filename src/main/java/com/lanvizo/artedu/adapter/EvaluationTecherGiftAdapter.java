/*
 * Shows a grid of gifts, each with an icon chosen from a fixed set of local images by the gift's
 * img key, and a caption of the name, or name*count when isDisplay is true. A gift with a null img
 * shows the eva_gift_song image and no caption. The iv_item_delete icon is shown on every row
 * except the last data row, and taps on both delete icons go to the adapter's child-click
 * listener.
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

public class EvaluationTecherGiftAdapter extends BaseQuickAdapter<StudentClassBean.LessonListBean.GiftBean, BaseViewHolder> {
    private Context context;
    private boolean isDisplay;
    /**
     * Same list reference as the adapter's data; only its size is read, to find the last row.
     */
    private List data;

    public EvaluationTecherGiftAdapter(@Nullable List<StudentClassBean.LessonListBean.GiftBean> data, Context context, boolean isDisplay) {
        super(R.layout.item_gift_layout, data);
        this.data = data;
        this.isDisplay = isDisplay;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentClassBean.LessonListBean.GiftBean giftBean) {
        ImageView view = helper.getView(R.id.iv_item_gift_layout);
        helper.setGone(R.id.iv_item_gift_delete,false);
        String name = giftBean.getName();
        String img = giftBean.getImg();
        // Layout position minus header rows gives the data index; with one header and three gifts,
        // layout position 3 gives index 2, which is the last, so its delete icon is hidden.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (position == data.size()-1){
            helper.setGone(R.id.iv_item_delete,false);
        }else {
            helper.setGone(R.id.iv_item_delete,true);
        }
        if (img != null){
            helper.setGone(R.id.tv_item_gift_layout,true);
            if (isDisplay) {
                helper.setText(R.id.tv_item_gift_layout, name + "*" + giftBean.getCnt());
            }else {
                helper.setText(R.id.tv_item_gift_layout, name);
            }

            // An img key that matches none of the six names loads nothing, so the view keeps the
            // image from its previous bind.
            if (img.equals("dianzan")){
                Glide.with(context).load(R.mipmap.dianzan).into(view);
            }else if (img.equals("weng")){
                Glide.with(context).load(R.mipmap.weng).into(view);
            }else if (img.equals("xiaohonghua")){
                Glide.with(context).load(R.mipmap.xiaohonghua).into(view);
            }else if (img.equals("gift_666")){
                Glide.with(context).load(R.mipmap.gift_666).into(view);
            }else if (img.equals("xianhua")){
                Glide.with(context).load(R.mipmap.xianhua).into(view);
            }else if (img.equals("haolaoshi")){
                Glide.with(context).load(R.mipmap.haolaoshi).into(view);
            }
        }else {
            // A null img means no gift is picked yet; the eva_gift_song image is shown and the
            // caption hidden.
            Glide.with(context).load(R.mipmap.eva_gift_song).into(view);
            helper.setGone(R.id.tv_item_gift_layout,false);
        }
        helper.addOnClickListener(R.id.iv_item_gift_delete);
        helper.addOnClickListener(R.id.iv_item_delete);
    }
}
