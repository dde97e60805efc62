/*
 * Fills one row of a selectable list of target classes with the class code, the weekday and lesson
 * period, the teacher name, and a progress value shown both as text and as a progress bar, plus a
 * background that marks whether the row is checked.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.TransferToClassBean;

import java.util.List;

//转报目标班级
public class TransferToClassAdapter extends BaseQuickAdapter<TransferToClassBean.InfoBean, BaseViewHolder> {
    public TransferToClassAdapter(@Nullable List<TransferToClassBean.InfoBean> data) {
        super(R.layout.item_change_classes_transfer_to_class, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, TransferToClassBean.InfoBean item) {
            helper.setText(R.id.tv_item_chctran_to_cls_number,"班级编号:   "+item.getCode());
            helper.setText(R.id.tv_item_chctran_to_cls_time,item.getWhatDay()+"   "+item.getLessonPeriod());
            helper.setText(R.id.tv_item_chctran_to_cls_techer_name,item.getUserTeacherName());
            helper.setText(R.id.tv_item_chctran_to_cls_jindu,item.getProgress());
            // The progress string is read as "done/total": for "3/12" the bar gets progress 3 and
            // max 12. A value without a slash, or with non-numeric parts, throws while the row is
            // bound.
            helper.setProgress(R.id.pb_item_chctran_to_cls,Integer.parseInt(item.getProgress().split("/")[0]));
            helper.setMax(R.id.pb_item_chctran_to_cls,Integer.parseInt(item.getProgress().split("/")[1]));

            if (item.isChecked()){
                helper.setBackgroundRes(R.id.rbut_item_chctran_to_cls,R.mipmap.course_status_absence_red);
            }else {
                helper.setBackgroundRes(R.id.rbut_item_chctran_to_cls,R.mipmap.change_class_transfer_to_cls_nomal);
            }
    }
}
