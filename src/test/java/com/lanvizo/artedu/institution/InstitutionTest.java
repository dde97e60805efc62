/*
 * Robolectric tests of the institution-side screens: teachers and messages, timetable and leave,
 * class schedule, applications, brand and venue lists, addresses, sites, age groups, album upload,
 * the "mine" tab and the entry application. Each flow follows one screen into the next. The test
 * takes the intent a click started from `shadowOf(...).getNextStartedActivity()` or
 * `getNextStartedActivityForResult()` and builds the target activity from it. When the target
 * finishes, its result code and intent go back through `receiveResult`. The `open` helper here
 * takes Object extras, so ints and lists can be passed. `row` builds a list row straight from the
 * adapter. Outcomes are checked against the backend tables and stored objects reached through the
 * inherited `server`.
 */
package com.lanvizo.artedu.institution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsTeacherActivity;
import com.lanvizo.artedu.activity.InTheTeacherActivity;
import com.lanvizo.artedu.activity.TeacherListActivity;
import com.lanvizo.artedu.activity.UploadImgAndVideoActivity;
import com.lanvizo.artedu.activity.teacher.SelectGenerationActivity;
import com.lanvizo.artedu.activity.AddSiteActivity;
import com.lanvizo.artedu.activity.MySiteListActivity;
import com.lanvizo.artedu.activity.AddressListActivity;
import com.lanvizo.artedu.activity.CityListActivity;
import com.lanvizo.artedu.activity.EditorAddressActivity;
import com.lanvizo.artedu.activity.ApplyForActivity;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.activity.HolidayApply;
import com.lanvizo.artedu.activity.MyScheduleDateMonthActivity;
import com.lanvizo.artedu.activity.OrganizationTimeActivity;
import com.lanvizo.artedu.activity.consumer.BrandInstitutionActivity;
import com.lanvizo.artedu.activity.consumer.ClassLocationActivity;
import com.lanvizo.artedu.activity.consumer.MyMessageActivity;
import com.lanvizo.artedu.activity.consumer.UserScheduleActivity;
import com.lanvizo.artedu.activity.institution.MechanismClsDetailActivity;
import com.lanvizo.artedu.bean.DemandBean;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import com.alibaba.fastjson.JSON;
import org.robolectric.shadows.ShadowToast;
import tools.Lite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class InstitutionTest extends AppTest {

    /**
     * Keys are cast to String and values to Serializable, so String, Integer and ArrayList all
     * work. Every value goes through the Serializable overload of `putExtra`, and a
     * non-Serializable value throws ClassCastException.
     */
    static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (java.io.Serializable) extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes any View, so it also reads from dialog windows and activity decor views.
     */
    static String text(View v, int id) {
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    /**
     * Passing null as the convert view makes the adapter build a fresh row that is not attached to
     * the list. Its contents follow the adapter's data rather than what is laid out on screen.
     */
    static View row(android.widget.AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** My teachers, one opened; a resident teacher called through the dialer. */
    @Test
    public void myTeachersOpenAndCall() throws Exception {
        signIn("13800000005");
        TeacherListActivity teachers = open(TeacherListActivity.class);
        ListView list = teachers.findViewById(R.id.teacher_list_content);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2 && rowShown(list)));
        // Position 1 and id 1 select the second teacher, whose detail intent must carry teacherId
        // "4".
        list.performItemClick(row(list, 1), 1, 1);
        Intent detail = shadowOf(teachers).getNextStartedActivity();
        assertEquals(DetailsTeacherActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("teacherId"));

        MyMessageActivity messages = open(MyMessageActivity.class);
        RecyclerView news = messages.findViewById(R.id.rl_acti_msn);
        assertTrue(waitFor(() -> news.getAdapter().getItemCount() == 1 && rowShown(news)));
        news.getChildAt(0).performClick();
        // The resident-teacher screen is built from the intent the message row started, so it
        // receives whatever extras that row put in.
        InTheTeacherActivity resident = Robolectric.buildActivity(InTheTeacherActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get();
        ListView lv = resident.findViewById(R.id.teacher_lv_content);
        // Waits until both rows are laid out and the second is on screen. The empty-state view is
        // then expected to be hidden.
        assertTrue(waitFor(() -> lv.getChildCount() == 2 && onScreen(lv.getChildAt(1))));
        assertEquals(View.GONE, resident.findViewById(R.id.no_teacher_view).getVisibility());
        View first = row(lv, 0);
        assertEquals("进行中班级：1个", text(first, R.id.item_teacher_class_num));
        first.findViewById(R.id.item_teacher_phone).performClick();
        // The dialog's text is read through its window's decor view, because `text` needs a View
        // to search.
        assertEquals("确认联系Wang Teacher老师", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.system_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        Intent dial = shadowOf(resident).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://13800000003", dial.getDataString());
    }

    /** The weekly timetable; the month's leave entry opens a leave request, submitted once reason and both dates are set. */
    @Test
    public void timetableAndDaysOff() throws Exception {
        signIn("13800000005");
        OrganizationTimeActivity time = open(OrganizationTimeActivity.class);
        android.widget.GridView grid = time.findViewById(R.id.org_time_content);
        assertTrue(waitFor(() -> "周六".equals(text(row(grid, 0), R.id.item_org_week))));
        assertEquals("15:30", text(row(grid, 1), R.id.item_org_endtime));

        time.findViewById(R.id.org_time_all_time).performClick();
        // The month screen is built from the intent the all-time link started.
        Activity month = Robolectric.buildActivity(MyScheduleDateMonthActivity.class, shadowOf(time).getNextStartedActivity()).setup().get();
        assertTrue(month.findViewById(R.id.holidayapply_tv).isShown());
        month.findViewById(R.id.holidayapply_tv).performClick();
        Intent apply = shadowOf(month).getNextStartedActivity();
        assertEquals(HolidayApply.class.getName(), apply.getComponent().getClassName());
        HolidayApply leave = Robolectric.buildActivity(HolidayApply.class, apply).setup().get();
        ((EditText) leave.findViewById(R.id.holidy_edtext)).setText("外出写生");
        leave.findViewById(R.id.chosestarttime_lin).performClick();
        // Confirms whatever date the picker shows by default; only the start date is set at this
        // point.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok).performClick();
        leave.findViewById(R.id.feed_back_commit).performClick();
        // No toast has appeared yet in this test, so a null latest toast shows the first commit,
        // made without an end date, produced no message.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        leave.findViewById(R.id.chosesendtime_lin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_ok).performClick();
        leave.findViewById(R.id.feed_back_commit).performClick();
        assertEquals("提交", ShadowToast.getTextOfLatestToast());
    }

    /** This week's lessons of my classes; a class's detail calls its teacher. */
    @Test
    public void scheduleOpensAClassThatCallsItsTeacher() throws Exception {
        signIn("13800000005");
        UserScheduleActivity schedule = open(UserScheduleActivity.class);
        RecyclerView list = schedule.findViewById(R.id.recyc_acti_my_schedule_content);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2 && rowShown(list)));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(schedule).getNextStartedActivity();
        MechanismClsDetailActivity detail = Robolectric.buildActivity(MechanismClsDetailActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_cls_techername).equals("Wang Teacher")));
        assertTrue(waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_acti_mecls_detail_chuqin).endsWith("共2人")));
        detail.findViewById(R.id.iv_cls_call_techer).performClick();
        // This screen's dialog confirms with `R.id.sure`, not the `system_ok` used elsewhere.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("tel:13800000003", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** A teacher who applied to my product is approved; refusing a site needs a reason. */
    @Test
    public void applicantsApprovedOrRefused() throws Exception {
        signIn("13800000005");
        ApplyForActivity apply = open(ApplyForActivity.class, "itemId", "101");
        ListView teachers = apply.findViewById(R.id.teacher_apply_list);
        assertTrue(waitFor(() -> teachers.getAdapter() != null && teachers.getAdapter().getCount() == 2));
        row(teachers, 0).findViewById(R.id.site_apply_for_state).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        // Approval must change both records: application 11 gets applyStatus 2, and teacher user
        // 3's institutions list gains 5.
        assertTrue(waitFor(() -> server.find("applications", "id", 11).getIntValue("applyStatus") == 2));
        assertTrue(server.find("teachers", "user_id", 3).getJSONArray("institutions").contains(5));

        apply.findViewById(R.id.apply_for_site).performClick();
        // The site tab is fetched from the private field `siteApplyForFragment` by reflection, so
        // renaming that field breaks this test.
        android.support.v4.app.Fragment siteTab = org.robolectric.util.ReflectionHelpers.getField(apply, "siteApplyForFragment");
        assertTrue(waitFor(() -> siteTab.getView() != null));
        ListView sites = siteTab.getView().findViewById(R.id.teacher_apply_list);
        assertTrue(waitFor(() -> sites.getAdapter() != null && sites.getAdapter().getCount() == 1));
        row(sites, 0).findViewById(R.id.site_apply_for_state).performClick();
        // The same Dialog object is kept across the cancel and both confirm taps. The test then
        // expects the dialog's confirm to still work after cancel was tapped.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.system_cancle).performClick();
        dialog.findViewById(R.id.system_ok).performClick();
        // Confirming with an empty reason only shows the prompt toast. The reason is typed next
        // and confirmed again.
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.system_editext)).setText("场地太小");
        dialog.findViewById(R.id.system_ok).performClick();
        assertTrue(waitFor(() -> "场地太小".equals(server.find("applications", "id", 13).getString("processNote"))));
    }

    /** The brand institutions of a home component; the venues of a demand open their institution. */
    @Test
    public void brandInstitutionsAndDemandVenues() throws Exception {
        BrandInstitutionActivity brands = open(BrandInstitutionActivity.class, "id", 7, "title", "品牌机构");
        RecyclerView list = brands.findViewById(R.id.rl_acti_bigCotea);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2 && rowShown(list)));

        // The venues are put in the cache under "place" before the screen opens, so the screen
        // reads them from there. fastjson accepts the unquoted keys and single quotes. The second
        // entry has institutionId '6' and no address.
        Lite.tableCache.saveObject("place", new java.util.ArrayList<>(JSON.parseArray(
                "[{institutionId:'5',palceName:'一号教室',address:'漕溪北路100号'},{institutionId:'6',palceName:'音乐厅'}]", DemandBean.Address.class)));
        ClassLocationActivity venues = open(ClassLocationActivity.class, "type", 2);
        RecyclerView rv = venues.findViewById(R.id.rl_acti_cls_location);
        assertTrue(waitFor(() -> rowShown(rv)));
        assertEquals(2, rv.getChildCount());
        rv.getChildAt(1).performClick();
        Intent ins = shadowOf(venues).getNextStartedActivity();
        assertEquals(DetailsInstitutionActivity.class.getName(), ins.getComponent().getClassName());
        // Tapping the second venue must open the institution from that venue's own institutionId.
        assertEquals("6", ins.getStringExtra("institutionId"));
    }

    /** An address added from the current location (city picker "refresh") and one edited by its id. */
    @Test
    public void addressAddedFromLocationAndEdited() throws Exception {
        signIn("13800000005");
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(30.2649);
        here.setLongitude(120.1484);
        here.setTime(1);
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        // A last-known GPS fix in the location shadow gives the city picker's current-city entry a
        // position to use.
        shadowOf(lm).setLastKnownLocation("gps", here);
        AddressListActivity list = open(AddressListActivity.class, "isHasFinish", 1);
        ListView rows = list.findViewById(R.id.address_lv_list);
        assertTrue(waitFor(() -> rows.getAdapter().getCount() == 2));
        ((TitleCommonLayout) list.findViewById(R.id.address_title)).getTitleRightLayout().performClick();
        // The title's right button starts the editor for a result, so its intent comes from
        // `getNextStartedActivityForResult`.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        EditorAddressActivity editor = Robolectric.buildActivity(EditorAddressActivity.class, add).setup().get();
        editor.findViewById(R.id.editor_address_select_city).performClick();
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        cities.findViewById(R.id.city_current_city).performClick();
        // The city list's result code and intent are handed back to the editor, as the platform
        // would do when the picker finishes.
        shadowOf(editor).receiveResult(new Intent(editor, CityListActivity.class), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(waitFor(() -> text(editor.getWindow().getDecorView(), R.id.editor_address_localtion_address).contains("龙井路")));
        ((EditText) editor.findViewById(R.id.editor_address_text)).setText("2号楼");
        ((TitleCommonLayout) editor.findViewById(R.id.editor_address_title)).getTitleRightLayout().performClick();
        // The saved address is the located address followed by the typed detail "2号楼". The row is
        // found by that exact joined string.
        assertTrue(waitFor(() -> server.find("sites", "address", "浙江省杭州市西湖区龙井路1号2号楼") != null));
        assertEquals("杭州市", server.find("sites", "address", "浙江省杭州市西湖区龙井路1号2号楼").getString("cityName"));

        // The check below reads site 4, so the first address row is expected to be that site.
        row(rows, 0).findViewById(R.id.item_address_editor).performClick();
        EditorAddressActivity edit = Robolectric.buildActivity(EditorAddressActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(waitFor(() -> text(edit.getWindow().getDecorView(), R.id.editor_address_localtion_address).contains("龙井路")));
        ((TitleCommonLayout) edit.findViewById(R.id.editor_address_title)).getTitleRightLayout().performClick();
        assertTrue(waitFor(() -> server.find("sites", "id", 4).getString("address").startsWith("浙江省杭州市")));
    }

    /** A site edited and saved; another deleted from my sites. */
    @Test
    public void siteEditedAndDeleted() throws Exception {
        signIn("13800000005");
        MySiteListActivity sites = open(MySiteListActivity.class);
        ListView list = sites.findViewById(R.id.sitelist_content);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2 && rowShown(list)));
        // Deleting the second row must shrink the list to one and remove site 3 from the backend.
        View second = row(list, 1);
        second.findViewById(R.id.item_delete).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals(null, server.find("sites", "id", 3));

        // The id is passed as the string "1"; the name field filling in shows the site was loaded.
        AddSiteActivity site = open(AddSiteActivity.class, "siteId", "1");
        EditText name = site.findViewById(R.id.add_site_name);
        assertTrue(waitFor(() -> "徐汇校区".equals(name.getText().toString())));
        // Each listed field must be on screen in edit mode, not just present in the layout.
        for (int field : new int[]{R.id.add_site_pic, R.id.add_site_agreement, R.id.add_site_name, R.id.add_site_address, R.id.add_site_peoplenum,
                R.id.add_site_facilities, R.id.add_site_area, R.id.add_site_length, R.id.add_site_width, R.id.add_site_height, R.id.add_site_remark}) {
            assertTrue(onScreen(site.findViewById(field)));
        }
        name.setText("徐汇一号教室");
        ((TitleCommonLayout) site.findViewById(R.id.addsite_title)).getTitleRightLayout().performClick();
        assertTrue(waitFor(() -> "徐汇一号教室".equals(server.find("sites", "id", 1).getString("name"))));
        // Saving must set result code 100 on the activity as well as update the name.
        assertTrue(waitFor(() -> shadowOf(site).getResultCode() == 100));
    }

    /** The age groups I teach are saved; a picture picked for my album is uploaded to the store and kept with the old one. */
    @Test
    public void ageGroupsAndAlbumSaved() throws Exception {
        signIn("13800000005");
        // The preselected ages travel as a Serializable ArrayList through `open`.
        java.util.ArrayList<String> ages = new java.util.ArrayList<>(java.util.Arrays.asList("0~6岁"));
        SelectGenerationActivity age = open(SelectGenerationActivity.class, "viewType", 1, "ageData", ages);
        RecyclerView rv = age.findViewById(R.id.rl_acti_select_generation);
        // Measuring and laying the list out to 1000 by 4000 makes its rows real children. Without
        // this, `getChildAt(1)` would be null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        // Tapping the second age group adds to the preselected one. The institution page must then
        // show both groups joined by a comma.
        rv.getChildAt(1).performClick();
        ((TitleCommonLayout) age.findViewById(R.id.titCom_acti_select_generation)).getTitleBarRightTv().performClick();
        assertTrue(waitFor(age::isFinishing));
        com.lanvizo.artedu.activity.DetailsInstitutionActivity page = open(com.lanvizo.artedu.activity.DetailsInstitutionActivity.class, "institutionId", "5");
        assertTrue(waitFor(() -> "0~6岁,6~12岁儿童".equals(text(page.getWindow().getDecorView(), R.id.ins_stuage))));

        // A 4 by 4 PNG written to the cache directory stands as the picked picture.
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<String> old = new java.util.ArrayList<>(java.util.Arrays.asList("https://img.artschool.example/i5a.jpg"));
        UploadImgAndVideoActivity album = open(UploadImgAndVideoActivity.class, "uploadType", 1, "netWork", 1, "images", old);
        android.widget.GridView grid = album.findViewById(R.id.upload_pic_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        // Cell 1 follows the existing picture at cell 0, and tapping it brings up the source
        // dialog.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album).performClick();
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;
        // The picker's reply is fed back with result code 3 and the chosen path under
        // "select_result".
        shadowOf(album).receiveResult(picker, 3, new Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Arrays.asList(png.getPath()))));
        ((TitleCommonLayout) album.findViewById(R.id.upload_title)).getTitleRightLayout().performClick();
        // The wait ends when the first stored URL is no longer the old one. The new upload is then
        // first and the old URL second.
        assertTrue(waitFor(() -> !old.get(0).equals(server.find("institutions", "user_id", 5).getJSONArray("imageUrl").getString(0))));
        java.util.List<String> urls = server.find("institutions", "user_id", 5).getJSONArray("imageUrl").toJavaList(String.class);
        assertEquals(old.get(0), urls.get(1));
        // The new URL's path must name an object actually held by the store.
        assertTrue(server.object(new java.net.URL(urls.get(0)).getPath()) != null);
    }

    /** The institution's 我的 tab shows its data; each shortcut opens its screen. */
    @Test
    public void minePageAndShortcuts() throws Exception {
        signIn("13800000005");
        com.lanvizo.artedu.activity.HomeActivity home = Robolectric.buildActivity(com.lanvizo.artedu.activity.HomeActivity.class).setup().get();
        ((android.view.ViewGroup) home.findViewById(R.id.tabbar)).getChildAt(3).performClick();
        assertTrue(waitFor(() -> "Sunrise Art School".equals(text(home.getWindow().getDecorView(), R.id.mine_tv_name))));
        assertEquals("138******05", text(home.getWindow().getDecorView(), R.id.mine_tv_phone));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mine_tv_center_org).getVisibility());
        // `ids` and `screens` are parallel: the shortcut at index i must start the screen at index
        // i, so both arrays change together.
        int[] ids = {R.id.mine_tv_wallet, R.id.mine_ll_class_layout, R.id.mine_ll_fans_layout, R.id.mine_tv_schedule, R.id.mine_ll_teacher_layout,
                R.id.mine_ll_issue_layout, R.id.mine_ll_site_layout, R.id.mine_ll_collection_layout, R.id.mine_tv_order_list, R.id.mine_ll_personalinfo};
        Class<?>[] screens = {com.lanvizo.artedu.activity.MyWalletActivity.class, com.lanvizo.artedu.activity.TeacherGoodesActivity.class,
                com.lanvizo.artedu.activity.AttentionActivity.class, UserScheduleActivity.class, TeacherListActivity.class,
                com.lanvizo.artedu.activity.teacher.MyProductActivity.class, MySiteListActivity.class, com.lanvizo.artedu.activity.CollectionActivity.class,
                com.lanvizo.artedu.activity.OrderListActivity.class, com.lanvizo.artedu.activity.EditorPersonInfoActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Indices 4 to 9 each sleep, adding about six seconds; the first four shortcuts are
            // tapped straight away.
            if (i > 3) {
                Thread.sleep(1000); // these shortcuts take a second tap within a second for a double tap
            }
            home.findViewById(ids[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the wallet shortcut is checked for an extra: it must pass the balance as the
            // string "200.00".
            if (i == 0) {
                assertEquals("200.00", next.getStringExtra("balance"));
            }
        }
    }

    /** A refused entry application is sent again with a new licence picture, a recorded video and an address picked on the map. */
    @Test
    public void entryApplicationSubmitted() throws Exception {
        signIn("13800000006");
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(31.2016);
        here.setLongitude(121.4442);
        here.setTime(1);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).setLastKnownLocation("gps", here);
        // The platform's media scanner, which hands the camera's output file on as a file.
        android.content.ContentProvider scanner = new android.content.ContentProvider() {
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
                return out;
            }
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(android.net.Uri u) { return null; }
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
            public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        };
        // Registering under the authority "media" sends resolver calls for that authority to the
        // provider above. `attachInfo` gives the provider that same authority.
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "media";
        scanner.attachInfo(RuntimeEnvironment.getApplication(), info);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", scanner);
        // Camera, audio and storage permissions are granted up front, so the capture and album
        // flows run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.lanvizo.artedu.activity.institution.InstitutionJoinActivity join = open(com.lanvizo.artedu.activity.institution.InstitutionJoinActivity.class);
        // The name field filling in from the backend shows the earlier application was loaded.
        assertTrue(waitFor(() -> "Maple Music Studio".equals(((EditText) join.findViewById(R.id.et_actinsti_join_name)).getText().toString())));

        join.findViewById(R.id.institution_address_lin).performClick();
        Intent pick = shadowOf(join).getNextStartedActivityForResult().intent;
        EditorAddressActivity map = Robolectric.buildActivity(EditorAddressActivity.class, pick).setup().get();
        // Running the main looper's pending tasks first lets the location fix reach the map before
        // it is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        map.findViewById(R.id.editor_map_address).performClick(); // a tap on the map where the location fix centred it
        assertTrue(waitFor(() -> text(map.getWindow().getDecorView(), R.id.editor_address_localtion_address).contains("虹桥路")));
        ((EditText) map.findViewById(R.id.editor_address_text)).setText("5楼");
        ((TitleCommonLayout) map.findViewById(R.id.editor_address_title)).getTitleRightLayout().performClick();
        // The map editor's result goes back under the original pick intent, filling in the
        // application's address.
        shadowOf(join).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        // One bitmap serves both as the licence picture and as the recorded video's frame.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            frame.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        join.findViewById(R.id.iv_actinsti_join_zhizhao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album).performClick();
        shadowOf(join).receiveResult(shadowOf(join).getNextStartedActivityForResult().intent, 3,
                new Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Arrays.asList(png.getPath()))));

        // The camera records into the file it was handed; the platform's retriever yields its frame at 1 µs, which getFrameAtTime() takes.
        join.findViewById(R.id.iv_actinsti_join_mp4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_camera).performClick();
        Intent record = shadowOf(join).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        // The camera is expected to be handed an output file; `providedFile` turns that
        // EXTRA_OUTPUT into the path written next.
        String video = providedFile(record.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
        // These bytes are what the store must later hold for the video, so the upload is checked
        // by content.
        java.nio.file.Files.write(java.nio.file.Paths.get(video), "mp4 bytes".getBytes());
        // Registers the frame at time 1 for this path, which is the time the comment above says
        // `getFrameAtTime()` asks for.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video, 1, frame);
        shadowOf(join).receiveResult(record, Activity.RESULT_OK, new Intent());

        join.findViewById(R.id.tv_actinsti_join_commit).performClick();
        // The row is fetched once, so the wait can only pass if the backend updates this same
        // object in place.
        com.alibaba.fastjson.JSONObject ins = server.find("institutions", "user_id", 6);
        assertTrue(waitFor(() -> ins.getIntValue("auditStatus") == 4));
        assertTrue(ins.getString("address").endsWith("虹桥路1号5楼"));
        assertEquals("上海市", ins.getString("provinceName"));
        java.util.List<String> media = ins.getJSONArray("institutionVideo").toJavaList(String.class);
        // The second media URL must hold the recorded bytes; the first must point to some stored
        // object.
        assertEquals("mp4 bytes", new String(server.object(new java.net.URL(media.get(1)).getPath())));
        assertTrue(server.object(new java.net.URL(media.get(0)).getPath()) != null);
        assertTrue(server.object(new java.net.URL(ins.getString("businessLicense")).getPath()) != null);
        // The application screen must finish itself after a successful submit.
        assertTrue(waitFor(join::isFinishing));
    }
}
