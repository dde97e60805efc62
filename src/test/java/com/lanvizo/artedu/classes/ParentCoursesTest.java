package com.lanvizo.artedu.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.consumer.CourseDetailActivity;
import com.lanvizo.artedu.utils.Cocos2dxAPIConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A parent's courses: the hall's "Course" entry, a class's lessons and what the parent asks of one. */
public class ParentCoursesTest extends AppTest {

    /** Lets the hall jump and builds the screen it starts. */
    static Activity hall(String entry) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Cocos2dxAPIConfig.context = host;
        Thread.sleep(1100);
        Cocos2dxAPIConfig.jumpApp(entry, "");
        return next(host);
    }

    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static CourseDetailActivity detail(String clazzCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("classCode", clazzCode).putExtra("studentId", 1);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The lesson's help sheet entry. */
    static Activity help(Activity detail, int entry) throws Exception {
        RecyclerView lessons = detail.findViewById(R.id.recyc_acti_cd);
        assertTrue(waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() > 0));
        row(lessons, 0).findViewById(R.id.but_help).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return next(detail);
    }

    static void submit(Activity form, String reason) {
        ((TextView) form.findViewById(R.id.et_acti_resum_class_data)).setText(reason);
        ((com.lanvizo.artedu.utils.TitleCommonLayout) form.findViewById(R.id.top_title)).getTitleBarRightTv().performClick();
    }

    @Test
    public void myCoursesOpenAClassAndItsMakeUpTimeIsConfirmed() throws Exception {
        signIn("13800000001");
        Activity courses = hall("Course");
        RecyclerView list = courses.findViewById(R.id.recyc_acti_mc_class_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        row(list, 0).performClick();
        Activity detail = next(courses);
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_mc_title).equals("少儿素描基础")));
        assertEquals("已安排补课时间", text(detail, R.id.tv_acti_course_detail_clStatus));
        detail.findViewById(R.id.but_acti_cd_confirm).performClick();
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_course_detail_clStatus).equals("已请假")));
        assertTrue(text(detail, R.id.tv_acti_course_detail_clStatusmall).contains("18:00-19:30"));
    }

    @Test
    public void leaveIsAskedForAndCancelled() throws Exception {
        signIn("13800000001");
        Activity leave = help(detail("C102A"), R.id.tv_pop_couhelp_leave);
        submit(leave, " ");
        assertEquals("请假理由不能为空", ShadowToast.getTextOfLatestToast());
        submit(leave, "发烧了");
        assertTrue(waitFor(leave::isFinishing));
        CourseDetailActivity detail = detail("C102A");
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_course_detail_clStatus).equals("请假中")));
        detail.findViewById(R.id.but_acti_cd_leace_canle).performClick();
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_course_detail_clStatus).equals("课程未开始")));
    }

    @Test
    public void classIsSuspendedAndResumed() throws Exception {
        signIn("13800000001");
        Activity stop = help(detail("C102A"), R.id.tv_pop_couhelp_suspension);
        assertEquals("停课申请", text(stop, R.id.comm_tv_center));
        submit(stop, "出差一个月");
        assertTrue(waitFor(stop::isFinishing));
        CourseDetailActivity detail = detail("C102A");
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_course_detail_clStatusmall).equals("出差一个月")));
        RecyclerView lessons = detail.findViewById(R.id.recyc_acti_cd);
        View resume = row(lessons, 0).findViewById(R.id.but_help);
        assertEquals("复课申请", ((TextView) resume).getText().toString());
        resume.performClick();
        Activity again = next(detail);
        submit(again, "回来了");
        assertTrue(waitFor(again::isFinishing));
        CourseDetailActivity resumed = detail("C102A");
        assertTrue(waitFor(() -> text(resumed, R.id.tv_acti_course_detail_clStatus).equals("课程未开始")));
    }
}
