/*
 * Renders the age-range choices of the teaching settings, one item_select_generation row per
 * SelectGenerationBean, and draws the selected or unselected look from the bean's check flag.
 */
package com.lanvizo.artedu.adapter.teacher;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.teacher.SelectGenerationBean;

import java.util.List;

//教学设置年龄段选择
public class SelectGenerationAdapter extends BaseQuickAdapter<SelectGenerationBean,BaseViewHolder> {
    private Context context;

    public SelectGenerationAdapter(@Nullable List<SelectGenerationBean> data, Context context) {
        super(R.layout.item_select_generation, data);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, SelectGenerationBean item) {
        helper.setText(R.id.tv_item_select_ages,item.getAge());
        // The adapter only reads isCheck, so a toggle shows only after the bean changes and its
        // row is bound again. Both branches set background and text colour, so a recycled row
        // switches cleanly between states.
        boolean check = item.isCheck();
        if (check) {
            helper.setBackgroundRes(R.id.tv_item_select_ages,R.mipmap.select_age_yes);
            helper.setTextColor(R.id.tv_item_select_ages,context.getResources().getColor(R.color.color_EE3A31));
        }else {
            helper.setBackgroundRes(R.id.tv_item_select_ages,R.mipmap.select_age_nomal);
            helper.setTextColor(R.id.tv_item_select_ages,context.getResources().getColor(R.color.color_94A7AF));
        }
    }
}
