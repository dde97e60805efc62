/*
 * Exercises the login screen: code sign-in with its input checks, a new number choosing an
 * identity, password sign-in, and WeChat sign-in that binds a phone. The screen field holds the
 * activity under test, and type, click and assertToast all act on it, so open must run first.
 * smsCode reads the code the server recorded for a mobile after asking for one. assertStarted
 * drains started intents until one of a given class appears, and SessionExpiryTest reuses it.
 */
package com.lanvizo.artedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.lanvizo.artedu.activity.AppstartActivity;
import com.lanvizo.artedu.activity.HomeActivity;
import com.lanvizo.artedu.activity.ReplaceIndentityActivity;
import com.lanvizo.artedu.activity.YsbLoginActivity;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.wxapi.WXUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import tools.Lite;

public class YsbLoginActivityTest extends AppTest {

    /**
     * The activity the helpers act on. It is replaced by open, or when a test builds another
     * screen from a captured intent.
     */
    private Activity screen;

    @Test
    public void codeSignInRefusesMistakesThenGoesOnWithTheKnownIdentity() throws Exception {
        open(new Intent());
        type(R.id.login_et_phone, "13800000003");
        // Before the agreement box is ticked, asking for a code only shows a toast.
        assertToast(R.id.login_tv_get_auth_code, "请先勾选服务协议");
        click(R.id.login_ischeck_agree);
        type(R.id.login_et_phone, "");
        // An empty phone leaves the get-code button disabled, yet performClick still reaches it
        // and gives the enter-phone toast.
        assertFalse(screen.findViewById(R.id.login_tv_get_auth_code).isEnabled());
        assertToast(R.id.login_tv_get_auth_code, "请输入手机号");
        String code = smsCode("13800000003");
        // Picks a wrong code that cannot equal the real one: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        type(R.id.login_et_auth_code, code.equals("000000") ? "111111" : "000000");
        assertToast(R.id.login_tv_commit, "验证码错误");
        Thread.sleep(1000);
        type(R.id.login_et_auth_code, code);
        click(R.id.login_tv_commit);
        assertStarted(HomeActivity.class);
        // 13800000003 already has an identity on the server, so it goes straight home with type
        // "2".
        assertEquals("2", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
    }

    @Test
    public void newMobileChoosesItsIdentityKeptForTheNextStart() throws Exception {
        Lite.tableCache.saveString("isfirstlogin", "false");
        open(new Intent());
        click(R.id.login_ischeck_agree);
        type(R.id.login_et_auth_code, smsCode("13900000077"));
        click(R.id.login_tv_commit);
        Intent pick = assertStarted(ReplaceIndentityActivity.class);
        // A mobile unknown to the server is sent to the identity choice with viewType 0.
        assertEquals(0, pick.getIntExtra("viewType", -1));
        screen = Robolectric.buildActivity(ReplaceIndentityActivity.class, pick).setup().get();
        screen.findViewById(R.id.replace_teacher_layout).performClick();
        assertStarted(HomeActivity.class);
        assertEquals("2", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        // A fresh start screen reads the saved token and type and goes straight to the home
        // screen.
        screen = Robolectric.buildActivity(AppstartActivity.class).setup().get();
        assertStarted(HomeActivity.class);
    }

    @Test
    public void passwordSignIn() throws Exception {
        open(new Intent());
        click(R.id.login_ischeck_agree);
        ((TabLayout) screen.findViewById(R.id.login_bar_layout)).getTabAt(1).select();
        type(R.id.login_et_phone, "13800000005");
        type(R.id.login_et_auth_code, "school123");
        click(R.id.login_tv_commit);
        assertStarted(HomeActivity.class);
        // 13800000005 signs in with type "3", the institution role HomeActivityTest uses.
        assertEquals("3", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
    }

    @Test
    public void weChatSignInNeedsWeChatAndBindsAPhone() throws Exception {
        open(new Intent());
        assertToast(R.id.login_iv_wx, "请先勾选服务协议");
        click(R.id.login_ischeck_agree);
        // With the agreement ticked, the next check is whether WeChat is installed. No WeChat app
        // is registered here, so this toast follows.
        assertToast(R.id.login_iv_wx, "您还没有安装微信");
        // WeChat's answer, as WXEntryActivity hands it on: a code for a WeChat user bound to no phone.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-new";
        // Calls the WeChat callback directly with an auth code, skipping the WeChat app itself.
        WXUtils.getInstance(screen).onResp(resp);
        open(assertStarted(YsbLoginActivity.class));
        // The login screen reopens with the WeChat union id under the isBinding extra. The next
        // code sign-in then binds the phone to that id, as the server row checked at the end
        // shows.
        assertEquals("wx-union-new", screen.getIntent().getStringExtra(YsbLoginActivity.isBinding));
        type(R.id.login_et_auth_code, smsCode("13800000002"));
        click(R.id.login_tv_commit);
        assertStarted(HomeActivity.class);
        assertEquals("13800000002", server.find("users", "unionid", "wx-union-new").getString("mobile"));
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(YsbLoginActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), YsbLoginActivity.class)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) throws Exception {
        if (id == R.id.login_tv_commit) {
            Thread.sleep(1000); // the app ignores a second tap on it within a second
        }
        screen.findViewById(id).performClick();
    }

    private void assertToast(int id, String toast) throws Exception {
        click(id);
        // The toast text doubles as the failure message. waitFor lets posted work run until the
        // latest toast matches it.
        assertTrue(toast, waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Asks for a code for the mobile and reads it from the SMS (the stand-in's console). */
    private String smsCode(String mobile) throws Exception {
        // The code held before the request lets the wait tell when a new one has been recorded for
        // this mobile.
        String before = server.smsCode(mobile);
        type(R.id.login_et_phone, mobile);
        click(R.id.login_tv_get_auth_code);
        waitFor(() -> !Objects.equals(before, server.smsCode(mobile)));
        return server.smsCode(mobile);
    }

    /** Lets the looper run until the app starts an activity of that type; returns its intent. */
    static Intent assertStarted(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        // Each round drains every started intent and keeps the last one of the wanted class.
        // Unrelated starts are thrown away, so they cannot be read by a later call.
        waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // If the wait ends without a match, this fails with the class's simple name.
        assertNotNull(type.getSimpleName() + " started", found[0]);
        return found[0];
    }
}
