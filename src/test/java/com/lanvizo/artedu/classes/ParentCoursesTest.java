/*
 * Drives the parent side of the app under Robolectric. Each test signs in, opens a screen through
 * a hall entry or by building the activity with the extras it reads, taps views, and checks shown
 * text, toasts and records on the shared test server. Screens chain through next, which builds
 * whatever activity the current one last started, so every step must start a screen before next is
 * called. Results that a finished screen would return are passed back by hand with receiveResult,
 * using the request intent peeked when the screen was started. TeacherClassesTest reuses the
 * static helpers.
 */
package com.lanvizo.artedu.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.CityListActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.consumer.CourseDetailActivity;
import com.lanvizo.artedu.adapter.ScheduleTopAdapter;
import com.lanvizo.artedu.bean.OrderDetilsBean;
import com.lanvizo.artedu.bean.ProduceBean;
import com.lanvizo.artedu.utils.Cocos2dxAPIConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** A parent's courses: the hall's "Course" entry, a class's lessons and what the parent asks of one. */
public class ParentCoursesTest extends AppTest {

    /** Lets the hall jump and builds the screen it starts. */
    static Activity hall(String entry) throws Exception {
        // A bare host activity serves as the context for the jump, and its shadow records the
        // activity the jump starts so that next can read it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The config holds its context in a static field, so the field has to point at this host
        // before jumpApp runs. Otherwise the start is recorded on another context and next finds
        // no intent.
        Cocos2dxAPIConfig.context = host;
        // Sleeps just over one second of wall-clock time before the jump; this delay passes in
        // real time, not on the Robolectric clock.
        Thread.sleep(1100);
        Cocos2dxAPIConfig.jumpApp(entry, "");
        return next(host);
    }

    /**
     * Builds, creates and resumes the activity that from last started, using that same intent so
     * its extras reach the new screen. getNextStartedActivity removes the intent from the shadow's
     * queue, so each start can be consumed only once. If no start was recorded, the intent is null
     * and the call throws a NullPointerException.
     */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded is rethrown unchecked, so callers need not
            // declare ClassNotFoundException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the parent's course detail for a class code straight from an intent, skipping the
     * course list. The student id is always 1.
     */
    static CourseDetailActivity detail(String clazzCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("classCode", clazzCode).putExtra("studentId", 1);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    /**
     * The view must be a TextView. String.valueOf turns a null text into the string "null" rather
     * than throwing.
     */
    static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** The row as the user sees it on screen. */
    static View row(RecyclerView list, int position) throws Exception {
        // The row counts only once the list shows rows and a holder exists for that position, so
        // the returned itemView is laid out. If the wait gives false, the assertion fails the
        // test.
        assertTrue(waitFor(() -> rowShown(list) && list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A week of this year's strip far from today's, where no lesson lies. */
    static View farWeek(Activity week) throws Exception {
        RecyclerView top = week.findViewById(R.id.recyc_acti_my_schedule_top);
        // Takes the strip's last item when the current month is January to June, and its first
        // item otherwise, so the week lies at the opposite end of the year. For example, in March
        // (MONTH 2) it takes getItemCount() - 1.
        int far = Calendar.getInstance().get(Calendar.MONTH) < 6 ? top.getAdapter().getItemCount() - 1 : 0;
        // Scrolling first lets the strip create a holder for that far position, which row then
        // waits for.
        top.scrollToPosition(far);
        return row(top, far);
    }

    /** The lesson's help sheet entry. */
    static Activity help(Activity detail, int entry) throws Exception {
        RecyclerView lessons = detail.findViewById(R.id.recyc_acti_cd);
        // The lesson adapter is set and filled after the screen starts, so the first row exists
        // only after this wait.
        assertTrue(waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() > 0));
        row(lessons, 0).findViewById(R.id.but_help).performClick();
        // The help button opens a popup window. The application's shadow returns the latest popup,
        // and clicking the entry inside it starts the screen that next builds.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return next(detail);
    }

    /**
     * Types the reason and taps the title bar's right text, which sends the form. The leave, stop
     * and resume forms all use it.
     */
    static void submit(Activity form, String reason) {
        ((TextView) form.findViewById(R.id.et_acti_resum_class_data)).setText(reason);
        ((com.lanvizo.artedu.utils.TitleCommonLayout) form.findViewById(R.id.top_title)).getTitleBarRightTv().performClick();
    }

    @Test
    public void myCoursesOpenAClassAndItsMakeUpTimeIsConfirmed() throws Exception {
        signIn("13800000001");
        Activity courses = hall("Course");
        RecyclerView list = courses.findViewById(R.id.recyc_acti_mc_class_list);
        // The first parent's course list holds four classes, and the first row opens the class
        // checked below.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 4));
        row(list, 0).performClick();
        Activity detail = next(courses);
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_mc_title).equals("少儿素描基础")));
        assertEquals("已安排补课时间", text(detail, R.id.tv_acti_course_detail_clStatus));
        assertTrue(detail.findViewById(R.id.but_acti_cd_leace_canle).isShown());
        // Confirming the make-up time must set the status, hide the cancel-leave button, put the
        // period in the small status line, and update the first lesson row too.
        detail.findViewById(R.id.but_acti_cd_confirm).performClick();
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_course_detail_clStatus).equals("已请假")));
        assertFalse(detail.findViewById(R.id.but_acti_cd_leace_canle).isShown());
        assertTrue(text(detail, R.id.tv_acti_course_detail_clStatusmall).contains("18:00-19:30"));
        RecyclerView lessons = detail.findViewById(R.id.recyc_acti_cd);
        assertTrue(waitFor(() -> "已请假".equals(((TextView) row(lessons, 0).findViewById(R.id.tv_item_cd_status)).getText().toString())));
    }

    @Test
    public void aClassWithNoLessonsYetOpens() throws Exception {
        signIn("13800000001");
        // Sets the class's lesson count to zero on the test server before the detail loads, so its
        // progress reads 0/0.
        server.find("classes", "clazzCode", "C102A").put("lessonCount", 0);
        CourseDetailActivity detail = detail("C102A");
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_mc_schedule).equals("0/0")));
        // The click has no assertion after it; the test only requires that a class with no lessons
        // does not throw here.
        detail.findViewById(R.id.click_page_lin).performClick();
    }

    @Test
    public void leaveIsAskedForAndCancelled() throws Exception {
        signIn("13800000001");
        Activity leave = help(detail("C102A"), R.id.tv_pop_couhelp_leave);
        // A single space counts as empty. The form answers with a toast and stays open, so the
        // second submit reuses the same activity.
        submit(leave, " ");
        assertEquals("请假理由不能为空", ShadowToast.getTextOfLatestToast());
        submit(leave, "发烧了");
        assertTrue(waitFor(leave::isFinishing));
        // A fresh detail reloads from the server and so shows the leave the finished form sent.
        CourseDetailActivity detail = detail("C102A");
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_course_detail_clStatus).equals("请假中")));
        detail.findViewById(R.id.but_acti_cd_leace_canle).performClick();
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_course_detail_clStatus).equals("课程未开始")));
    }

    @Test
    public void renewalOpensTheCourseGoods() throws Exception {
        signIn("13800000001");
        Activity goods = help(detail("C102A"), R.id.tv_pop_couhelp_renewal_fee);
        // The renewal entry just clicked must be visible in that popup.
        assertEquals(View.VISIBLE, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_couhelp_renewal_fee).getVisibility());
        // The goods screen receives the course as a serialized ProduceBean extra, here the one
        // with id 109.
        ProduceBean course = (ProduceBean) goods.getIntent().getSerializableExtra("produceBean");
        assertEquals("109", course.getId());
        assertEquals("少儿舞蹈启蒙", text(goods, R.id.comm_tv_center));
    }

    @Test
    public void classIsSuspendedAndResumed() throws Exception {
        signIn("13800000001");
        Activity stop = help(detail("C102A"), R.id.tv_pop_couhelp_suspension);
        assertEquals("停课申请", text(stop, R.id.comm_tv_center));
        submit(stop, "出差一个月");
        assertTrue(waitFor(stop::isFinishing));
        CourseDetailActivity detail = detail("C102A");
        // After the stop, the reason shows in the small status line, and the lesson's help button
        // reads as the resume request.
        assertTrue(waitFor(() -> text(detail, R.id.tv_acti_course_detail_clStatusmall).equals("出差一个月")));
        RecyclerView lessons = detail.findViewById(R.id.recyc_acti_cd);
        View resume = row(lessons, 0).findViewById(R.id.but_help);
        assertEquals("复课申请", ((TextView) resume).getText().toString());
        // The resume button starts its form directly, with no popup in between.
        resume.performClick();
        Activity again = next(detail);
        submit(again, "回来了");
        assertTrue(waitFor(again::isFinishing));
        CourseDetailActivity resumed = detail("C102A");
        assertTrue(waitFor(() -> text(resumed, R.id.tv_acti_course_detail_clStatus).equals("课程未开始")));
    }

    @Test
    public void weekScheduleMonthTotalsAndBackToThisWeek() throws Exception {
        signIn("13800000001");
        Activity week = hall("Schedule");
        RecyclerView rows = week.findViewById(R.id.recyc_acti_my_schedule_content);
        // Both lessons are on the screen, under a strip of several weeks.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2 && rowShown(rows) && rows.getChildCount() == 2 && onScreen(rows.getChildAt(1))));
        // More than two strip children means several weeks are drawn above the lessons.
        assertTrue(((RecyclerView) week.findViewById(R.id.recyc_acti_my_schedule_top)).getChildCount() > 2);
        // This year's strip holds this week, marked.
        ScheduleTopAdapter strip = (ScheduleTopAdapter) ((RecyclerView) week.findViewById(R.id.recyc_acti_my_schedule_top)).getAdapter();
        // At least one strip item must carry the check mark.
        assertTrue(java.util.stream.IntStream.range(0, strip.getItemCount()).anyMatch(i -> strip.getItem(i).isCheck()));
        farWeek(week).performClick();
        // The far week has no lessons, so the list empties and the empty-schedule text shows.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 0));
        assertEquals("暂无日程", text(week, R.id.tv_defalut_map_top));
        week.findViewById(R.id.iv_acti_my_schedule_rili).performClick();
        // The peek leaves the for-result intent queued, so next can still consume it. The peeked
        // intent is kept to serve as the request when the month's result is handed back.
        Intent asked = shadowOf(week).peekNextStartedActivityForResult().intent;
        Activity month = next(week);
        assertTrue(waitFor(() -> text(month, R.id.tv_acti_my_schedule_leaved).matches("已请假: \\d+")));
        // This-week on the month screen sets its result. The week screen gets it only through the
        // receiveResult below, after which both lessons are listed again.
        month.findViewById(R.id.tv_acti_my_schedule_thisweek).performClick();
        shadowOf(week).receiveResult(asked, shadowOf(month).getResultCode(), shadowOf(month).getResultIntent());
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));
    }

    @Test
    public void classIsTransferredToAnotherVenue() throws Exception {
        signIn("13800000001");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.44);
        here.setTime(System.currentTimeMillis());
        // Gives the location service a last-known GPS fix with the current time, for screens in
        // the transfer flow that ask for the device position.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity reason = help(detail("C106A"), R.id.tv_pop_couhelp_change);
        reason.findViewById(R.id.but_acti_changecls_next).performClick();
        // Next with an empty description is refused by toast, and the screen stays, so the same
        // activity is filled in and tapped again.
        assertEquals("转班描述不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) reason.findViewById(R.id.et_acti_changecls_reson)).setText("离家太远");
        reason.findViewById(R.id.but_acti_changecls_next).performClick();
        Activity venues = next(reason);
        RecyclerView list = venues.findViewById(R.id.recyc_acti_chacls_mechnism);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Picking a city lists the venues afresh, each once.
        venues.findViewById(R.id.lin_acti_chclas_mechanism_city).performClick();
        Activity cities = next(venues);
        ListView names = cities.findViewById(R.id.city_list_content);
        assertTrue(waitFor(() -> names.getAdapter().getCount() > 0));
        // With a null view, the click picks the first city. The city screen then holds a result
        // code and intent, which go to the venue screen as if returned from CityListActivity.
        names.performItemClick(null, 0, 0);
        shadowOf(venues).receiveResult(new Intent(venues, CityListActivity.class), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // Waits for the count text to be rewritten after the city change. The list must still hold
        // two venues, so the refresh replaced the rows rather than adding to them.
        assertTrue(waitFor(() -> text(venues, R.id.tv_acti_chclas_mechanism_num).endsWith("场地")));
        assertEquals("共有2家可选场地", text(venues, R.id.tv_acti_chclas_mechanism_num));
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        venues.findViewById(R.id.but_acti_chclas_mechanismnext).performClick();
        Activity classes = next(venues);
        RecyclerView found = classes.findViewById(R.id.recyc_acti_trans_to_cls);
        assertTrue(waitFor(() -> found.getAdapter().getItemCount() == 1));
        row(found, 0).performClick();
        assertTrue(waitFor(() -> text(classes, R.id.tv_acti_trans_to_cls_tishi).startsWith("原班级进度")));
        classes.findViewById(R.id.but_acti_trans_to_cls_next).performClick();
        // The next screen starts only after the tap's work completes, so the wait comes before
        // next consumes the intent.
        assertTrue(waitFor(() -> shadowOf(classes).peekNextStartedActivity() != null));
        assertEquals("转班申请", text(next(classes), R.id.comm_tv_center));
        // The target class C106B on the server must now list the transferred student.
        assertTrue(server.find("classes", "clazzCode", "C106B").getJSONArray("students").toString().contains("Lin Xiaoyu"));
    }

    /** The lesson after the first one, as the parent swipes the lesson pager by one page (the list's width). */
    static CourseDetailActivity secondLesson() throws Exception {
        CourseDetailActivity detail = detail("C101A");
        RecyclerView lessons = detail.findViewById(R.id.recyc_acti_cd);
        assertTrue(waitFor(() -> lessons.getAdapter() != null));
        // Waiting for the first row means the list is laid out and getWidth is not zero; at zero
        // width the loop below would not scroll at all.
        row(lessons, 0);
        // Scrolls at most 40 pixels per step until one full width has moved, with the last step
        // cut to what is left. A 1010-pixel list, for example, takes 25 steps of 40 and one of 10.
        for (int x = 0; x < lessons.getWidth(); x += 40) {
            lessons.scrollBy(Math.min(40, lessons.getWidth() - x), 0);
        }
        return detail;
    }

    @Test
    public void teacherIsRated() throws Exception {
        signIn("13800000001");
        CourseDetailActivity detail = secondLesson();
        assertEquals("线条大胆，构图完整，进步很快", text(detail, R.id.tv_laypar_re_evaluation));
        detail.findViewById(R.id.but_acti_cd_go_evaluation_techer).performClick();
        // Peeking keeps the request intent for the receiveResult below while leaving it queued for
        // next.
        Intent asked = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity rate = next(detail);
        rate.findViewById(R.id.but_acti_evtecher_confirm).performClick();
        // Confirming with no stars is refused by toast, and the rating screen stays open.
        assertEquals("请为老师评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.rb_acti_evtecher_star)).setRating(4.5f);
        ((android.view.ViewGroup) rate.findViewById(R.id.tag_radio)).getChildAt(1).performClick();
        ((TextView) rate.findViewById(R.id.et_acti_evtecher_yijian)).setText("讲得生动");
        rate.findViewById(R.id.but_acti_evtecher_confirm).performClick();
        assertTrue(waitFor(rate::isFinishing));
        // Only the result code goes back, with no data intent. The detail must then show the typed
        // comment as the parent's evaluation.
        shadowOf(detail).receiveResult(asked, shadowOf(rate).getResultCode(), null);
        assertTrue(waitFor(() -> text(detail, R.id.tv_laypar_re_parents_evaluation).equals("讲得生动")));
    }

    @Test
    public void praiseIsSharedAndTheVenueOpensInAMapApp() throws Exception {
        signIn("13800000001");
        CourseDetailActivity detail = secondLesson();
        detail.findViewById(R.id.but_laypar_re_share).performClick();
        Thread.sleep(1000); // ButtonFastpoint ignores a tap within a second of the last one, even another test's
        ShadowDialog.getLatestDialog().findViewById(R.id.shard_wx).performClick();
        // The share dialog's first channel ends in this toast in the test environment.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.tv_acti_mc_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        // The map intent's data string carries the venue's coordinates in a tocoord parameter.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().contains("tocoord=31.1925,121.4375"));
    }

    /** The offline course and activity details ask for venue, teacher and period, or city, session and venue. */
    @Test
    public void courseTimeAndActivitySessionArePicked() throws Exception {
        signIn("13800000001");
        // The course picker offers the days left in this month: item 101 teaches every weekday too, and
        // on a month's last day the device is in a zone where it is not that day yet, or already the 1st.
        for (int day = 1; day <= 5; day++) {
            server.find("items", "id", 101).getJSONArray("periods").add(com.alibaba.fastjson.JSON.parseObject("{\"whatDay\":" + day + ",\"lessonPeriod\":\"18:00-19:30\"}"));
        }
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // Tries GMT-12 and then GMT+14, stopping as soon as today is not the month's last day. At
        // 05:00 UTC on a 31st, GMT-12 gives 17:00 on the 30th and the loop breaks. At 13:00 UTC,
        // GMT-12 is still the 31st, so GMT+14 is set, where it is already the 1st.
        for (String other : new String[]{"GMT-12", "GMT+14"}) {
            java.util.Calendar now = java.util.Calendar.getInstance();
            if (now.get(java.util.Calendar.DAY_OF_MONTH) < now.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
                break;
            }
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(other));
        }
        try {
            pick();
            nextMonthsFirstDay();
        } finally {
            // Puts the original default zone back even if a step fails, so later tests are not run
            // in the shifted zone.
            java.util.TimeZone.setDefault(zone);
        }
    }

    private static void pick() throws Exception {
        // Opens item 101 with type 2 and item 103 with type 3 in turn. Each row pairs the goods
        // id, the offline type and the name expected in the detail.
        for (String[] item : new String[][]{{"101", "2", "少儿素描基础"}, {"103", "3", "春季写生营"}}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsOffLineActivity.class)
                    .putExtra("goodsID", item[0]).putExtra("offLineType", item[1]);
            Activity details = Robolectric.buildActivity(DetailsOffLineActivity.class, intent).setup().get();
            assertTrue(waitFor(() -> text(details, R.id.detail_name).equals(item[2])));
            details.findViewById(R.id.detail_buy).performClick();
            Dialog pick = null;
            // Several dialogs may have been shown. The last one that contains an order button is
            // taken as the pick sheet.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                pick = d.findViewById(R.id.to_order) != null ? d : pick;
            }
            // Only the type-2 sheet is tapped with nothing chosen, and it must ask for a teacher.
            if (item[1].equals("2")) {
                pick.findViewById(R.id.to_order).performClick();
                assertEquals("请选择老师", ShadowToast.getTextOfLatestToast());
            }
            GridView times = pick.findViewById(R.id.activity_time_gridview);
            // The sheet is copied into an effectively final local so the lambdas below may capture
            // it.
            Dialog chosen = pick;
            if (item[1].equals("2")) {
                String period = chooseVenueTeacherAndPeriod(chosen);
                chosen.findViewById(R.id.to_order).performClick();
                assertTrue(waitFor(() -> !chosen.isShowing() && shadowOf(details).peekNextStartedActivity() != null));
                OrderDetilsBean order = (OrderDetilsBean) shadowOf(details).getNextStartedActivity().getSerializableExtra("postOrderBean");
                // Joins teacher, venue id and period with bars, so a single comparison shows all
                // three if any differs.
                assertEquals("Chen Teacher|2|" + period, order.getTeacher_name() + "|" + order.getAddressId() + "|" + order.getLessonPeriod());
                // The type-2 item ends here, and the activity checks below apply only to type 3.
                continue;
            }
            RecyclerView places = pick.findViewById(R.id.active_place_recy);
            assertTrue(waitFor(() -> times.getAdapter().getCount() > 0 && places.getAdapter().getItemCount() > 0));
            assertTrue(waitFor(() -> onScreen(chosen.findViewById(R.id.city_gridview)) && onScreen(times) && onScreen(places.getChildAt(0))
                    && onScreen(chosen.findViewById(R.id.to_order))));
            // The order tap is repeated on each poll until the sheet is no longer showing.
            assertTrue(waitFor(() -> {
                chosen.findViewById(R.id.to_order).performClick();
                return !chosen.isShowing();
            }));
        }
    }

    /** Shown the next month, the sheet reads that month's times: its 1st is picked, though this month's 1st has passed. */
    private static void nextMonthsFirstDay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsOffLineActivity.class)
                .putExtra("goodsID", "101").putExtra("offLineType", "2");
        Activity details = Robolectric.buildActivity(DetailsOffLineActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> text(details, R.id.detail_name).equals("少儿素描基础")));
        details.findViewById(R.id.detail_buy).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            sheet = d.findViewById(R.id.to_order) != null ? d : sheet;
        }
        GridView periods = sheet.findViewById(R.id.activity_time_gridview);
        assertTrue(waitFor(() -> periods.getCount() > 0));
        sheet.findViewById(R.id.iv_acti_appcour_nextmonth).performClick();
        com.haibin.calendarview.CalendarView calendar = sheet.findViewById(R.id.calendarView_acti_appcour_datemonth);
        // First of next month: add a month, then set the day to 1.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, 1);
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Treats the calendar as seven equal columns with Sunday first, and takes the middle of
        // the 1st's column. For a Wednesday (DAY_OF_WEEK 4) on a 700-pixel view, x is (4 - 1 +
        // 0.5) * 100 = 350. A y of 1 hits the top row, which holds the 1st.
        float x = (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + 0.5f) * calendar.getWidth() / 7;
        // Down and up are sent again on each poll until the selection is the 1st. getMonth is
        // compared with Calendar's zero-based MONTH plus one.
        assertTrue(waitFor(() -> {
            calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 1, 0));
            calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 1, 0));
            com.haibin.calendarview.Calendar picked = calendar.getSelectedCalendar();
            return picked.getMonth() == first.get(Calendar.MONTH) + 1 && picked.getDay() == 1;
        }));
    }

    /**
     * The course sheet as the user sees it: venues, teachers, periods and 立即下单 each drawn inside the
     * dialog's window (the periods below the calendar, scrolled to). Picks the second venue, its one
     * teacher and the day's last period, each after the answers to the pick before have come.
     */
    private static String chooseVenueTeacherAndPeriod(Dialog sheet) throws Exception {
        RecyclerView venues = sheet.findViewById(R.id.class_place_recy);
        RecyclerView teachers = sheet.findViewById(R.id.class_tch_recy);
        GridView periods = sheet.findViewById(R.id.activity_time_gridview);
        // A one-element array lets the anonymous observer increment a count that the lambdas can
        // read. Each data-set change of the period grid adds one.
        int[] refreshed = new int[1];
        periods.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed[0]++;
            }
        });
        // A first refresh plus two teachers marks the sheet's initial answers as arrived.
        assertTrue(waitFor(() -> refreshed[0] > 0 && teachers.getAdapter().getItemCount() == 2));
        assertTrue(onScreen(venues) && onScreen(teachers) && onScreen(sheet.findViewById(R.id.to_order)));
        venues.scrollToPosition(1);
        assertTrue(waitFor(() -> venues.findViewHolderForAdapterPosition(1) != null));
        // The count is saved before each pick, so the wait sees a refresh caused by that pick and
        // not an earlier one.
        int before = refreshed[0];
        venues.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(waitFor(() -> teachers.getAdapter().getItemCount() == 1 && refreshed[0] > before));
        int again = refreshed[0];
        teachers.getChildAt(0).performClick();
        assertTrue(waitFor(() -> refreshed[0] > again));
        // Every period must be drawn as a child, so the last index has a view to click and read.
        assertTrue(waitFor(() -> onScreen(periods) && periods.getChildCount() == periods.getCount()));
        int last = periods.getCount() - 1;
        shadowOf(periods).performItemClick(last);
        // Returns the clicked period's text for the order check in pick.
        return ((TextView) periods.getChildAt(last).findViewById(R.id.choosetime_tv)).getText().toString();
    }
}
