/*
 * Binds one lesson of a class into a row that shows its number as "第N课时" and a line built from the
 * start date, weekday and lesson period. Each bind also hides the help button. The schedule bean
 * passed in is stored but not read when binding.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.InstitutionSelectClassDetailBean;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class MechanismDetailKeShiAdapter extends BaseQuickAdapter<InstitutionSelectClassDetailBean.LessonListBean, BaseViewHolder> {

    private Context context;
    private InstitutionAndTeacherScheduleBean selectArrangeBean;

    public MechanismDetailKeShiAdapter(@Nullable List<InstitutionSelectClassDetailBean.LessonListBean> data, InstitutionAndTeacherScheduleBean selectArrangeBean, Context context) {
        super(R.layout.item_course_detail_class, data);
        this.context=context;
        this.selectArrangeBean=selectArrangeBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, InstitutionSelectClassDetailBean.LessonListBean item) {

        // For serial number 3 the row reads 第3课时.
        helper.setText(R.id.tv_item_cd_chaper,"第"+item.getSerialNumber()+"课时");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // The start date is passed as a string to TimeUtils with a yyyy.MM.dd pattern. It is then
        // followed by two spaces, the weekday, one space and the period text.
        String times= TimeUtils.millisTenString(item.getStartDate()+"",sdf);
        helper.setText(R.id.tv_item_cd_time,times+"  "+item.getWhatDay()+" "+item.getLessonPeriod());


        // setGone(id, false) makes the view gone, so the help button never shows in these rows.
        helper.setGone(R.id.but_help,false);

    }
}
