/*
 * Binds home page boutique course entries to the shared item_user_limited_time layout. Each row
 * shows the item's name, content text and current price, and an image from img_url; the old price
 * is struck through but hidden.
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
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class HomePageBoutiqueCourseAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean,BaseViewHolder> {
    private Context context;
    public HomePageBoutiqueCourseAdapter(@Nullable List data, Context context) {
        super(R.layout.item_user_limited_time, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_iult_title,item.getName());

        // true keeps the content line visible; this layout is shared with rows that hide it.
        helper.setGone(R.id.tv_iult_content,true);
        helper.setText(R.id.tv_iult_content,item.getContent());
        // The price string is shown as received, with no formatting or size change.
        helper.setText(R.id.tv_iult_now_price,item.getPrice());

        TextView tv_new_price = helper.getView(R.id.tv_iult_now_price);

        TextView tv_old_price = helper.getView(R.id.tv_iult_old_price);
        // ORing keeps the existing paint flags and adds strike-through.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // false hides the old price, so only the current price is shown for these courses.
        helper.setGone(R.id.tv_iult_old_price,false);

        ImageView imageView = helper.getView(R.id.iv_iult);
        GlideUtils.setArteImage(context,item.getImg_url(),imageView,25);
    }
}
