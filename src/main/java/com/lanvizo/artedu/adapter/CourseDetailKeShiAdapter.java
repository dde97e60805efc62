/*
 * Renders one row per lesson of a class, showing lesson number, date, weekday and period, a status
 * icon driven by the class status, and a button whose label and action depend on class type and
 * lesson status. Class-level values come from the TchSelectClazzBean passed to the constructor and
 * are the same for every row.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.EvaluationDetailActivity;
import com.lanvizo.artedu.bean.TchSelectClazzBean;
import com.lanvizo.artedu.dialog.TeacherCourseHelpPopWindow;
import com.lanvizo.artedu.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class CourseDetailKeShiAdapter extends BaseQuickAdapter<TchSelectClazzBean.LessonListBean, BaseViewHolder> {
    private TchSelectClazzBean tchSelectClazzBean;
    private Context context;
    public CourseDetailKeShiAdapter(@Nullable List list, TchSelectClazzBean tchSelectClazzBean, Context context) {
        super(R.layout.item_course_detail_class, list);
        this.context = context;
        this.tchSelectClazzBean = tchSelectClazzBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TchSelectClazzBean.LessonListBean item) {
        // For example, serial number 3 gives "第3课时".
        helper.setText(R.id.tv_item_cd_chaper, "第" + item.getSerialNumber() + "课时");
        SimpleDateFormat format_start = new SimpleDateFormat("yyyy.MM.dd");
        String start_f = TimeUtils.millisTenString(item.getStartDate() + "", format_start);
        helper.setText(R.id.tv_item_cd_time, start_f + "  " + item.getWhatDay() + " " + item.getLessonPeriod());

        tchSelectClazzBean.getSubject();
        int clazzType = tchSelectClazzBean.getClazzType();
        int clazzStatus = tchSelectClazzBean.getClazzStatus();
        int lessonStatus = item.getLessonStatus();

        // In BaseViewHolder, setGone(id, true) makes the view visible and false hides it. Class
        // type 2 shows tv_item_mysch_buke and hides the help button; the lesson status 1 or 2
        // check below applies only to other types.
        if (clazzType == 2) {
            helper.setGone(R.id.tv_item_mysch_buke, true);
        } else {
            helper.setGone(R.id.tv_item_mysch_buke, false);
        }


        if (clazzType == 2) {

            helper.setGone(R.id.but_help, false);
            helper.setGone(R.id.tv_item_mysch_buke, true);
        } else {
            //帮助按钮：课时状态1、2
            if (lessonStatus == 1 || lessonStatus == 2) {
                helper.setGone(R.id.but_help, true);
                helper.setText(R.id.but_help, "帮助");
                helper.setGone(R.id.tv_item_mysch_buke, false);

                // Class status 4 hides the button again and sets the grey icon; the status chain
                // below has no case for 4, so this is the only place a status 4 row gets its icon.
                if (clazzStatus == 4) {
                    helper.setGone(R.id.but_help, false);
                    helper.setBackgroundRes(R.id.iv_item_courdetail_status, R.mipmap.course_status_star_end_gray);
                }
            } else {
                helper.setGone(R.id.but_help, false);
            }
        }


        // Status 2 is green and 1 or 3 grey; other statuses, outside the case for 4 above, leave
        // whatever background the recycled view had.
        if (clazzStatus == 2) {
            helper.setBackgroundRes(R.id.iv_item_courdetail_status, R.mipmap.course_status_normal_green);
        } else if (clazzStatus == 3) {
            helper.setBackgroundRes(R.id.iv_item_courdetail_status, R.mipmap.course_status_star_end_gray);
        } else if (clazzStatus == 1) {
            helper.setBackgroundRes(R.id.iv_item_courdetail_status, R.mipmap.course_status_star_end_gray);
        }

        //课时状态3：查看评价
        if (lessonStatus == 3) {
            // This runs after the type check, so a status 3 lesson shows the evaluation button
            // even in a type 2 class, whose button was hidden above.
            helper.setGone(R.id.but_help, true);
            helper.setText(R.id.but_help, "查看评价");
        }

        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // lesson's action: status 3 opens EvaluationDetailActivity with both beans as extras,
        // anything else opens the help popup in non-full-screen mode.
        if (lessonStatus == 3) {
            helper.setOnClickListener(R.id.but_help, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluationDetailActivity.class);
                    intent.putExtra("LessonListBean", item);
                    intent.putExtra("TchSelectClazzBean", tchSelectClazzBean);
                    context.startActivity(intent);
                }
            });
        } else {
            helper.setOnClickListener(R.id.but_help, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeacherCourseHelpPopWindow popWindow = new TeacherCourseHelpPopWindow(context, item, tchSelectClazzBean);
                    popWindow.setPopupWindowFullScreen(false);
                    popWindow.showPopupWindow();
                }
            });
        }

    }
}
