/*
 * Binds each lesson of a course detail into a row with its number, date, weekday and period, a
 * status label with an icon, and an action button. The per-lesson student status drives the button
 * and the label. Subject, class type and class status are read on each bind from the
 * UserCourseDetailBean held by the adapter and shared by all rows. Button setup happens first and
 * is then overridden in order by the class-type, subject and class-status checks, and the status
 * label is filled only for rows whose subject is not 2.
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
import com.lanvizo.artedu.bean.consumer.UserCourseDetailBean;
import com.lanvizo.artedu.dialog.consumer.UserCourseHelpPopWindow;
import com.lanvizo.artedu.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

//我的课程——详情——课时
public class UserCourseDetailKeShiAdapter extends BaseQuickAdapter<UserCourseDetailBean.LessonListBean, BaseViewHolder> {

    /**
     * Launches activities and popup windows from clicks and resolves the label colors.
     */
    private Context context;
    /**
     * Course-level record for every row. Besides supplying its class fields, it is handed to the
     * resumption screen and to the help popup.
     */
    private UserCourseDetailBean studentClassBean;

    public UserCourseDetailKeShiAdapter(@Nullable List<UserCourseDetailBean.LessonListBean> data, UserCourseDetailBean studentClassBean, Context context) {
        super(R.layout.item_user_course_detail_class, data);
        this.context = context;
        this.studentClassBean = studentClassBean;
    }

    /**
     * Runs on every bind or rebind, and only the views a branch touches are reset. Visibility set
     * for one lesson can therefore persist onto a recycled row whose branches skip that view.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, UserCourseDetailBean.LessonListBean item) {
        // The lesson number is shown as "第N课时", so serial number 3 gives 第3课时.
        helper.setText(R.id.tv_item_cd_chaper, "第" + item.getSerialNumber() + "课时");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Date text comes from TimeUtils with a yyyy.MM.dd pattern, followed by the weekday and
        // the lesson period.
        helper.setText(R.id.tv_item_cd_time, TimeUtils.millisTenString(item.getStartDate() + "", sdf) + "  " +item.getWhatDay()+" "+ item.getLessonPeriod());
        int subject = studentClassBean.getSubject();
        int status = item.getStudentLessonStatus();
        item.getLessonStatus();
        int clazzType = studentClassBean.getClazzType();
        int clazzStatus = studentClassBean.getClazzStatus();

        // Status 11 makes the button a resumption request carrying the lesson and the course
        // record. Otherwise it is a help button whose click builds a UserCourseHelpPopWindow for
        // this course and lesson and shows it in non-full-screen mode.
        if (status == 11) {
            helper.setText(R.id.but_help, "复课申请");
            helper.setOnClickListener(R.id.but_help, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UserResumptionClassActivity.class);
                    intent.putExtra("LessonListBean", item);
                    intent.putExtra("UserCourseDetailBean", studentClassBean);
                    context.startActivity(intent);
                }
            });
        } else {
            helper.setText(R.id.but_help, "帮助");
            helper.setOnClickListener(R.id.but_help, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserCourseHelpPopWindow userCourseHelpPopWindow = new UserCourseHelpPopWindow(context, studentClassBean, item);
                    userCourseHelpPopWindow.setPopupWindowFullScreen(false);
                    userCourseHelpPopWindow.showPopupWindow();
                }
            });
        }

        // Make-up classes show their tag and hide the button. They also make the status caption
        // and value invisible while still taking up space; other class types leave these views as
        // they are.
        if (clazzType == 1) {// 1为正常班级,2为补课班级
            helper.setGone(R.id.tv_item_cd_buke, false);
        } else if (clazzType == 2) {
            helper.setGone(R.id.tv_item_cd_buke, true);
            helper.setGone(R.id.but_help, false);
            helper.setVisible(R.id.tv_item_cd_zhuangtai, false);
            helper.setVisible(R.id.tv_item_cd_status, false);
        }
        // Activity subjects relabel the three captions for activities and hide the status views
        // and the button. They also skip the status chain entirely, so their status label is never
        // written here.
        if (subject == 2) {
            helper.setText(R.id.tv_item_cd_zhangjie, "活动章节:");
            helper.setText(R.id.tv_item_cd_shijian, "活动时间:");
            helper.setText(R.id.tv_item_cd_zhuangtai, "活动状态:");
            helper.setVisible(R.id.tv_item_cd_zhuangtai, false);
            helper.setVisible(R.id.tv_item_cd_status, false);
            helper.setGone(R.id.but_help, false);
        } else {
            // For other subjects, class status 5 with student status 2 (the one labelled absent
            // below) forces a visible help button, keeping whichever listener was chosen above.
            if (clazzStatus == 5 && status == 2) {
                helper.setText(R.id.but_help, "帮助");
                helper.setGone(R.id.but_help, true);
            }
            // Class status 4 with any student status but 2 replaces the button with a renewal
            // action. It opens GoodsDetailsH5Activity with a ProduceBean carrying only the lesson
            // id as text, so lesson id 57 becomes "57".
            if (clazzStatus == 4 && status != 2 && clazzStatus != 5) {
                helper.setText(R.id.but_help, "续费");
                helper.setGone(R.id.but_help, true);
                helper.setOnClickListener(R.id.but_help, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, GoodsDetailsH5Activity.class);
                        ProduceBean shopDetail = new ProduceBean();
                        shopDetail.setId(String.valueOf(item.getId()));
                        intent.putExtra("produceBean", shopDetail);
                        context.startActivity(intent);
                    }
                });
            }

            // This label chain is keyed only on the student lesson status. The first matching
            // value sets the text, color and icon, and a value outside 1 to 11 leaves a recycled
            // row's label in place.
            if (status == 1) {
                helper.setText(R.id.tv_item_cd_status, "已签到");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_8167F4));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_normal_green);
            } else if (status == 2) {
                helper.setText(R.id.tv_item_cd_status, "缺勤");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_F74949));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_absence_red);
            } else if (status == 3) {
                helper.setText(R.id.tv_item_cd_status, "请假中");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_FFA73B));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_leave_orange);
            } else if (status == 4) {
                helper.setText(R.id.tv_item_cd_status, "待确认");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_F74949));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_leave_orange);
            } else if (status == 5) {
                helper.setText(R.id.tv_item_cd_status, "已请假");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_F74949));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_absence_red);
            } else if (status == 6) {
                helper.setText(R.id.tv_item_cd_status, "已补课");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_F74949));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_leave_orange);
            } else if (status == 7) {
                helper.setText(R.id.tv_item_cd_status, "未开始");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_FFA73B));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_star_end_gray);
            } else if (status == 8) {
                helper.setText(R.id.tv_item_cd_status, "未签到");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_FFA73B));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_star_end_gray);
            } else if (status == 9) {
                helper.setText(R.id.tv_item_cd_status, "未评论");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_F74949));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_star_end_gray);
            } else if (status == 10) {
                helper.setText(R.id.tv_item_cd_status, "已评价");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_F74949));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_leave_orange);
            } else if (status == 11) {
                // Status 11, the case that also offers resumption above, is shown as suspended
                // with the grey icon.
                helper.setText(R.id.tv_item_cd_status, "已停课");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_F74949));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_star_end_gray);
            } else if (status == 4) {
                helper.setText(R.id.tv_item_cd_status, "已暂停");
                helper.setTextColor(R.id.tv_item_cd_status, context.getResources().getColor(R.color.color_F74949));
                helper.setImageResource(R.id.iv_item_cd_status, R.mipmap.course_status_star_end_gray);
            }
        }

    }
}
