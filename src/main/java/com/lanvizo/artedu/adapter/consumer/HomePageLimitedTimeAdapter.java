/*
 * Binds limited-time offer entries to the shared item_user_limited_time layout, showing name,
 * discount price, old price and image. A discount price of exactly "0.00" replaces the price with
 * the "限时免费" label and hides the price prefix view; any other value shows the price with the
 * prefix. The old price is always shown struck through.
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

public class HomePageLimitedTimeAdapter extends BaseQuickAdapter<UserHomePageBean.InfoBean.ListBean,BaseViewHolder>{

    private Context context;
    public HomePageLimitedTimeAdapter(@Nullable List data,Context context) {
        super(R.layout.item_user_limited_time, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {
        helper.setText(R.id.tv_iult_title,item.getName());
        String price = item.getDiscount_price();
        // This is an exact string match, so discount_price must be non-null and only "0.00" counts
        // as free; "0" or "0.0" would be shown as prices.
        if(price.equals("0.00")){
            helper.setText(R.id.tv_iult_now_price,"限时免费");
            // The prefix is hidden in the free case and shown again in the else branch; both
            // branches are needed because rows are recycled.
            helper.setGone(R.id.tv_iult_now_fu,false);

        }else{
            helper.setGone(R.id.tv_iult_now_fu,true);
            helper.setText(R.id.tv_iult_now_price,price);
        }
        // The old price is set on every row, including free ones.
        helper.setText(R.id.tv_iult_old_price,item.getPrice());

        TextView tv_new_price = helper.getView(R.id.tv_iult_now_price);

        TextView tv_old_price = helper.getView(R.id.tv_iult_old_price);
        // ORing adds strike-through without clearing the paint's other flags.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView imageView = helper.getView(R.id.iv_iult);
        GlideUtils.setArteImage(context,item.getImg_url(),imageView,18);
    }
}
