/*
 * Tests the child list and the add-child form through the ShopScreens helpers hall, tap, next and
 * text, signed in as seed user 13800000001 with the seeded students. The first test makes the
 * second child the default and deletes it, checking the students table after each step. The second
 * fills in the add form, including the birthday wheel, then checks the saved row and the result
 * handed back to the list.
 */
package com.lanvizo.artedu.shop;

import static com.lanvizo.artedu.classes.TeacherClassesTest.spin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AddBabyActivity;
import com.lanvizo.artedu.activity.MyBabyActivity;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ChildrenTest extends ShopScreens {

    @Test
    public void hallChildrenSetDefaultAndDelete() throws Exception {
        signIn("13800000001");
        JSONObject leo = server.find("students", "name", "Leo");
        Activity screen = hall("Baby");
        ListView list = screen.findViewById(R.id.baby_lv_list);
        // The list is filled by a request, so the test waits for at least the two seeded children
        // before reading row 1.
        waitFor(() -> list.getAdapter().getCount() >= 2);
        assertEquals("Leo", text(list.getAdapter().getView(1, null, list), R.id.baby_item_tv_name));
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.baby_item_rb));
        // acquiescence 1 marks the chosen default, and the other child's value becomes 2.
        waitFor(() -> "1".equals(leo.getString("acquiescence")));
        assertEquals("2", server.find("students", "name", "Mia").getString("acquiescence"));
        // Deleting the same row removes Leo from the backend and moves Mia up to position 0.
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.item_delete));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("students", "name", "Leo"));
        assertEquals("Mia", text(list.getAdapter().getView(0, null, list), R.id.baby_item_tv_name));
    }

    @Test
    public void addChildFromMyChildren() throws Exception {
        signIn("13800000001");
        Activity babies = hall("Baby");
        tap(((TitleCommonLayout) babies.findViewById(R.id.mybaby_title)).getTitleRightLayout());
        AddBabyActivity screen = (AddBabyActivity) next(babies);
        TagFlowLayout hobbies = screen.findViewById(R.id.addbaby_gv_like);
        // The four hobby tags come from a request, so tapping before they exist would miss the one
        // at index 1.
        waitFor(() -> hobbies.getChildCount() == 4);
        // The title's 确认 saves; the form shows no second save word that does nothing.
        assertEquals(View.GONE, screen.findViewById(R.id.addbaby_bt_commit).getVisibility());
        tap(screen.findViewById(R.id.addbaby_ll_gender));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok));
        tap(((TitleCommonLayout) screen.findViewById(R.id.addbaby_title)).getTitleRightLayout());
        // Saving with the name still empty is refused with a toast.
        assertEquals("请输入宝宝姓名", ShadowToast.getTextOfLatestToast());
        // The birthday wheel starts on today, whatever the year.
        tap(screen.findViewById(R.id.addbaby_ll_age));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok));
        Calendar now = Calendar.getInstance();
        // The month shown is Calendar.MONTH plus 1, since Calendar counts months from 0.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH),
                text(screen.getWindow().getDecorView(), R.id.addbaby_et_age));
        // The 31st, then February: the day drops to February's last.
        tap(screen.findViewById(R.id.addbaby_ll_age));
        // The day wheel is set to index 30 and the month wheel to index 1; the day must then clamp
        // to February's last day, for example 28 in a common year.
        spin(ShadowDialog.getLatestDialog(), R.id.city_loop_3, 30);
        spin(ShadowDialog.getLatestDialog(), R.id.city_loop_2, 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok));
        assertEquals(now.get(Calendar.YEAR) + "-2-" + new GregorianCalendar(now.get(Calendar.YEAR), Calendar.FEBRUARY, 1).getActualMaximum(Calendar.DAY_OF_MONTH),
                text(screen.getWindow().getDecorView(), R.id.addbaby_et_age));
        ((EditText) screen.findViewById(R.id.addbaby_et_small_name)).setText("Ada");
        tap(hobbies.getChildAt(1));
        tap(((TitleCommonLayout) screen.findViewById(R.id.addbaby_title)).getTitleRightLayout());
        waitFor(screen::isFinishing);
        JSONObject ada = server.find("students", "name", "Ada");
        // The gender dialog was confirmed without a change, and that choice is saved as sex 1.
        assertEquals("1", ada.getString("sex"));
        // Tapping the second tag stores the hobby as the JSON array ["2"].
        assertEquals("[\"2\"]", ada.getString("hobby"));
        // The form returns refreshData as its result, keyed by its own name.
        assertEquals(MyBabyActivity.refreshData, shadowOf(screen).getResultIntent().getStringExtra(MyBabyActivity.refreshData));
        assertTrue(ShadowToast.showedToast("添加成功"));
    }
}
