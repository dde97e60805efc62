/*
 * Binds course component entries to the shared item_user_limited_time layout. Each row shows the
 * item's name, content text and image; the current price is never set, and the struck-through old
 * price is hidden.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserComponentDetailsBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class BoutiqueCourseAdapter extends BaseQuickAdapter<UserComponentDetailsBean.InfoBean,BaseViewHolder> {
    private Context context;
    public BoutiqueCourseAdapter(@Nullable List data, Context context) {
        super(R.layout.item_user_limited_time, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserComponentDetailsBean.InfoBean item) {
        helper.setText(R.id.tv_iult_title,item.getName());
        // In BaseViewHolder setGone(id, true) makes the view visible, so the content line shows;
        // false would set it to GONE.
        helper.setGone(R.id.tv_iult_content,true);
        helper.setText(R.id.tv_iult_content,item.getContent());

        TextView tv_new_price = helper.getView(R.id.tv_iult_now_price);

        TextView tv_old_price = helper.getView(R.id.tv_iult_old_price);
        // The strike-through flag is ORed into the existing paint flags so other flags already on
        // the paint stay set.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Passing false hides the old price even though it has just been styled.
        helper.setGone(R.id.tv_iult_old_price,false);

        ImageView imageView = helper.getView(R.id.iv_iult);
        // The image URL comes from img_url, and the row's context is the one stored at
        // construction.
        GlideUtils.setArteImage(context,item.getImg_url(),imageView,20);
    }
}
