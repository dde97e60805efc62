/*
 * Shows the gifts attached to a lesson as image tiles. A gift whose image key is set and that has
 * a name shows "【name】*count" and a bundled picture chosen by matching the key against six fixed
 * values. A gift with an image key but no name shows a default picture and hides the label. The
 * last data row hides iv_item_delete, and both delete views are registered for the adapter's
 * child-click callback.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.StudentClassBean;

import java.util.List;

public class UserEvaluationTecherGiftAdapter extends BaseQuickAdapter<StudentClassBean.InfoBean.LessonListBean.GiftBean, BaseViewHolder> {
    @Nullable
    private List data;
    private Context context;
    public UserEvaluationTecherGiftAdapter(@Nullable List data, Context context) {
        super(R.layout.item_gift_layout, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentClassBean.InfoBean.LessonListBean.GiftBean item) {
        ImageView iv_item_gift_layout = helper.getView(R.id.iv_item_gift_layout);
        String giftName = item.getName();
        String giftImg = item.getImg();
        // A gift with a null image key binds nothing here.
        if(giftImg!=null) {
            item.getId();
            // Subtracting the header count turns the layout position into a data index. With three
            // gifts and no header, only the row at position 2 hides iv_item_delete.
            if (helper.getLayoutPosition() - getHeaderLayoutCount() == data.size() - 1) {
                helper.setGone(R.id.iv_item_delete, false);
            } else {
                helper.setGone(R.id.iv_item_delete, true);
            }
            if (giftName != null) {
                helper.setGone(R.id.tv_item_gift_layout, true);
                helper.setText(R.id.tv_item_gift_layout, "【" + giftName + "】*"+item.getCnt());
                // A key other than these six loads no picture into the view.
                if (giftImg.equals("dianzan")) {
                    Glide.with(context).load(R.mipmap.dianzan).into(iv_item_gift_layout);
                } else if (giftImg.equals("weng")) {
                    Glide.with(context).load(R.mipmap.weng).into(iv_item_gift_layout);
                } else if (giftImg.equals("xiaohonghua")) {
                    Glide.with(context).load(R.mipmap.xiaohonghua).into(iv_item_gift_layout);
                } else if (giftImg.equals("gift_666")) {
                    Glide.with(context).load(R.mipmap.gift_666).into(iv_item_gift_layout);
                } else if (giftImg.equals("xianhua")) {
                    Glide.with(context).load(R.mipmap.xianhua).into(iv_item_gift_layout);
                } else if (giftImg.equals("haolaoshi")) {
                    Glide.with(context).load(R.mipmap.haolaoshi).into(iv_item_gift_layout);
                }

            } else {
                Glide.with(context).load(R.mipmap.eva_gift_song).into(iv_item_gift_layout);
                helper.setGone(R.id.tv_item_gift_layout, false);
            }
            helper.addOnClickListener(R.id.iv_item_gift_delete);
            helper.addOnClickListener(R.id.iv_item_delete);
        }
    }

}
