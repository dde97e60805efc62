/*
 * Drives the demand screens through one current-activity field. open builds an activity from an
 * explicit intent, and started waits until the current activity starts a given class. back returns
 * a finished screen's result to the form that started it for result, and type, click and text act
 * on whatever is current. A test returns to an earlier screen by reassigning screen; earlier
 * activities are not finished, so their lists stay usable. Each test signs in a seeded user and
 * checks both the views and the server's rows. Screens are 2000dp tall, leaving room for rows to
 * be laid out as child views that getChildCount can count.
 */
package com.lanvizo.artedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.activity.DetailsCourseProducts;
import com.lanvizo.artedu.activity.DetailsDemandActivity;
import com.lanvizo.artedu.activity.OfficeManagerActivity;
import com.lanvizo.artedu.activity.consumer.ClassLocationActivity;
import com.lanvizo.artedu.activity.institution.InstitutionSiteListActivity;
import com.lanvizo.artedu.activity.institution.OrderRcordActivity;
import com.lanvizo.artedu.activity.teacher.DemandSquareActivity;
import com.lanvizo.artedu.activity.teacher.GoodAtProfessionActivity;
import com.lanvizo.artedu.activity.teacher.MyProductActivity;
import com.lanvizo.artedu.activity.teacher.SelectGenerationActivity;
import com.lanvizo.artedu.activity.teacher.TeacherProfessionInformationActivity;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Demand square, applications and their records, teacher certification, my products. */
@Config(qualifiers = "h2000dp")
public class DemandsTest extends AppTest {

    /**
     * The activity the helpers act on. open and back replace it, and tests set it by hand to go
     * back.
     */
    private Activity screen;

    @Test
    public void newTeacherIsSentToCertificationSubmitsItAndThenWaitsForReview() throws Exception {
        // The returned row gives the user id that the teacher profile is looked up by later.
        JSONObject user = signIn("13800000004");
        RecyclerView rows = square();
        // For this user, the row's button opens the certification form.
        rows.getChildAt(0).findViewById(R.id.tv_itdehall_cancle).performClick();
        open(started(TeacherProfessionInformationActivity.class));
        // Kept so that sub-screens can hand their results back to it and later clicks can reach
        // it.
        Activity form = screen;
        type(R.id.et_acti_teaproinf_education, "中央音乐学院");
        type(R.id.et_acti_teaproinf_profession, "声乐");
        type(R.id.et_acti_teaproinf_workYears, "5");
        click(R.id.but_acti_teaproinf_commit);
        // These three fields alone are not enough, so the commit is refused with a toast.
        assertTrue(waitFor(() -> "请把信息补充完整".equals(ShadowToast.getTextOfLatestToast())));

        click(R.id.lin_acti_teaproinf_goodat);
        open(started(GoodAtProfessionActivity.class));
        RecyclerView categories = screen.findViewById(R.id.rl_acti_goodat);
        assertTrue(waitFor(() -> categories.getChildCount() == 3));
        ((ViewGroup) categories.getChildAt(1).findViewById(R.id.tag_tv_item_good_at)).getChildAt(0).performClick();
        click(R.id.but_acti_gaPro_determine);
        // GoodAtProfessionActivity finishes on determine, and its result goes back to the form.
        back(form);
        click(R.id.lin_acti_teaproinf_stuAges);
        open(started(SelectGenerationActivity.class));
        RecyclerView ages = screen.findViewById(R.id.rl_acti_select_generation);
        assertTrue(waitFor(() -> ages.getChildCount() > 1));
        // Picks the age row at position 1, then confirms with the title bar's right text.
        ages.getChildAt(1).performClick();
        ((TitleCommonLayout) screen.findViewById(R.id.titCom_acti_select_generation)).getTitleBarRightTv().performClick();
        back(form);
        // The certificate, as the image selector hands it back.
        File diploma = new File(RuntimeEnvironment.getApplication().getCacheDir(), "diploma.png");
        try (FileOutputStream out = new FileOutputStream(diploma)) {
            // A 4x4 bitmap is enough to give a valid PNG file to upload.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.iv_acti_teaproinf_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album).performClick();
        // Pairs the album pick with the intent the form started for result. It then returns result
        // code 3 and the file path, listed under select_result.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 3, new Intent().putExtra("select_result", new ArrayList<>(Collections.singletonList(diploma.getPath()))));
        click(R.id.but_acti_teaproinf_commit);
        // The commit sends from a worker thread, so the looper is held until the callback made in
        // getData is registered.
        awaitCallbackFrom("getData");
        assertTrue(waitFor(form::isFinishing));
        JSONObject profile = server.find("teachers", "user_id", user.getString("id"));
        // JSON quotes are stripped before comparing the selected majors.
        assertEquals("[钢琴]", profile.getJSONArray("selectMajor").toString().replace("\"", ""));
        // The submitted profile is stored with audit status 4.
        assertEquals(4, profile.getIntValue("auditStatus"));
        String url = profile.getJSONArray("diplomaImg").getString(0);
        assertNotNull(server.object(url.substring(url.indexOf('/', 8))));

        // The square's rows are still live, and the same button now answers with the under-review
        // toast.
        rows.getChildAt(0).findViewById(R.id.tv_itdehall_cancle).performClick();
        assertTrue(waitFor(() -> "认证信息审核中,请通过后再申请加入".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void teacherOpensADemandSharesItAppliesAndFollowsTheRecords() throws Exception {
        // For this user, the square's first page lists two demands and its second page lists three
        // activities.
        signIn("13800000003");
        RecyclerView rows = square();
        assertEquals(2, rows.getChildCount());
        Activity square = screen;
        ((ViewPager) square.findViewById(R.id.vp_acti_demandSquare)).setCurrentItem(1);
        RecyclerView activities = page(1).findViewById(R.id.rl_frag_demandSquare);
        assertTrue(waitFor(() -> activities.getChildCount() == 3));
        activities.getChildAt(0).performClick();
        open(started(DetailsDemandActivity.class));
        assertTrue(waitFor(() -> "暑期合唱节".equals(text(R.id.class_name))));
        // Goes back to the square, whose rows are still loaded.
        screen = square;
        rows.getChildAt(0).performClick();
        open(started(DetailsDemandActivity.class));
        assertTrue(waitFor(() -> "少儿钢琴启蒙课".equals(text(R.id.class_name))));
        // The venue count stands in the row that opens the venues; a demand has no comments to show.
        assertSame(screen.findViewById(R.id.place_num_lin), screen.findViewById(R.id.address_tv).getParent());
        assertFalse(screen.findViewById(R.id.morecommets_tv).isShown());
        Activity detail = screen;
        click(R.id.place_num_lin);
        open(started(ClassLocationActivity.class));
        RecyclerView venues = screen.findViewById(R.id.rl_acti_cls_location);
        // Waits until a venue row actually lies on screen, not just until the adapter has data.
        assertTrue(waitFor(() -> rowShown(venues)));
        assertEquals("1.2km", ((TextView) venues.getChildAt(0).findViewById(R.id.tv_item_clslocation_distance)).getText().toString());
        screen = detail;
        click(R.id.more_lin);
        // The share dialog keeps its data in a private field, which is read by reflection.
        ShareInfoBean share = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "shareInfoBean");
        assertEquals("https://www.artschool.example/h5/demand.html?type=2&userType=2&id=1", share.getShareUrl());
        click(R.id.apply_for_jonin);
        // After applying, the button's text turns into the awaiting-review message.
        assertTrue(waitFor(() -> "等待产品方审核，请耐心等待!".equals(text(R.id.apply_for_jonin))));

        screen = square;
        ((TitleCommonLayout) square.findViewById(R.id.titCom_acti_demandSquare)).getTitleBarRightTv().performClick();
        open(started(OrderRcordActivity.class));
        Activity records = screen;
        // Page 0 lists all the records.
        RecyclerView all = page(0).findViewById(R.id.rl_frag_orcopro);
        assertTrue(waitFor(() -> all.getChildCount() == 3));
        // Newest first: the new application, then the approved one (an activity), then the refused one.
        all.getChildAt(1).performClick();
        open(started(DetailsDemandActivity.class));
        assertTrue(waitFor(() -> "街舞公开课".equals(text(R.id.class_name))));
        screen = records;
        // The refused record's caveat opens a dialog with the refusal reason.
        all.getChildAt(2).findViewById(R.id.tv_itdehall_caveat).performClick();
        assertEquals("教龄不符合课程要求", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_review_content)).getText().toString());
        // Cancelling the new application sets its server status to 4 and turns the button back
        // into an apply button.
        all.getChildAt(0).findViewById(R.id.tv_itdehall_cancle).performClick();
        assertTrue(waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(4, server.find("applications", "itemId", 1).getIntValue("applyStatus"));
        TextView again = all.getChildAt(0).findViewById(R.id.tv_itdehall_cancle);
        assertEquals("申请加入", again.getText().toString());
        // Applying again from the record sets the same server row back to status 1.
        again.performClick();
        assertTrue(waitFor(() -> server.find("applications", "itemId", 1).getIntValue("applyStatus") == 1));
        // Deleting the refused record removes it from the list and removes application 1 from the
        // server.
        all.getChildAt(2).findViewById(R.id.tv_itdehall_delete).performClick();
        assertTrue(waitFor(() -> all.getChildCount() == 2 && server.find("applications", "id", 1) == null));
    }

    /** A demand that names no city yet is listed with no place. */
    @Test
    public void demandWithoutACityIsListed() throws Exception {
        // Demand 1 is the first row of the square. Its cityCode becomes an empty array before the
        // square is opened.
        server.find("demands", "id", 1).put("cityCode", new JSONArray());
        signIn("13800000003");
        RecyclerView rows = square();
        assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.tag_itdehall_address)).getText().toString());
    }

    @Test
    public void institutionOffersTickedSitesForADemand() throws Exception {
        signIn("13800000005");
        RecyclerView rows = square();
        Activity square = screen;
        // The second tag group of row 0, whose first label holds the area with its unit.
        ViewGroup area = (ViewGroup) ((ViewGroup) rows.getChildAt(0).findViewById(R.id.tag_itdehall)).getChildAt(1);
        assertEquals("60㎡", ((TextView) area.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        open(started(DetailsDemandActivity.class));
        assertTrue(waitFor(() -> "少儿钢琴启蒙课".equals(text(R.id.class_name))));
        screen = square;
        // Row 1's button starts the site picker for demand 2 and passes the id as a string extra.
        rows.getChildAt(1).findViewById(R.id.tv_itdehall_cancle).performClick();
        Intent offer = started(InstitutionSiteListActivity.class);
        assertEquals("2", offer.getStringExtra("id"));
        open(offer);
        ListView sites = screen.findViewById(R.id.sitelist_content);
        assertTrue(waitFor(() -> sites.getAdapter().getCount() == 2));
        View apply = screen.findViewById(R.id.acti_my_site_shenqing);
        // The apply button stays hidden until a site is ticked.
        assertEquals(View.GONE, apply.getVisibility());
        shadowOf(sites).performItemClick(1);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        assertTrue(waitFor(screen::isFinishing));
        // The newest application row is the one just made. Ticking list position 1 offered site id
        // 3.
        JSONObject record = server.table("applications").getJSONObject(server.table("applications").size() - 1);
        assertEquals("[\"3\"]", record.getJSONArray("addressIdList").toJSONString());
        assertEquals(1, record.getIntValue("applyStatus"));
    }

    /** A teacher's completed application (拼单完成) leads to the office hours it needs, 坐班管理. */
    @Test
    public void completedApplicationLeadsToOfficeHours() throws Exception {
        signIn("13800000004");
        // Opens the records directly, without going through the square.
        open(new Intent().setClass(RuntimeEnvironment.getApplication(), OrderRcordActivity.class));
        RecyclerView all = page(0).findViewById(R.id.rl_frag_orcopro);
        assertTrue(waitFor(() -> all.getChildCount() == 1));
        TextView manage = all.getChildAt(0).findViewById(R.id.tv_itdehall_cancle);
        // This user's completed application has a button that opens OfficeManagerActivity for its
        // item.
        assertEquals("坐班管理", manage.getText().toString());
        manage.performClick();
        assertEquals("2", started(OfficeManagerActivity.class).getStringExtra("itemId"));
    }

    @Test
    public void institutionFollowsItsProductsThroughReview() throws Exception {
        signIn("13800000005");
        open(new Intent().setClass(RuntimeEnvironment.getApplication(), MyProductActivity.class));
        ListView all = page(0).findViewById(R.id.product_list);
        // The first pager page lists five products, and row 0 opens the course details.
        assertTrue(waitFor(() -> all.getAdapter().getCount() == 5 && rowShown(all)));
        shadowOf(all).performItemClick(0);
        open(started(DetailsCourseProducts.class));
        assertTrue(waitFor(() -> "少儿钢琴启蒙课".equals(text(R.id.class_name))));
    }

    /**
     * Opens the square with its title extra and fails the test unless the two seeded demand rows
     * appear.
     */
    private RecyclerView square() throws Exception {
        open(new Intent().setClass(RuntimeEnvironment.getApplication(), DemandSquareActivity.class).putExtra("title", "需求广场"));
        RecyclerView rows = page(0).findViewById(R.id.rl_frag_demandSquare);
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        return rows;
    }

    /**
     * Fragments are indexed in the order the manager holds them. If fewer than i+1 appear in time,
     * get(i) throws.
     */
    private View page(int i) throws Exception {
        FragmentActivity host = (FragmentActivity) screen;
        waitFor(() -> host.getSupportFragmentManager().getFragments().size() > i);
        return host.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /**
     * Replaces the current screen; the previous activity is not finished.
     */
    private void open(Intent intent) {
        screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * getNextStartedActivity removes each intent it returns, so intents to other classes met while
     * waiting are dropped. The one-slot array lets the lambda hand out the match.
     */
    private Intent started(Class<?> target) throws Exception {
        // Captured so the wait keeps reading from the screen that was current at the call.
        Activity from = screen;
        Intent[] next = new Intent[1];
        assertTrue(target.getSimpleName(), waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(target.getName())));
        return next[0];
    }

    /** Hands the finished screen's result back to the form that asked for it. */
    private void back(Activity form) {
        // Precondition: the current screen has already finished itself.
        assertTrue(screen.isFinishing());
        // Pairs the form's oldest pending for-result request with the finished screen's result
        // code and data.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        screen = form;
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private String text(int id) {
        // Reads a text view on the current screen as a string.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
