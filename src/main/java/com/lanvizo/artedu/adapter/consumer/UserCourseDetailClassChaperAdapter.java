/*
 * Binds each lesson of a student's class into a row showing its number, date and period, an action
 * button, and a colored status label with an icon. Per-lesson fields come from the list item,
 * while the student's standing in the class and the class status come from the one InfoBean held
 * by the adapter, so that record governs every row. The button is first set up from the lesson's
 * student status. Later checks on class type, subject and class-level status may then change its
 * text, listener or visibility, so the last matching step wins.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.GoodsDetailsH5Activity;
import com.lanvizo.artedu.activity.consumer.UserResumptionClassActivity;
import com.lanvizo.artedu.bean.ProduceBean;
import com.lanvizo.artedu.bean.consumer.StudentClassBean;
import com.lanvizo.artedu.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

//我的课程——详情——课时
public class UserCourseDetailClassChaperAdapter extends BaseQuickAdapter<StudentClassBean.InfoBean.LessonListBean, BaseViewHolder> {

    /**
     * Used to launch activities from button clicks and to resolve the status label colors.
     */
    private Context context;
    /**
     * Class-level record shared by all rows. Its student status and class status drive the button
     * rules, and it is passed on to the resumption screen.
     */
    private StudentClassBean.InfoBean studentClassBean;

    public UserCourseDetailClassChaperAdapter(@Nullable List<StudentClassBean.InfoBean.LessonListBean> data, StudentClassBean.InfoBean studentClassBean, Context context) {
        super(R.layout.item_my_course_class_chaper, data);
        this.context = context;
        this.studentClassBean = studentClassBean;
    }

    /**
     * Runs each time a row is bound or rebound. Any view that none of the branches below touches
     * keeps whatever a recycled row last gave it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, StudentClassBean.InfoBean.LessonListBean item) {
        helper.setText(R.id.tv_item_mcdc_chaper, "第" + item.getSerialNumber() + "课时");
        int startDate = item.getStartDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // The start date is turned into text and handed to TimeUtils with a yyyy.MM.dd pattern,
        // and the lesson period is appended after two spaces.
        helper.setText(R.id.tv_item_mcdc_time, TimeUtils.millisTenString(startDate + "", sdf) +"  "+ item.getLessonPeriod());
        int status = item.getLessonStatus();
        int studentStatus = item.getStudentRecordStatus();
        int clazzType = item.getClazzType();
        int subject = item.getSubject();
        int studentClass = studentClassBean.getStudentStatus();
        int clazzStatus = studentClassBean.getClazzStatus();
        // Student status 9 turns the button into a resumption request that opens
        // UserResumptionClassActivity with both the lesson and the class record as extras. Any
        // other value gives a help button whose click does nothing unless a later step replaces
        // the listener.
        if (studentStatus == 9) {
            helper.setText(R.id.but_help, "复课申请");
            helper.setOnClickListener(R.id.but_help, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UserResumptionClassActivity.class);
                    intent.putExtra("LessonListBean", item);
                    intent.putExtra("StudentClassBean.InfoBean", studentClassBean);
                    context.startActivity(intent);
                }
            });
        } else {
            helper.setText(R.id.but_help, "帮助");
            helper.setOnClickListener(R.id.but_help, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        // A make-up class shows its make-up tag and hides the button, but the subject checks below
        // can show the button again.
        if (clazzType == 1) {// 1为正常班级,2为补课班级
            helper.setGone(R.id.tv_item_cd_buke, false);
        } else if (clazzType == 2) {
            helper.setGone(R.id.tv_item_cd_buke, true);
            helper.setGone(R.id.but_help, false);
        }
        // Subject 2 always ends with the button hidden. For other subjects the three checks run in
        // order, and the last one to match decides visibility.
        if (subject == 2) {
            helper.setGone(R.id.but_help, false);
        } else {
            // Example: student class status 2 with lesson student status 2 shows a help button.
            // With student status 9 instead, the last check in this branch hides the resumption
            // button.
            if (studentClass == 2 && studentStatus == 2) {
                helper.setText(R.id.but_help, "帮助");
                helper.setGone(R.id.but_help, true);
            }
            // Renewal applies only while the class status is 2 and neither student status is 2.
            // Its click opens GoodsDetailsH5Activity with a ProduceBean built from the lesson's id
            // and item name.
            if (clazzStatus == 2 && studentStatus != 2 && studentClass != 2) {
                helper.setText(R.id.but_help, "续费");
                helper.setGone(R.id.but_help, true);
                helper.setOnClickListener(R.id.but_help, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, GoodsDetailsH5Activity.class);
                        ProduceBean shopDetail = new ProduceBean();
                        shopDetail.setId(String.valueOf(item.getId()));
                        shopDetail.setName(item.getItemName());
                        intent.putExtra("produceBean", shopDetail);
                        context.startActivity(intent);
                    }
                });
            }
            if (studentClass == 2 && studentStatus != 2) {
                helper.setGone(R.id.but_help, false);
            }
        }


        // In this status chain the first match wins, so the lesson status matters only in the
        // first three tests. Lesson status 3 with student status 1 reads as ended, while any other
        // lesson status with student status 1 reads as signed in.
        if (status == 0 && studentStatus == 0) {
            helper.setText(R.id.tv_item_mcdc_status, "未开始");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_7A7A83));
            helper.setBackgroundRes(R.id.iv_item_mccchaper_status, R.mipmap.course_status_star_end_gray);
        } else if (status == 1 && studentStatus == 0) {
            helper.setText(R.id.tv_item_mcdc_status, "已暂停");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_8b572A));
            helper.setBackgroundRes(R.id.iv_item_mccchaper_status, R.mipmap.course_status_suspension_blue);
        } else if (status == 3 && studentStatus == 1) {
            helper.setText(R.id.tv_item_mcdc_status, "已结束");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_F74949));
            helper.setBackgroundRes(R.id.iv_item_mccchaper_status, R.mipmap.course_status_star_end_gray);
        } else if (studentStatus == 1) {
            helper.setText(R.id.tv_item_mcdc_status, "已签到");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_8167F4));
            helper.setBackgroundRes(R.id.iv_item_mccchaper_status, R.mipmap.course_status_normal_green);
        } else if (studentStatus == 2) {
            helper.setText(R.id.tv_item_mcdc_status, "缺勤");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_F74949));
            helper.setBackgroundRes(R.id.iv_item_mccchaper_status, R.mipmap.course_status_absence_red);
        } else if (studentStatus == 3 || studentStatus == 5 || studentStatus == 6) {
            helper.setText(R.id.tv_item_mcdc_status, "请假中");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_FFA73B));
            helper.setBackgroundRes(R.id.iv_item_mccchaper_status, R.mipmap.course_status_leave_orange);
        } else if (studentStatus == 4) {
            helper.setText(R.id.tv_item_mcdc_status, "已请假");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_F74949));
            helper.setBackgroundRes(R.id.iv_item_mccchaper_status, R.mipmap.course_status_leave_orange);
        } else if (studentStatus == 7) {
            helper.setText(R.id.tv_item_mcdc_status, "待补课");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_FFA73B));
            helper.setBackgroundRes(R.id.iv_item_mccchaper_status, R.mipmap.course_status_leave_orange);
        } else if (studentStatus == 8) {
            helper.setText(R.id.tv_item_mcdc_status, "已补课");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_FFA73B));
            helper.setBackgroundRes(R.id.iv_item_mccchaper_status, R.mipmap.course_status_leave_orange);
        } else if (studentStatus == 9) {
            helper.setText(R.id.tv_item_mcdc_status, "已停课");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_F74949));
            helper.setBackgroundRes(R.id.iv_item_mccchaper_status, R.mipmap.course_status_suspension_blue);
        } else if (studentStatus == 10) {
            // This case sets text and color but no icon, so the icon view keeps its previous
            // background. A student status outside all listed values leaves the whole label
            // unchanged.
            helper.setText(R.id.tv_item_mcdc_status, "未签到");
            helper.setTextColor(R.id.tv_item_mcdc_status, context.getResources().getColor(R.color.color_F74949));
        }
    }
}
