/*
 * The constructor reads three status codes from the two beans and makes some of the four entries
 * visible. It then registers this object as the click listener for those entries and for the
 * cancel button. onClick builds an Intent in the shared intent field, starts the target screen and
 * closes the menu. Both beans are read at construction, so neither may be null.
 */
package com.lanvizo.artedu.dialog.consumer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.GoodsDetailsH5Activity;
import com.lanvizo.artedu.activity.LeaveActivity;
import com.lanvizo.artedu.activity.consumer.ChangeClassesReasonActivity;
import com.lanvizo.artedu.activity.consumer.UserResumptionClassActivity;
import com.lanvizo.artedu.bean.ProduceBean;
import com.lanvizo.artedu.bean.consumer.UserCourseDetailBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * Course help menu. It shows the leave, change-class, suspension and renewal entries according to
 * the lesson's and class's statuses. Tapping one opens its screen and closes the menu: renewal opens
 * the course's goods page, the others get both beans.
 */
public class UserCourseHelpPopWindow extends BasePopupWindow implements View.OnClickListener {

    private final TextView qingjia;
    private final TextView zhuanban;
    private final TextView tingke;
    private final TextView xufei;
    private final Button canle;
    private Context context;
    private UserCourseDetailBean studentClassBean;
    private UserCourseDetailBean.LessonListBean lessonListBean;
    /**
     * Reused by every tap; it only holds the Intent being built for the current click.
     */
    private Intent intent;

    /**
     * Both beans are kept for onClick, which needs them after construction.
     */
    public UserCourseHelpPopWindow(Context context, UserCourseDetailBean studentClassBean, UserCourseDetailBean.LessonListBean lessonListBean) {
        super(context);
        this.context = context;
        this.lessonListBean = lessonListBean;
        this.studentClassBean = studentClassBean;
        qingjia = (TextView) findViewById(R.id.tv_pop_couhelp_leave);
        zhuanban = (TextView) findViewById(R.id.tv_pop_couhelp_change);
        tingke = (TextView) findViewById(R.id.tv_pop_couhelp_suspension);
        xufei = (TextView) findViewById(R.id.tv_pop_couhelp_renewal_fee);

        int lessonStatus = lessonListBean.getLessonStatus(); //课程状态
        int studentLessonStatus = lessonListBean.getStudentLessonStatus(); //学生课程状态
        int clazzStatus = studentClassBean.getClazzStatus(); //班级状态


        // The student lesson status is tested first, so its values 0, 7, 8 and 2 decide the menu
        // whatever the class status is; for example student status 7 with lesson status 3 shows
        // only leave and renewal.
        if (studentLessonStatus == 0 || studentLessonStatus == 7 || studentLessonStatus == 8) {//待开始
            if (lessonStatus == 1) {//试听中的课  进行中的班级
                qingjia.setVisibility(View.VISIBLE);
                tingke.setVisibility(View.VISIBLE);
                zhuanban.setVisibility(View.VISIBLE);
                xufei.setVisibility(View.VISIBLE);
            } else {
                qingjia.setVisibility(View.VISIBLE);
                xufei.setVisibility(View.VISIBLE);
            }
        } else if (studentLessonStatus == 2) {//上课中
            if (clazzStatus == 5) { //已结束
                qingjia.setVisibility(View.VISIBLE);
            } else { //进行中
                qingjia.setVisibility(View.VISIBLE);
                xufei.setVisibility(View.VISIBLE);
            }
        } else if (studentLessonStatus == 11 || clazzStatus == 4) { //学完未结课
            if (lessonStatus == 1 || lessonStatus == 2) {//体验中或者体验完  已结束的班级
                qingjia.setVisibility(View.VISIBLE);
                tingke.setVisibility(View.VISIBLE);
            }
        } else {
            xufei.setVisibility(View.VISIBLE);
        }

        canle = (Button) findViewById(R.id.but_pop_couhelp_canle);
        // Entries left hidden are registered too, so onClick serves whichever ones the branches
        // above made visible.
        setViewClickListener(this,canle,qingjia,zhuanban,xufei,tingke);
    }

    /**
     * Returning the root view lets a tap anywhere on the menu close it.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.user_pop_course_help);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each entry but renewal passes both beans under the keys "LessonListBean" and
        // "UserCourseDetailBean"; renewal passes the course's goods as "produceBean".
        // dismiss follows startActivity, so the menu is closed when the user comes back.
        switch (v.getId()){
            case R.id.but_pop_couhelp_canle:
                dismiss();
                break;
            case R.id.tv_pop_couhelp_leave:
                intent = new Intent(context, LeaveActivity.class);
                intent.putExtra("LessonListBean",lessonListBean);
                intent.putExtra("UserCourseDetailBean",studentClassBean);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_pop_couhelp_change:
                intent = new Intent(context, ChangeClassesReasonActivity.class);
                intent.putExtra("LessonListBean",lessonListBean);
                intent.putExtra("UserCourseDetailBean",studentClassBean);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_pop_couhelp_suspension:
                intent = new Intent(context, UserResumptionClassActivity.class);
                intent.putExtra("LessonListBean",lessonListBean);
                intent.putExtra("UserCourseDetailBean",studentClassBean);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_pop_couhelp_renewal_fee:
                // Renewal builds a new goods bean that carries only the course item's id and name;
                // the id is turned into text, so item id 42 becomes "42".
                intent = new Intent(context, GoodsDetailsH5Activity.class);
                ProduceBean produceBean = new ProduceBean();
                produceBean.setId(String.valueOf(studentClassBean.getItemId()));
                produceBean.setName(studentClassBean.getItemName());
                intent.putExtra("produceBean",produceBean);
                context.startActivity(intent);
                dismiss();
                break;
        }
    }
}
