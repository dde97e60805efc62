package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.InstitutionSelectClassBean;

import java.util.List;

/**
 * Shows the time slots of a class and marks each with a status taken from getSelectable. Only
 * slots with status 1 or 3 respond to taps. A tap toggles the slot between selected, which uses
 * the select background and shows a marker image, and unselected. Selection exists only in the
 * row's views and is never written back to the bean.
 */
public class AppointmentCourseXuankeAdapter extends BaseQuickAdapter<InstitutionSelectClassBean, BaseViewHolder> {

    private Context context;
    private boolean isshow;

    public AppointmentCourseXuankeAdapter(@Nullable List<InstitutionSelectClassBean> data, Context context) {
        super(R.layout.item_appointment_course_class_time, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, InstitutionSelectClassBean item) {
        int s = item.getSelectable();
        RelativeLayout timell = (RelativeLayout) helper.getView(R.id.lin_item_appcou_cls_time);
        // The marker is hidden on every bind, so a recycled row starts unselected. A slot scrolled
        // away and back loses its selection.
        helper.setGone(R.id.iv_item_appcou_cls_bianjiao, false);
        // Status codes map as follows: 0 gives "时间段" in grey text and is disabled, 1 gives "可插班"
        // and 3 gives "可预约" and both are tappable, and 2 gives "已满员" and is disabled.
        if (s == 0) {
            helper.setText(R.id.tv_item_appcou_cls_status, "时间段");
            helper.setTextColor(R.id.tv_item_appcou_cls_status, context.getResources().getColor(R.color.color_7A7A83));
            helper.setBackgroundRes(R.id.lin_item_appcou_cls_time, R.drawable.bg_item_appoinment_course_cls_xuanban_nomal);
            timell.setEnabled(false);
        } else if (s == 1) {
            helper.setText(R.id.tv_item_appcou_cls_status, "可插班");
            helper.setBackgroundRes(R.id.lin_item_appcou_cls_time, R.drawable.bg_item_appoinment_course_cls_xuanban_nomal);
            linClick(timell, helper);
        } else if (s == 2) {
            helper.setText(R.id.tv_item_appcou_cls_status, "已满员");
            helper.setBackgroundRes(R.id.lin_item_appcou_cls_time, R.drawable.bg_item_appoinment_course_cls_xuanban_nomal);
            timell.setEnabled(false);
        } else if (s == 3) {
            helper.setText(R.id.tv_item_appcou_cls_status, "可预约");
            helper.setBackgroundRes(R.id.lin_item_appcou_cls_time, R.drawable.bg_item_appoinment_course_cls_xuanban_nomal);
            linClick(timell, helper);
        } else {
            // Any other code disables the slot and sets no status text.
            timell.setEnabled(false);
            helper.setBackgroundRes(R.id.lin_item_appcou_cls_time, R.drawable.bg_item_appoinment_course_cls_xuanban_nomal);
        }


        helper.setText(R.id.tv_item_appcou_cls_time, item.getLessonPeriod());

    }

    /**
     * Enables the slot and attaches a toggle that uses the marker's visibility as the current
     * selected state. The first tap selects the slot and the second deselects it.
     */
    private void linClick(RelativeLayout view, final BaseViewHolder helper) {
        view.setEnabled(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getView(R.id.iv_item_appcou_cls_bianjiao).getVisibility() != View.VISIBLE) {
                    helper.setBackgroundRes(R.id.lin_item_appcou_cls_time, R.drawable.bg_item_appoinment_course_cls_xuanban_select);
                    helper.setGone(R.id.iv_item_appcou_cls_bianjiao, true);
                    isshow = false;
                } else {
                    helper.setBackgroundRes(R.id.lin_item_appcou_cls_time, R.drawable.bg_item_appoinment_course_cls_xuanban_nomal);
                    helper.setGone(R.id.iv_item_appcou_cls_bianjiao, false);
                    isshow = true;
                }

            }
        });
    }


}
