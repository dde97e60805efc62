/*
 * Drives the login screen's privacy link and the two invite screens through Robolectric, checking
 * the intent or result each screen produces. The privacy test follows the started intent's
 * WebParams into WebViewActivity and compares the loaded URL with the dictionary row the backend
 * holds. The invite test checks when the commit button is enabled, where the skip route leads and
 * what the phone screen hands back.
 */
package com.lanvizo.artedu.settings;

import static com.lanvizo.artedu.settings.SettingActivityTest.click;
import static com.lanvizo.artedu.settings.SettingActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.InviteCodeActivity;
import com.lanvizo.artedu.activity.NviteNumbersActivity;
import com.lanvizo.artedu.activity.ReplaceIndentityActivity;
import com.lanvizo.artedu.activity.WebViewActivity;
import com.lanvizo.artedu.activity.YsbLoginActivity;
import com.lanvizo.artedu.bean.WebParams;
import com.lanvizo.artedu.utils.LoadingUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountScreensTest extends AppTest {

    @Test
    public void readPrivacyPolicy() throws Exception {
        YsbLoginActivity login = Robolectric.setupActivity(YsbLoginActivity.class);
        // The splash's update check has shown the shared loading dialog (and its timer) by now.
        LoadingUtils.getInstance().loading(login, "");
        click(login, R.id.login_tv_private_agreement);
        // The web screen may be started only after asynchronous work, so the test polls until an
        // intent is queued; peek leaves it queued for the get on the next line.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent web = shadowOf(login).getNextStartedActivity();
        WebParams page = (WebParams) web.getSerializableExtra("webParams");
        // The expected URL is read from the backend's dict row with category privacy_protocol, so
        // the test follows whatever value is seeded there.
        assertEquals(server.find("dict", "category", "privacy_protocol").getString("value"), page.getUrl());
        WebViewActivity view = start(WebViewActivity.class, web);
        assertEquals(page.getUrl(), shadowOf((android.webkit.WebView) view.findViewById(R.id.custom_webview)).getLastLoadedUrl());
    }

    @Test
    public void inviteScreens() {
        InviteCodeActivity code = Robolectric.setupActivity(InviteCodeActivity.class);
        ((EditText) code.findViewById(R.id.invite_friend_code)).setText("AB12C");
        // Five characters keep the commit button disabled and the sixth appended below enables it,
        // so the enable rule changes between these two lengths.
        assertEquals(false, code.findViewById(R.id.invite_friend_commit).isEnabled());
        ((EditText) code.findViewById(R.id.invite_friend_code)).append("9");
        assertEquals(true, code.findViewById(R.id.invite_friend_commit).isEnabled());
        code.findViewById(R.id.comm_ll_right).performClick();
        Intent skip = shadowOf(code).getNextStartedActivity();
        assertEquals(ReplaceIndentityActivity.class.getName(), skip.getComponent().getClassName());
        // The skip route must pass viewType 0, and the default of 1 makes a missing extra fail the
        // assert.
        assertEquals(0, skip.getIntExtra("viewType", 1));

        NviteNumbersActivity phone = Robolectric.setupActivity(NviteNumbersActivity.class);
        click(phone, R.id.sure_rel);
        // Clicking with the number field still empty shows the invalid-number toast.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.phonenum_edt)).setText("13800000003");
        click(phone, R.id.sure_rel);
        // An eleven-digit number is handed back to the caller as RESULT_OK, with the number under
        // the phonenum extra.
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        assertEquals("13800000003", shadowOf(phone).getResultIntent().getStringExtra("phonenum"));
    }
}
