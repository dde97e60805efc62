/*
 * Binds one schedule entry per row: a lesson title with its serial number, a month-day date, the
 * weekday, period, class code and address, plus an attendance status label and badge. The date
 * comes from TimeUtils formatting the start date as yyyy.MM.dd, which is then split to build a
 * month-day string. Status text, color and badge depend first on the subject and then on the
 * numeric status. Tapping the address opens a map through LocationIntentMap. That listener is set
 * even for a null item, and then it returns early.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserScheduleBean;
import com.lanvizo.artedu.utils.LocationIntentMap;
import com.lanvizo.artedu.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class UserScheduleCourseDataAdapter extends BaseQuickAdapter<UserScheduleBean, BaseViewHolder> {
    /**
     * Used for color lookups and for the map handoff.
     */
    private Context context;
    public UserScheduleCourseDataAdapter(@Nullable List data, Context context) {
        super(R.layout.item_user_schedule_one, data);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, UserScheduleBean item) {
        // A null item skips all text and status binding; only the address listener below is still
        // set.
        if(item!=null) {
            // For example, item "Piano" with serial 5 gives "Piano 第5课时".
            helper.setText(R.id.tv_item_mysch_course, item.getItemName() + " 第" + item.getSerialNumber() + "课时");

            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy.MM.dd");
            String datatime = item.getStartDate() + ""; //获得开始时间
            String formattedDate = TimeUtils.millisTenString(datatime, sdfs);
            // split takes a regex, so the dot is escaped. yyyy.MM.dd output splits into year,
            // month and day; the row uses index 1 and index 2 and keeps the zero padding from MM
            // and dd.
            String[] date = formattedDate.split("\\.");
            helper.setText(R.id.tv_item_mysch_date, date[1] + "月" + date[2] + "日");

            helper.setText(R.id.tv_item_mysch_week, item.getWhatDay());
            helper.setText(R.id.tv_item_mysch_time, item.getLessonPeriod());

            helper.setText(R.id.tv_item_mysch_class, item.getClazzCode());

            helper.setText(R.id.tv_item_mysch_address, item.getAddress());
            helper.addOnClickListener(R.id.tv_item_mysch_address);
            // The coupons view is always hidden in this row.
            helper.setGone(R.id.tv_item_mysch_coupons, false);
            // Check-in shows for clazzType 2 alone; unlike the course list, the subject is not
            // checked here.
            if (item.getClazzType() == 2) {
                helper.setGone(R.id.tv_item_mysch_checkin, true);

            } else {
                helper.setGone(R.id.tv_item_mysch_checkin, false);
            }

            //签到状态 1:已签到 2:缺勤 3、4:请假中 5:已请假 6:已补课 7:未开始 8:未签到 9:已结束 12:已暂停
            int status = item.getStatus();

            // Subject 1 uses the full attendance set. Subject 2 shows only 7, 1 and 9, with 1 read
            // as "进行中". Other subjects and statuses clear the status view.
            if (item.getSubject() == 1) {
                // Statuses 3 and 4 share the "请假中" label and leave badge but differ in text color.
                if (status == 1) {
                    helper.setText(R.id.tv_item_mysch_status, "已签到");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_8167F4));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_normal_green);
                } else if (status == 2) {
                    helper.setText(R.id.tv_item_mysch_status, "缺勤");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_F74949));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_absence_red);
                } else if (status == 3) {
                    helper.setText(R.id.tv_item_mysch_status, "请假中");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_FFA73B));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_leave_orange);
                } else if (status == 4) {
                    helper.setText(R.id.tv_item_mysch_status, "请假中");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_F74949));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_leave_orange);
                } else if (status == 5) {
                    helper.setText(R.id.tv_item_mysch_status, "已请假");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_F74949));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_absence_red);
                } else if (status == 6) {
                    helper.setText(R.id.tv_item_mysch_status, "已补课");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_FFA73B));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_leave_orange);
                } else if (status == 7) {
                    helper.setText(R.id.tv_item_mysch_status, "未开始");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_C2C4CA));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_star_end_gray);
                } else if (status == 8) {
                    helper.setText(R.id.tv_item_mysch_status, "未签到");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_F74949));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_star_end_gray);
                } else if (status == 9) {
                    helper.setText(R.id.tv_item_mysch_status, "已结束");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_d6d2d7));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_star_end_gray);
                }else if(status == 12){
                    helper.setText(R.id.tv_item_mysch_status, "已暂停");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_8b572A));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_star_end_gray);
                } else {
                    helper.setText(R.id.tv_item_mysch_status, "");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_8b572A));
                }
            } else if(item.getSubject() == 2){
                if (status == 7) {
                    helper.setText(R.id.tv_item_mysch_status, "未开始");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_C2C4CA));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_star_end_gray);
                } else if (status == 1) {
                    // Under subject 2, status 1 reads "进行中" rather than "已签到", with color_d6d2d7.
                    helper.setText(R.id.tv_item_mysch_status, "进行中");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_d6d2d7));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_star_end_gray);
                } else if (status == 9) {
                    helper.setText(R.id.tv_item_mysch_status, "已结束");
                    helper.setTextColor(R.id.tv_item_mysch_status, context.getResources().getColor(R.color.color_C2C4CA));
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, R.mipmap.course_status_star_end_gray);
                } else {
                    helper.setText(R.id.tv_item_mysch_status, "");
                    // Resource id 0 removes the badge background.
                    helper.setBackgroundRes(R.id.iv_item_mysch_status, 0);
                }
            } else {
                helper.setText(R.id.tv_item_mysch_status, "");
                helper.setBackgroundRes(R.id.iv_item_mysch_status, 0);
            }

        }
        // Reads the item captured for this bind and does nothing when it is null. Each bind
        // replaces the listener, so a recycled row opens the location of its current item.
        helper.setOnClickListener(R.id.tv_item_mysch_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null) {
                    return;
                }
                LocationIntentMap.getInstance().intentMap(context, item.getLatitude(), item.getLongitude(), item.getAddress());
            }
        });

    }
}
