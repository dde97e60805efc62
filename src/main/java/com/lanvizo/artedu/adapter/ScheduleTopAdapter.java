/*
 * Binds each ScheduleTopBean to one tab button, writing its day text and styling it by the bean's
 * check flag. A checked bean gets light text on one drawable; any other gets dark text on another.
 * The context is kept only to resolve these colours.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ScheduleTopBean;

import java.util.List;

public class ScheduleTopAdapter extends BaseQuickAdapter<ScheduleTopBean, BaseViewHolder> {

    private Context context;
    public ScheduleTopAdapter(@Nullable List<ScheduleTopBean> data, Context context) {
        super(R.layout.item_fragment_schedule_top, data);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ScheduleTopBean item) {
        helper.setText(R.id.but_ifst_week, item.getDay());
        boolean isCheck = item.isCheck();
        // The light colour is resolved on every bind, even when the unchecked branch then uses the
        // dark one.
        int white = context.getResources().getColor(R.color.white_F8F8F8);
        // Both branches set text colour and background, so a recycled holder never keeps the
        // previous item's style.
        if (isCheck) {
            helper.setTextColor(R.id.but_ifst_week,white);
            helper.setBackgroundRes(R.id.but_ifst_week, R.drawable.bank_list_shap);
        }else {
            helper.setTextColor(R.id.but_ifst_week,context.getResources().getColor(R.color.black_202020));
            helper.setBackgroundRes(R.id.but_ifst_week, R.drawable.bg_my_sch_tab_unselect);
        }
    }
}
