/*
 * Checks the app's first screen in two situations. On a first start it shows four welcome pages,
 * and the last one enters HomeActivity as a guest. When the server's app_versions table holds a
 * newer version, the screen offers an update instead. startWithUpdate seeds that row only while
 * the activity starts, and updateDialog finds the update dialog by its download button. Status "4"
 * gives a dialog that can be cancelled. Status "3" first requests storage with code 101, then
 * shows a dialog without cancel, or a settings hint if storage is denied.
 */
package com.lanvizo.artedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.activity.AppstartActivity;
import com.lanvizo.artedu.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tools.Lite;

public class AppstartActivityTest extends AppTest {

    /**
     * The permission results below follow this order; 0 in a result array means granted and -1
     * means denied.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set by each test or by startWithUpdate, so a test can still reach the screen after the
     * helper returns.
     */
    private AppstartActivity activity;

    @Test
    public void firstStartShowsWelcomePagesThenHomeAsGuest() throws Exception {
        activity = Robolectric.buildActivity(AppstartActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.appstart_img));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The pager gets its adapter after setup returns, so the page count is read only after
        // this wait.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("false", Lite.tableCache.readString("isfirstlogin"));
        // Index 3 is the last of the four welcome pages, and its enter button starts HomeActivity.
        activity.viewLists.get(3).findViewById(R.id.welcome_enter).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A later start in the same process asks for the location from its own screen.
        AppstartActivity again = Robolectric.buildActivity(AppstartActivity.class).setup().get();
        assertTrue(waitFor(() -> shadowOf(again).getLastRequestedPermission() != null));
        // Code 100 is the location request, distinct from the 101 storage request in the update
        // tests.
        assertEquals(100, shadowOf(again).getLastRequestedPermission().requestCode);
    }

    @Test
    public void optionalUpdateCanBeCancelled() throws Exception {
        // Storage is granted up front here, while the forced-update tests leave it ungranted so
        // they can observe the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Dialog dialog = startWithUpdate("4");
        assertTrue(dialog.isShowing());
        assertEquals("Fixes and new courses.", ((TextView) dialog.findViewById(R.id.upload_toast)).getText().toString());
        // The stand-in holds no such file: the failed download is told, and the update can still be cancelled.
        dialog.findViewById(R.id.upload_bt).performClick();
        assertTrue(waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        // Cancelling lets the start go on, and the welcome pager then gets its adapter.
        dialog.findViewById(R.id.cancle_bt).performClick();
        assertFalse(dialog.isShowing());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> pager.getAdapter() != null));
    }

    @Test
    public void forcedUpdateAsksForStorageAndHasNoCancel() throws Exception {
        startWithUpdate("3");
        // startWithUpdate already waited for this request, so it can be read at once.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Reported as a grant of both permissions, after which the update dialog is shown.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{0, 0});
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancle_bt).getVisibility());
    }

    @Test
    public void updateWithStorageDeniedSendsToSettings() throws Exception {
        startWithUpdate("3");
        // Both permissions are reported as denied.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{-1, -1});
        assertEquals("APP需要您的一些权限，请到“设置”>“应用”>“权限”中配置权限。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Starts the app while the stand-in holds a newer version of that status; returns the update dialog. */
    private Dialog startWithUpdate(String status) throws Exception {
        JSONObject row = new JSONObject();
        row.put("version", "9.0.0");
        row.put("status", status);
        row.put("newUrl", server.url() + "/artedu-9.0.0.apk");
        row.put("imprint", "Fixes and new courses.");
        // The row is removed in finally, whether setup worked or threw, so only this start sees
        // the newer version.
        server.table("app_versions").add(row);
        try {
            activity = Robolectric.buildActivity(AppstartActivity.class).setup().get();
            // Waits for whichever comes first, the dialog or a permission request. The result is
            // not checked here, because each caller asserts what it needs.
            waitFor(() -> updateDialog().isShowing() || shadowOf(activity).getLastRequestedPermission() != null);
        } finally {
            server.table("app_versions").remove(row);
        }
        return updateDialog();
    }

    /**
     * When no shown dialog has the download button, returns a Dialog that was never shown. The
     * wait above and the callers then get isShowing() false instead of a null.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.upload_bt) != null) {
                return dialog;
            }
        }
        return new Dialog(RuntimeEnvironment.getApplication());
    }
}
