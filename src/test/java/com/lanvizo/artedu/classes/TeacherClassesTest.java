/*
 * Drives the teacher side under Robolectric. Class details are opened from the home screen, from
 * hall entries, or straight from a schedule bean, and the tests cover attendance, renaming, leave
 * and stop requests, student evaluation, make-up placement, the week and month schedule, the
 * knowledge list and office hours. Screens chain with ParentCoursesTest's next, and results are
 * passed back by hand with receiveResult. Many tests first change records on the shared test
 * server, such as start times, member status, added members or lessons, and then open a fresh
 * screen that reads them. Reflection on LoopView reaches its listener and items so the date wheels
 * can be turned without drag gestures.
 */
package com.lanvizo.artedu.classes;

import static com.lanvizo.artedu.classes.ParentCoursesTest.farWeek;
import static com.lanvizo.artedu.classes.ParentCoursesTest.hall;
import static com.lanvizo.artedu.classes.ParentCoursesTest.next;
import static com.lanvizo.artedu.classes.ParentCoursesTest.row;
import static com.lanvizo.artedu.classes.ParentCoursesTest.submit;
import static com.lanvizo.artedu.classes.ParentCoursesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.teacher.TeacherCourseDetailActivity;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.view.selectview.LoopView;
import com.lanvizo.artedu.view.selectview.OnItemSelectedListener;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A teacher's classes: the home's 班级管理 and the hall's "ManageClass" (坐班管理) entries, a class's detail, its lessons and students. */
public class TeacherClassesTest extends AppTest {

    /**
     * Clicks with no view, passing the position also as the row id.
     */
    static void click(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    /**
     * The bean carries only the class and lesson codes. With a null lesson code, the detail is
     * opened for the class alone, as startIn and a later test do.
     */
    static TeacherCourseDetailActivity detail(String clazzCode, String lessonArrangeCode) {
        InstitutionAndTeacherScheduleBean bean = new InstitutionAndTeacherScheduleBean();
        bean.setClazzCode(clazzCode);
        bean.setLessonArrangeCode(lessonArrangeCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherCourseDetailActivity.class)
                .putExtra("InstitutionAndTeacherScheduleBean", bean);
        return Robolectric.buildActivity(TeacherCourseDetailActivity.class, intent).setup().get();
    }

    static RecyclerView students(Activity detail, int count) throws Exception {
        // The class detail's member list, expected to hold count rows.
        return students(detail, R.id.recyc_acti_mecls_detail, count);
    }

    /** The member list once loaded, scrolled up into view as the user scrolls down the class to it. */
    static RecyclerView students(Activity detail, int id, int count) throws Exception {
        RecyclerView list = detail.findViewById(id);
        // Waits for exactly count members and at least one drawn child.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0));
        // Asks the list's parents to bring its top one-pixel strip on screen immediately, which
        // scrolls the enclosing view down to the list.
        list.requestRectangleOnScreen(new android.graphics.Rect(0, 0, list.getWidth(), 1), true);
        assertTrue(waitFor(() -> rowShown(list)));
        return list;
    }

    @Test
    public void myClassesOpenAClassWhoseParentIsCalledAndVenueMapped() throws Exception {
        signIn("13800000003");
        Activity home = Robolectric.buildActivity(com.lanvizo.artedu.activity.HomeActivity.class).setup().get();
        RecyclerView icons = home.findViewById(R.id.rl_layout_baby_king);
        // Three icons must be drawn, and the second one opens class management.
        assertTrue(waitFor(() -> icons.getAdapter() != null && icons.getChildCount() == 3));
        icons.getChildAt(1).performClick();
        Activity items = next(home);
        assertEquals("班级管理", text(items, R.id.comm_tv_center));
        ListView goods = items.findViewById(R.id.teacher_goods_list);
        assertTrue(waitFor(() -> goods.getAdapter().getCount() == 2 && rowShown(goods)));
        item(goods, 1);
        click(goods, 0);
        Activity manager = next(items);
        ListView classes = manager.findViewById(R.id.class_manager_content);
        assertTrue(waitFor(() -> classes.getAdapter().getCount() == 2 && rowShown(classes)));
        click(classes, 0);
        Activity detail = next(manager);
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_mc_title).equals("少儿素描基础")));
        assertEquals("素描周六班", text(detail, R.id.tv_acti_mc_class_name));
        RecyclerView list = students(detail, 2);
        row(list, 0).findViewById(R.id.tv_item_mecls_callPars).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // The call dialog's confirm starts a dial intent whose data is the parent's number as a
        // tel URI.
        assertEquals("tel:13800000001", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tv_acti_mc_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().contains("tocoord=31.1925,121.4375"));
    }

    /** Lays the lessons out (through a class detail) and moves one to start that many seconds from now. */
    static void startIn(String lessonArrangeCode, long seconds) throws Exception {
        // Opening any class detail first gets the lessons laid out on the server, and only then
        // can the named lesson be found and changed.
        TeacherCourseDetailActivity any = detail("C101A", null);
        assertTrue(waitFor(() -> text(any, R.id.tv_acti_mc_title).length() > 0));
        // startDate is in seconds, so the current milliseconds are divided by 1000 before the
        // offset is added. An offset of -600 puts the start ten minutes in the past.
        server.find("lessons", "lessonArrangeCode", lessonArrangeCode).put("startDate", System.currentTimeMillis() / 1000 + seconds);
    }

    @Test
    public void studentIsMarkedPresentAndTheClassRenamed() throws Exception {
        signIn("13800000003");
        // A lesson that began ten minutes ago offers sign-in on each student row.
        startIn("C101A-04", -600);
        TeacherCourseDetailActivity detail = detail("C101A", "C101A-04");
        RecyclerView list = students(detail, 2);
        TextView status = row(list, 0).findViewById(R.id.tv_item_mecls_status);
        assertEquals("签到", status.getText().toString());
        status.performClick();
        assertTrue(waitFor(() -> ((TextView) row(list, 0).findViewById(R.id.tv_item_mecls_status)).getText().toString().equals("已签到")));
        detail.findViewById(R.id.tv_acti_mc_class_make).performClick();
        // The rename button opens a popup window with the name field and the confirm button.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) pop.findViewById(R.id.et_cls_name)).setText("素描提高班");
        pop.findViewById(R.id.sure).performClick();
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_mc_class_name).equals("素描提高班")));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** A student stopped from a lesson on is greyed there; paged back to an earlier lesson, the row reads as the others. */
    @Test
    public void stoppedStudentIsGreyedOnlyFromTheStop() throws Exception {
        signIn("13800000003");
        TeacherCourseDetailActivity any = detail("C101A", null);
        assertTrue(waitFor(() -> text(any, R.id.tv_acti_mc_title).length() > 0));
        // Gives the second member status 6 and a stop time equal to lesson 03's start, so that
        // lesson shows the student as stopped.
        server.find("classes", "clazzCode", "C101A").getJSONArray("students").getJSONObject(1)
                .fluentPut("clazzStatus", 6).put("stopTime", server.find("lessons", "lessonArrangeCode", "C101A-03").getLongValue("startDate"));
        TeacherCourseDetailActivity detail = detail("C101A", "C101A-03");
        RecyclerView list = students(detail, 2);
        TextView status = row(list, 1).findViewById(R.id.tv_item_mecls_status), name = row(list, 1).findViewById(R.id.tv_item_mecls_name);
        assertEquals("已停课", status.getText().toString());
        RecyclerView lessons = detail.findViewById(R.id.recyc_acti_cd);
        // Dragged back a page, as a finger moves it in steps.
        lessons.scrollBy(20 - lessons.getWidth(), 0);
        lessons.scrollBy(-20, 0);
        // The status and name views captured earlier are read again, so the row must have been
        // rebound in place for the earlier lesson.
        assertTrue(waitFor(() -> status.getText().toString().equals("评价")));
        assertEquals(((TextView) row(list, 0).findViewById(R.id.tv_item_mecls_name)).getCurrentTextColor(), name.getCurrentTextColor());
        // A grey filter on the avatar must be cleared, not left over from the stopped lesson.
        assertNull(((android.widget.ImageView) row(list, 1).findViewById(R.id.iv_item_mecls_header)).getColorFilter());
    }

    /** In a long evaluation list, the row of a stopped student is greyed and a row reusing its view further down is not. */
    @Test
    public void stoppedStudentIsGreyedOnlyOnItsOwnRowOfALongEvaluationList() throws Exception {
        signIn("13800000003");
        com.alibaba.fastjson.JSONArray members = server.find("classes", "clazzCode", "C101A").getJSONArray("students");
        // A stop time of 0 marks the second member as stopped from the start.
        members.getJSONObject(1).fluentPut("clazzStatus", 6).put("stopTime", 0);
        // Twelve extra members make fourteen rows, more than fit on screen, so row views are
        // reused while scrolling.
        for (int i = 0; i < 12; i++) {
            members.add(new com.alibaba.fastjson.JSONObject().fluentPut("studentId", 100 + i).fluentPut("studentName", "Kid " + i).fluentPut("userId", 1));
        }
        TeacherCourseDetailActivity detail = detail("C101A", "C101A-02");
        RecyclerView lessons = detail.findViewById(R.id.recyc_acti_cd);
        assertTrue(waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 12));
        // On this lesson, the second row's help button opens the evaluation list directly.
        row(lessons, 1).findViewById(R.id.but_help).performClick();
        RecyclerView rows = students(next(detail), R.id.recyc_acev_detail, 14);
        assertEquals("已停课", ((TextView) row(rows, 1).findViewById(R.id.tv_item_evadetail)).getText().toString());
        int normal = ((TextView) row(rows, 0).findViewById(R.id.tv_item_evadetail_name)).getCurrentTextColor();
        // Scrolled down as a finger drags it; every row but the stopped one reads as the first.
        while (rows.canScrollVertically(1)) {
            rows.scrollBy(0, 50);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View shown = rows.getChildAt(i);
                if (!"已停课".equals(((TextView) shown.findViewById(R.id.tv_item_evadetail)).getText().toString())) {
                    // Every row except the stopped one must keep the first row's text color.
                    assertEquals(normal, ((TextView) shown.findViewById(R.id.tv_item_evadetail_name)).getCurrentTextColor());
                }
            }
        }
    }

    /** The help sheet of the lesson the detail opens at. */
    static void help(Activity detail, String lessonArrangeCode, int entry) throws Exception {
        RecyclerView lessons = detail.findViewById(R.id.recyc_acti_cd);
        assertTrue(waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 12));
        // The lesson index comes from the code after its first six characters. C101A-05 gives 5 -
        // 1 = 4.
        int at = Integer.parseInt(lessonArrangeCode.substring(6)) - 1;
        row(lessons, at).findViewById(R.id.but_help).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    @Test
    public void teacherAsksForLeaveAWeekAheadAndToStopALesson() throws Exception {
        signIn("13800000003");
        // The lesson starts in two days, so the leave entry is refused by toast for being under
        // seven days ahead.
        startIn("C101A-05", 2 * 86400);
        TeacherCourseDetailActivity soon = detail("C101A", "C101A-05");
        help(soon, "C101A-05", R.id.tv_pop_couhelp_leave);
        assertEquals("请提前七天请假", ShadowToast.getTextOfLatestToast());
        TeacherCourseDetailActivity later = detail("C101A", "C101A-06");
        help(later, "C101A-06", R.id.tv_pop_couhelp_leave);
        Activity leave = next(later);
        submit(leave, " ");
        assertEquals("请假理由不能为空", ShadowToast.getTextOfLatestToast());
        submit(leave, "外出培训");
        // A finished form means the request was sent. The next lesson's stop request is then made
        // from a fresh detail.
        assertTrue(waitFor(leave::isFinishing));
        TeacherCourseDetailActivity last = detail("C101A", "C101A-07");
        help(last, "C101A-07", R.id.tv_pop_couhelp_suspension);
        Activity stop = next(last);
        assertEquals("停课申请", text(stop, R.id.comm_tv_center));
        submit(stop, "场地维修");
        assertTrue(waitFor(stop::isFinishing));
        // On the server, the leave sets applyType 2 on lesson 06 and the stop sets 1 on lesson 07.
        assertEquals(2, server.find("lessons", "lessonArrangeCode", "C101A-06").getIntValue("applyType"));
        assertEquals(1, server.find("lessons", "lessonArrangeCode", "C101A-07").getIntValue("applyType"));
        TeacherCourseDetailActivity again = detail("C101A", "C101A-06");
        assertTrue(waitFor(() -> text(again, R.id.tv_acti_mecls_detail_clStatus).equals("请假中")));
        // Its members, asked for last, have come before the next test begins.
        students(again, 2);
    }

    @Test
    public void studentIsEvaluatedAfterALessonWithAPicture() throws Exception {
        signIn("13800000003");
        TeacherCourseDetailActivity detail = detail("C101A", "C101A-02");
        RecyclerView lessons = detail.findViewById(R.id.recyc_acti_cd);
        assertTrue(waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 12));
        TextView evaluations = row(lessons, 1).findViewById(R.id.but_help);
        // A past lesson's help button reads as the evaluation view and opens the evaluation list.
        assertEquals("查看评价", evaluations.getText().toString());
        evaluations.performClick();
        Activity list = next(detail);
        RecyclerView rows = students(list, R.id.recyc_acev_detail, 2);
        row(rows, 0).findViewById(R.id.tv_item_evadetail_callPars).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("tel:13800000001", shadowOf(list).getNextStartedActivity().getDataString());
        // The second member's row is brought into view before its evaluate button is tapped.
        rows.scrollToPosition(1);
        row(rows, 1).findViewById(R.id.tv_item_evadetail).performClick();
        Activity form = next(list);
        form.findViewById(R.id.but_ac_evte_confirm).performClick();
        // Confirming with no ratings is refused by toast for the first rating.
        assertEquals("请给律动评分", ShadowToast.getTextOfLatestToast());
        // All six ratings are set to 4 stars, and the server later stores the first as 8.
        for (int id : new int[]{R.id.rb_ac_evte_lvdong, R.id.rb_ac_evte_luaguage, R.id.rb_ac_evte_jiezou, R.id.rb_ac_evte_character, R.id.rb_ac_evte_yueli, R.id.rb_ac_evte_performance}) {
            ((RatingBar) form.findViewById(id)).setRating(4);
        }
        ((TextView) form.findViewById(R.id.et_ac_evte_pingjia)).setText("色彩大胆");
        form.findViewById(R.id.but_ac_evte_confirm).performClick();
        // Ratings and comment are filled in, but the quote field is still empty, which is refused
        // by toast.
        assertEquals("请输入宝宝金句", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_ac_evte_tongyu)).setText("大海是会唱歌的");
        GridView pictures = form.findViewById(R.id.feed_gv_images);
        assertTrue(waitFor(() -> pictures.getChildCount() > 0));
        // Clicking the last visible picture cell starts a screen, whose start the shadow records
        // for the receiveResult below.
        pictures.performItemClick(null, pictures.getLastVisiblePosition(), 0);
        // Writes a real 4×3 PNG to a temporary file so the upload has image bytes. The stream is
        // closed before the file is used.
        File png = File.createTempFile("kid", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        // Returns result code 3 to the form, with the file path in a select_result string list.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 3, new Intent().putStringArrayListExtra("select_result", picked));
        form.findViewById(R.id.but_ac_evte_confirm).performClick();
        assertTrue(waitFor(form::isFinishing));
        com.alibaba.fastjson.JSONObject record = server.find("lessons", "lessonArrangeCode", "C101A-02").getJSONArray("students").getJSONObject(1);
        assertEquals("大海是会唱歌的", record.getString("kidWord"));
        assertEquals(8, record.getIntValue("studentScore1"));
        // The stored photo URL's path must name an object kept by the test server.
        assertNotNull(server.object(Uri.parse(record.getJSONArray("kidPhotoUrl").getString(0)).getPath()));
        // The student's row of the lesson now reads as evaluated.
        RecyclerView members = students(detail("C101A", "C101A-02"), 2);
        row(members, 0);
        members.scrollToPosition(1);
        // A fresh detail must show the second member as evaluated on that lesson.
        assertEquals("已评价", ((TextView) row(members, 1).findViewById(R.id.tv_item_mecls_status)).getText().toString());
    }

    /** The row view of a list screen's adapter. */
    static View item(ListView list, int position) {
        // Asks the adapter for a new row view, with no recycled view passed in. The row is not the
        // one drawn in the list, but it carries whatever listeners the adapter binds.
        return list.getAdapter().getView(position, null, list);
    }

    static Object field(Object o, String name) throws Exception {
        // Reads the named field declared on LoopView from o by reflection. o must be a LoopView,
        // and a missing field throws NoSuchFieldException.
        Field f = LoopView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Turns a wheel of the date dialog to that index, as a drag that settles there does. */
    public static void spin(android.app.Dialog wheels, int id, int index) throws Exception {
        ((OnItemSelectedListener) field(wheels.findViewById(id), "listener")).onItemSelected(index);
    }

    /** The shown date-and-period dialog. */
    static android.app.Dialog wheels() {
        // Keeps the last dialog that is still showing and has the wheel OK button. It returns null
        // when none has one, and the caller polls for that.
        android.app.Dialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.isShowing() && d.findViewById(R.id.dialog_select_ok) != null ? d : found;
        }
        return found;
    }

    @Test
    public void parentsLeaveIsListedForAMakeUpAndTheParentCalled() throws Exception {
        signIn("13800000003");
        Activity host = hall("ManageCourse");
        ListView list = host.findViewById(R.id.lessons_lv);
        // Two make-up entries are listed, and the second belongs to the parent whose leave is
        // checked.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2 && rowShown(list)));
        View leave = item(list, 1);
        assertEquals("待设置", ((TextView) leave.findViewById(R.id.itme_lessons_state)).getText().toString());
        assertEquals("姓名：Zhou Le", ((TextView) leave.findViewById(R.id.itme_lessons_name)).getText().toString());
        leave.findViewById(R.id.item_lessons_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        assertEquals("tel://13800000002", shadowOf(host).getNextStartedActivity().getDataString());
        leave.findViewById(R.id.itme_lessons_settime).performClick();
        // The recommendation screen starts asynchronously, so the wait must come before next.
        assertTrue(waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Activity classes = next(host);
        assertEquals("推荐补课班级", text(classes, R.id.comm_tv_center));
    }

    @Test
    public void studentIsPutIntoARecommendedClassOrGivenAFreeTime() throws Exception {
        signIn("13800000003");
        Activity host = hall("ManageCourse");
        ListView list = host.findViewById(R.id.lessons_lv);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        item(list, 1).findViewById(R.id.itme_lessons_settime).performClick();
        assertTrue(waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        // The request intent is kept for handing the class screen's result back below.
        Intent asked = shadowOf(host).peekNextStartedActivityForResult().intent;
        Activity classes = next(host);
        ListView offered = classes.findViewById(R.id.miss_clazz_lv_content);
        assertTrue(waitFor(() -> rowShown(offered)));
        // Checks the first recommended class and inserts the student into it.
        item(offered, 0).findViewById(R.id.item_check_layout).performClick();
        classes.findViewById(R.id.miss_clazz_insertLesson).performClick();
        assertTrue(waitFor(classes::isFinishing));
        // The server records that class as the make-up class on lesson 05's first student.
        assertEquals("C101C", server.find("lessons", "lessonArrangeCode", "C101A-05").getJSONArray("students").getJSONObject(0).getString("repeatClazzCode"));
        shadowOf(host).receiveResult(asked, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        // After the result, the second entry's button must read as changing the make-up time.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2 && "修改补课时间".equals(((TextView) item(list, 1).findViewById(R.id.itme_lessons_settime)).getText().toString())));

        item(list, 0).findViewById(R.id.itme_lessons_settime).performClick();
        assertTrue(waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Activity again = next(host);
        again.findViewById(R.id.miss_clazz_select_time).performClick();
        assertTrue(waitFor(() -> wheels() != null));
        android.app.Dialog wheels = wheels();
        wheels.findViewById(R.id.dialog_select_ok).performClick();
        // OK with no period chosen is refused by toast.
        assertEquals("请选择补课时间段", ShadowToast.getTextOfLatestToast());
        Calendar sunday = Calendar.getInstance();
        // Finds the next Sunday strictly after today. At least one day is added, so on a Sunday it
        // lands a week ahead.
        do {
            sunday.add(Calendar.DAY_OF_MONTH, 1);
        } while (sunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
        // The wheel indexes count years from 1990, use Calendar's zero-based month, and take the
        // day minus one, so the 7th of a month is index 6.
        spin(wheels, R.id.city_loop_1, sunday.get(Calendar.YEAR) - 1990);
        spin(wheels, R.id.city_loop_2, sunday.get(Calendar.MONTH));
        spin(wheels, R.id.city_loop_3, sunday.get(Calendar.DAY_OF_MONTH) - 1);
        // The period wheel's items fill only after the date is turned, and OK needs a period.
        assertTrue(waitFor(() -> !((List<?>) field(wheels.findViewById(R.id.city_loop_4), "items")).isEmpty()));
        wheels.findViewById(R.id.dialog_select_ok).performClick();
        assertTrue(waitFor(again::isFinishing));
        com.alibaba.fastjson.JSONObject record = server.find("lessons", "lessonArrangeCode", "C101A-01").getJSONArray("students").getJSONObject(0);
        // The chosen Sunday and its period are stored on lesson 01's first student.
        assertEquals("周日", record.getString("repeatWhatDay"));
        assertEquals("14:00-15:30", record.getString("repeatLessonPeriod"));
    }

    @Test
    public void teachingWeekOpensALessonAndTheMonthIsCounted() throws Exception {
        signIn("13800000003");
        Activity week = hall("Schedule");
        RecyclerView rows = week.findViewById(R.id.recyc_acti_my_schedule_content);
        // The teacher's week lists three lessons, and the first opens the teacher's lesson detail.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3));
        row(rows, 0).performClick();
        TeacherCourseDetailActivity lesson = (TeacherCourseDetailActivity) next(week);
        assertTrue(waitFor(() -> text(lesson, R.id.tv_acti_mc_title).equals("少儿素描基础")));
        week.findViewById(R.id.iv_acti_my_schedule_rili).performClick();
        // The request intent is kept for handing the month's result back at the end.
        Intent asked = shadowOf(week).peekNextStartedActivityForResult().intent;
        Activity month = next(week);
        assertTrue(waitFor(() -> text(month, R.id.tv_acti_my_schedule_completed).matches("已完成: \\d+")));
        assertTrue(text(month, R.id.tv_acti_my_schedule_upcomming).matches("待办:\\d+"));
        // A lesson on the next month's first morning is not among this month's.
        String counts = text(month, R.id.tv_acti_my_schedule_completed) + text(month, R.id.tv_acti_my_schedule_upcomming);
        // The first of next month at hour 9, in the default zone.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.add(Calendar.MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 9);
        // Copies a lesson of the class under a new code, so the added lesson differs only in its
        // code and start.
        com.alibaba.fastjson.JSONObject later = (com.alibaba.fastjson.JSONObject) server.find("lessons", "clazzCode", "C101A").clone();
        later.put("lessonArrangeCode", "C101A-99");
        // startDate is stored in seconds.
        later.put("startDate", first.getTimeInMillis() / 1000);
        server.table("lessons").add(later);
        // A second month screen reloads the counts, which must equal those read before the lesson
        // was added.
        week.findViewById(R.id.iv_acti_my_schedule_rili).performClick();
        Activity again = next(week);
        assertTrue(waitFor(() -> text(again, R.id.tv_acti_my_schedule_upcomming).matches("待办:\\d+")));
        assertEquals(counts, text(again, R.id.tv_acti_my_schedule_completed) + text(again, R.id.tv_acti_my_schedule_upcomming));
        // This-week sets the month's result. A far week then empties the list before the result
        // brings the three lessons back.
        month.findViewById(R.id.tv_acti_my_schedule_thisweek).performClick();
        farWeek(week).performClick();
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 0));
        shadowOf(week).receiveResult(asked, shadowOf(month).getResultCode(), shadowOf(month).getResultIntent());
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 3));
    }

    @Test
    public void knowledgeBaseOpensAnArticle() throws Exception {
        signIn("13800000003");
        Activity business = Robolectric.buildActivity(com.lanvizo.artedu.activity.BusinessManageActivity.class).setup().get();
        business.findViewById(R.id.knowledge_lin).performClick();
        Activity knowledge = next(business);
        ListView list = knowledge.findViewById(R.id.knowledge_lv_content);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        click(list, 1);
        // The article opens in a web screen, which receives a WebParams extra.
        Intent web = shadowOf(knowledge).getNextStartedActivity();
        com.lanvizo.artedu.bean.WebParams page = (com.lanvizo.artedu.bean.WebParams) web.getSerializableExtra("webParams");
        assertTrue(page.getUrl().endsWith("knowledge"));
        // The page's JSON data carries the id of the second article, 2.
        assertEquals("2", String.valueOf(((java.util.Map<?, ?>) page.getWebJson().get("data")).get("id")));
    }

    static View cell(Activity office, int position) throws Exception {
        android.widget.GridView grid = office.findViewById(R.id.office_time_content);
        // The office grid must hold 35 cells before any is built.
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 35));
        // Builds a new cell view with no recycled view and returns its check view.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_office_check);
    }

    /** Leaves the office-hours screen the way back does, once its venue strip is laid out. */
    static void leave(Activity office) throws Exception {
        // Waits for the header banner's first venue row, then presses back, after which the test
        // expects the chosen hours on the server.
        row(office.findViewById(R.id.office_rv_headerBanner), 0);
        office.onBackPressed();
    }

    /** The screen that the first item of the hall's 坐班管理 opens. */
    static Activity officeItem() throws Exception {
        Activity items = hall("ManageClass");
        ListView goods = items.findViewById(R.id.teacher_goods_list);
        assertTrue(waitFor(() -> goods.getAdapter().getCount() == 2 && rowShown(goods)));
        click(goods, 0);
        // The office screen starts asynchronously, so the wait must come before next.
        assertTrue(waitFor(() -> shadowOf(items).peekNextStartedActivity() != null));
        return next(items);
    }

    @Test
    public void officeHoursAreSetAtMyVenue() throws Exception {
        signIn("13800000003");
        Activity office = officeItem();
        // The first goods item passes its id, 101, to the office screen.
        assertEquals("101", office.getIntent().getStringExtra("itemId"));
        assertTrue(cell(office, 15).isEnabled());
        cell(office, 0).performClick();
        leave(office);
        // Checking cell 0 and leaving stores the 08:00-10:00 slice at address 1.
        assertTrue(waitFor(() -> server.find("office_hours", "timeSlice", "08:00-10:00") != null));
        assertEquals("1", server.find("office_hours", "timeSlice", "08:00-10:00").getString("addressId"));
    }

    @Test
    public void venueIsChosenForOfficeHours() throws Exception {
        signIn("13800000003");
        // With the teacher's venues cleared, the same item opens the venue chooser instead of the
        // office grid.
        server.table("teacher_venues").clear();
        Activity choose = officeItem();
        assertTrue(waitFor(() -> text(choose, R.id.select_organization_count).equals("共有1家可选机构")));
        // Commit stays disabled until a venue is picked.
        assertTrue(!choose.findViewById(R.id.select_commit_tv).isEnabled());
        ListView list = choose.findViewById(R.id.select_organization_list);
        assertTrue(rowShown(list));
        item(list, 0).findViewById(R.id.item_select_organization_layout).performClick();
        choose.findViewById(R.id.select_commit_tv).performClick();
        Activity office = next(choose);
        cell(office, 8).performClick();
        leave(office);
        // Picking the venue, then a cell, then leaving stores the teacher's venue with address 1.
        assertTrue(waitFor(() -> server.find("teacher_venues", "addressId", "1") != null));
    }
}
