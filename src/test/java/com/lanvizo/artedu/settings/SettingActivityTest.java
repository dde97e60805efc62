/*
 * Holds the static helpers the other settings and profile tests import, and tests the settings
 * screen itself: switching identity, logging out, clearing the image cache and sending feedback.
 * newUser inserts a fresh user row and signs it in, and start builds an activity through its full
 * lifecycle from a captured intent. click clicks a view, and dialogButton clicks inside the most
 * recently shown dialog. Confirmation dialogs are tested by cancelling first and checking nothing
 * changed, then confirming.
 */
package com.lanvizo.artedu.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.FeedBackActivity;
import com.lanvizo.artedu.activity.FinishGameActivity;
import com.lanvizo.artedu.activity.ReplaceIndentityActivity;
import com.lanvizo.artedu.activity.SettingActivity;
import com.lanvizo.artedu.utils.LiteCacheUserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import artedu.server.BackendServer;
import tools.Lite;

public class SettingActivityTest extends AppTest {

    /** A new user of that identity, signed in (seed users stay as they are for other tests). */
    static JSONObject newUser(String mobile, String type) {
        // The row gets the next users id, the given mobile, lastLoginSign as its identity type, a
        // creation time, and the nick name "User " + mobile that ProfileTest expects to see.
        JSONObject u = new JSONObject();
        u.put("id", server.nextId("users"));
        u.put("mobile", mobile);
        u.put("lastLoginSign", type);
        u.put("createTime", BackendServer.now());
        u.put("nickName", "User " + mobile);
        server.table("users").add(u);
        // Callers read the user through the object signIn returns, to see what the flows stored.
        return signIn(mobile);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so extras from a captured
        // intent reach the activity as they would on a real launch.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void dialogButton(int id) {
        // Only the latest dialog is searched, so this must follow right after the click that
        // opened the wanted dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void switchIdentityFromSettings() throws Exception {
        JSONObject user = newUser("13800000101", "1");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("用户端", ((TextView) setting.findViewById(R.id.setting_tv_indentity)).getText().toString());
        click(setting, R.id.setting_ll_replace_indentity);
        Intent next = shadowOf(setting).getNextStartedActivity();
        // Settings opens the identity screen with viewType 1, while the invite skip passes 0.
        assertEquals(1, next.getIntExtra("viewType", 0));
        ReplaceIndentityActivity replace = start(ReplaceIndentityActivity.class, next);
        click(replace, R.id.replace_teacher_layout);
        waitFor(() -> replace.isFinishing());
        assertEquals("2", user.getString("lastLoginSign"));
        // The switch is saved both on the backend row and in the local cache under USER_TYPE, and
        // FinishGameActivity is started afterwards.
        assertEquals("2", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        assertEquals(FinishGameActivity.class.getName(), shadowOf(replace).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutOnlyAfterConfirming() {
        signIn("13800000005");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        click(setting, R.id.setting_bt_login_out);
        dialogButton(R.id.system_cancle);
        // Cancelling leaves the saved token in place; only OK empties it.
        assertTrue(!Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN).isEmpty());
        click(setting, R.id.setting_bt_login_out);
        dialogButton(R.id.system_ok);
        assertEquals("", Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN));
        assertEquals(FinishGameActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearImageCache() throws Exception {
        signIn("13800000005");
        // A 2048-byte file in the cache directory gives the size label something to count before
        // clearing.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        TextView size = setting.findViewById(R.id.setting_tv_catch_size);
        String before = size.getText().toString();
        click(setting, R.id.setting_ll_catch);
        dialogButton(R.id.system_cancle);
        // Cancelling the clear dialog leaves the file on disk.
        assertTrue(new File(setting.getCacheDir(), "img.bin").exists());
        click(setting, R.id.setting_ll_catch);
        assertEquals("确定要清除" + before + "的缓存吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.system_content)).getText().toString());
        dialogButton(R.id.system_ok);
        // After OK the label is worked out again and shows 0.00KB, with two decimals, for an empty
        // cache.
        assertEquals("0.00KB", size.getText().toString());
    }

    @Test
    public void sendFeedback() throws Exception {
        signIn("13800000001");
        Lite.tableCache.saveString(LiteCacheUserApi.USER_NICK_NAME, "Lin Parent");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        click(setting, R.id.setting_feed_back);
        FeedBackActivity feedBack = start(FeedBackActivity.class, shadowOf(setting).getNextStartedActivity());
        feedBack.findViewById(R.id.comm_ll_right).performClick();
        // Empty feedback is refused with a toast before anything is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedBack.findViewById(R.id.feed_gv_input)).setText("Please add a dark mode");
        // The counter shows the typed length over a limit of 200; "Please add a dark mode" has 22
        // characters, giving 22/200.
        assertEquals("22/200", ((TextView) feedBack.findViewById(R.id.feedback_size)).getText().toString());
        feedBack.findViewById(R.id.comm_ll_right).performClick();
        waitFor(feedBack::isFinishing);
        JSONObject row = server.find("feedback", "content", "Please add a dark mode");
        // userName comes from the nick name saved to the local cache at the start of the test.
        assertEquals("Lin Parent", row.getString("userName"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
