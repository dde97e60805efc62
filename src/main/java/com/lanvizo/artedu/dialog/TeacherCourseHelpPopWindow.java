/*
 * Offers a teacher three actions on one lesson: request leave, suspend the lesson, or cancel. The
 * leave and suspension entries are made visible only for lesson status 1 or 2. Leave first runs
 * juge7days, which uses timeCompare to compare the lesson start with the current time plus seven
 * days. It opens TchLeaveActivity only when the lesson starts later than that and its status is
 * not 2. Suspension opens TeaStopResumptionClassActivity with no date check, and both activities
 * receive the lesson bean and the class bean as Intent extras.
 */
package com.lanvizo.artedu.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.TchLeaveActivity;
import com.lanvizo.artedu.activity.TeaStopResumptionClassActivity;
import com.lanvizo.artedu.bean.TchSelectClazzBean;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能：教师排课请假助手
 */

public class TeacherCourseHelpPopWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private TchSelectClazzBean.LessonListBean lessonListBean;
    private TchSelectClazzBean selectArrangeBean;
    private Intent intent;
    private final TextView leace;
    private final TextView tingke;
    private final Button canle;

    public TeacherCourseHelpPopWindow(Context context, TchSelectClazzBean.LessonListBean lessonListBean, TchSelectClazzBean selectArrangeBean) {
        super(context);
        this.context = context;
        this.lessonListBean = lessonListBean;
        this.selectArrangeBean = selectArrangeBean;

        leace = findViewById(R.id.tv_pop_couhelp_leave);
        tingke = findViewById(R.id.tv_pop_couhelp_suspension);
        // For any other status the two entries keep whatever visibility the layout gives them;
        // this code never hides them.
        int lessonStatus = lessonListBean.getLessonStatus();
        //未开始和开始才显示
        if (lessonStatus==1||lessonStatus==2) {
            leace.setVisibility(View.VISIBLE);
            tingke.setVisibility(View.VISIBLE);
        }
        canle = findViewById(R.id.but_pop_couhelp_canle);
        setViewClickListener(this, canle,leace,tingke);
    }

    /**
     * 点击外部关闭
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    /**
     * 创建PopupWindow
     */
    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_course_help);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_couhelp_leave://请假
                try {
                    // The NullPointerException catch covers lessons whose time data is missing,
                    // for example a null lessonPeriod failing at split. In that case the popup
                    // shows a message and closes instead of crashing.
                    if (juge7days(lessonListBean)) {//true是七天之前可请假
                        if(lessonListBean.getLessonStatus()==2){
                            ToastUtils.showShort("课程已开始请提前七天请假");
                        }else {
                            intent = new Intent(context, TchLeaveActivity.class);
                            //传递对象--实现序列化
                            intent.putExtra("LessonListBean", lessonListBean);
                            intent.putExtra("TchSelectClazzBean", selectArrangeBean);
                            context.startActivity(intent);
                        }
                    } else {
                        Toast.makeText(context, "请提前七天请假", Toast.LENGTH_LONG).show();
                    }
                    dismiss();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("课程时间信息不完整，无法请假");
                    dismiss();
                }
                break;
            case R.id.tv_pop_couhelp_suspension://停课
                intent = new Intent(context, TeaStopResumptionClassActivity.class);
                //传递对象--实现序列化
                intent.putExtra("LessonListBean", lessonListBean);
                intent.putExtra("TchSelectClazzBean", selectArrangeBean);
                context.startActivity(intent);
                dismiss();
                break;


            case R.id.but_pop_couhelp_canle://取消
                dismiss();

                break;


        }
    }

    /**
     * 职员请假判断是否可以请假--要提前7天  true只有7天前才可以请假
     *
     * @param lessonListBean 当前对象
     * @return true表示距上课超过7天
     */
    public boolean juge7days(TchSelectClazzBean.LessonListBean lessonListBean) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        // Adding 7 * 86400 = 604800 seconds to the SECOND field relies on the lenient Calendar
        // carrying the overflow into minutes, hours and days, which gives now plus seven days;
        // formatting then drops the seconds.
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + 7 * 86400);
        String currentTime = simpleDateFormat.format(calendar.getTime());

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String lessonDate = TimeUtils.millisTenString(lessonListBean.getStartDate() + "", sdf2);
        // Only the part of lessonPeriod before the first '-' is used. A period of "09:00-10:30"
        // gives "09:00", which is appended after the lesson's date to match the "yyyy-MM-dd HH:mm"
        // pattern.
        String split = lessonDate + " " + lessonListBean.getLessonPeriod().split("-")[0];

        int i = timeCompare(currentTime, split);

        // Only 3, a strictly later lesson start, allows leave. Example: if now plus seven days is
        // 10:00 and the lesson starts at 10:00 that same day, the result is 2 and leave is
        // refused; at 10:01 the result is 3 and leave is allowed. A parse failure returns 0 and is
        // also refused.
        if (i ==3) {
            return true;
        }
        return false;
    }



    /**
     * 比较两个时间点的大小，格式 "yyyy-MM-dd HH:mm"
     *
     * @return 0 解析失败，1前大，2相同，3后大
     */
    public static int timeCompare(String first, String next) {
        // Any exception during parsing leaves the result at 0. Because the pattern has no seconds,
        // two times within the same minute compare as 2.
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date t1 = sdf.parse(first);
            Date t2 = sdf.parse(next);

            if (t2.getTime() < t1.getTime()) {
                result = 1;
            } else if (t2.getTime() == t1.getTime()) {
                result = 2;
            } else if (t2.getTime() > t1.getTime()) {
                result = 3;
            }
        } catch (Exception ee) {
        }
        return result;
    }

    /**
     * 初始化动画，和Animation应该是对应的哦～
     */
    @Override
    public View initAnimaView() {
        return null;
    }

    /**
     * 返回一个Show的动画
     */
    @Override
    protected Animation initShowAnimation() {
        return null;
    }

}
