/*
 * Binds each InstitutionAndTeacherScheduleBean to an item_user_schedule_one row showing the
 * lesson, its month and day, weekday, period, class, room and status. The start date is formatted
 * and then split into parts. The class label depends on whether name and code match, and the clazz
 * type and status codes choose which views show and how they look. Clicks on the address view are
 * registered for the owner to handle, and the coupon view is hidden on every row.
 */
package com.lanvizo.artedu.adapter.institution;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class InsAndTeaScheduleCourseDataAdapter extends BaseQuickAdapter<InstitutionAndTeacherScheduleBean, BaseViewHolder> {


    private Context context;

    public InsAndTeaScheduleCourseDataAdapter(@Nullable List data, Context c) {
        super(R.layout.item_user_schedule_one, data);
        this.context = c;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void convert(BaseViewHolder helper, InstitutionAndTeacherScheduleBean bean) {
        // A null bean leaves the recycled row's views as the previous binding left them.
        if (bean != null) {
            //课表信息
            helper.setText(R.id.tv_item_mysch_course, bean.getItemName() + " 第" + bean.getSerialNumber() + "课时");
            //时间：月、日
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            // split takes a regular expression, so the dot is escaped; unescaped it would match
            // every character and leave no parts. Index 1 is the month and index 2 the day, so
            // parts "03" and "07" show as "03月07日".
            String[] splitDate = TimeUtils.millisTenString(bean.getStartDate()+"", format).split("\\.");
            helper.setText(R.id.tv_item_mysch_date, splitDate[1] + "月" + splitDate[2] + "日");
            //周几
            helper.setText(R.id.tv_item_mysch_week, bean.getWhatDay());
            //上课时间
            helper.setText(R.id.tv_item_mysch_time, bean.getLessonPeriod());
            //课程班级或课程名称
            if (bean.getClazzName().equals(bean.getClazzCode())) {
                // equals is called on the clazz name, so it must not be null. When name and code
                // match, the code is shown once; otherwise the label reads name(code).
                helper.setText(R.id.tv_item_mysch_class, bean.getClazzCode());
            } else {
                helper.setText(R.id.tv_item_mysch_class, bean.getClazzName() + "(" + bean.getClazzCode() + ")");
            }
            //教室
            helper.setText(R.id.tv_item_mysch_address, bean.getAddress());
            // Registers the address view as a child click target, so its clicks go to the
            // adapter's item child click listener rather than the row click.
            helper.addOnClickListener(R.id.tv_item_mysch_address);

            //隐藏优惠券
            helper.setGone(R.id.tv_item_mysch_coupons, false);
            //考勤
            if (bean.getClazzType() == 2) {
                // Only clazz type 2 shows the check-in view; any other type hides it.
                helper.setGone(R.id.tv_item_mysch_checkin, true);
            } else {
                helper.setGone(R.id.tv_item_mysch_checkin, false);
            }
            //课程状态
            int status = bean.getStatus();
            // Statuses 1 to 6 each set text, text color and icon. Any other value sets none, so a
            // recycled row keeps the previous row's status.
            if (status == 2) {     //进行中
                helper.setText(R.id.tv_item_mysch_status, "进行中");
                helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_7A7A83));
                helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_normal_green);
            } else if (status == 3) {    //已结束
                helper.setText(R.id.tv_item_mysch_status, "已结束");
                helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_d6d2d7));
                helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_star_end_gray);
            } else if (status == 1) {    //未开始
                // Status 1 shares the course_status_star_end_gray icon with status 3 but uses the
                // text color of status 2.
                helper.setText(R.id.tv_item_mysch_status, "未开始");
                helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_7A7A83));
                helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_star_end_gray);
            } else if (status == 4) {    //暂停
                helper.setText(R.id.tv_item_mysch_status, "已暂停");
                helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_8b572A));
                helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_suspension_blue);
            } else if (status == 5) {    //老师请假中
                helper.setText(R.id.tv_item_mysch_status, "老师请假中");
                helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_F74949));
                helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_leave_orange);
            } else if (status == 6) {    //老师已请假
                helper.setText(R.id.tv_item_mysch_status, "老师已请假");
                helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_FFA73B));
                helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_absence_red);
            }
        }
    }
}
