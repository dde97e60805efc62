/*
 * Shows plain strings as titles in the shared item_user_limited_time layout and strikes through
 * the old price view. The static changTVsize builds a SpannableString that shrinks a price from
 * its decimal point onward and can be used independently of the adapter.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;

import java.util.List;

public class HomePageLimitedTimeQiangAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    private Context context;
    public HomePageLimitedTimeQiangAdapter(@Nullable List data) {
        super(R.layout.item_user_limited_time, data);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the title is bound; the price views keep whatever the layout or a recycled row
        // holds.
        helper.setText(R.id.tv_iult_title,item);

        TextView tv_new_price = helper.getView(R.id.tv_iult_now_price);

        TextView tv_old_price = helper.getView(R.id.tv_iult_old_price);
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 让价格小数点及其后的文字变小
     */
    public static SpannableString changTVsize(String price) {
        SpannableString spannableString = new SpannableString(price);
        if(price.contains(".")){

            // The span runs from the first "." to the end, e.g. "99.50" shrinks indices 2 to 5,
            // ".50", to 0.6 of the normal size.
            spannableString.setSpan(new RelativeSizeSpan(0.6f),price.indexOf("."),price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
             //0.6f表示默认字体大小的0.6倍，setSpan范围从"."到末尾
        }
        // A price without "." is returned unchanged, and a null price would throw in the
        // SpannableString constructor.
        return spannableString;
    }
}
