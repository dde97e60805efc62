/*
 * Exercises ReplacePhoneActivity in three modes, each reached from a row on the personal-info
 * screen: setting a pay password, changing the login password with an SMS code, and moving the
 * account to a new phone. openRow opens the profile, waits for it to load, clicks a row and starts
 * the screen from the queued intent. typeCode requests a code and types the one the backend
 * recorded. Afterwards the tests read the user row to check the stored hashes, the new mobile and
 * the cleared token.
 */
package com.lanvizo.artedu.settings;

import static com.lanvizo.artedu.settings.SettingActivityTest.click;
import static com.lanvizo.artedu.settings.SettingActivityTest.newUser;
import static com.lanvizo.artedu.settings.SettingActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.FinishGameActivity;
import com.lanvizo.artedu.activity.PersonalInfoActivity;
import com.lanvizo.artedu.activity.ReplacePhoneActivity;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.MD5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tools.Lite;

public class PasswordPhoneTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static ReplacePhoneActivity openRow(int row) throws Exception {
        PersonalInfoActivity info = Robolectric.setupActivity(PersonalInfoActivity.class);
        TextView pay = info.findViewById(R.id.per_ll_pay_state);
        // Waiting for the pay-state text makes sure the profile has loaded before the row is
        // clicked.
        waitFor(() -> pay.length() > 0);
        click(info, row);
        return start(ReplacePhoneActivity.class, shadowOf(info).getNextStartedActivity());
    }

    /** Asks for an SMS code on the screen and types the one the stand-in sent. */
    private static void typeCode(ReplacePhoneActivity a, String mobile) throws Exception {
        click(a, R.id.replace_phone_tv_getcode);
        // The code exists only after the asynchronous request reaches the backend, hence the wait
        // before reading it.
        waitFor(() -> server.smsCode(mobile) != null);
        type(a, R.id.replace_phone_code, server.smsCode(mobile));
    }

    @Test
    public void setPayPasswordThenChangeLoginPassword() throws Exception {
        JSONObject user = newUser("13800000131", "1");
        ReplacePhoneActivity set = openRow(R.id.per_ll_pay_psw);
        assertEquals("1", set.getIntent().getStringExtra("viewType"));
        // In this mode the number and code fields both carry the new six-digit pay password.
        type(set, R.id.replace_phone_num, "246810");
        type(set, R.id.replace_phone_code, "246810");
        click(set, R.id.replace_phone_bt_commit);
        waitFor(set::isFinishing);
        // The stored pay password has 32 characters, the length of a hex MD5 digest, not the six
        // plain digits.
        assertEquals(32, user.getString("payPassWord").length());

        user.put("passWord", "x");
        ReplacePhoneActivity change = openRow(R.id.per_ll_login_psw);
        assertEquals("2", change.getIntent().getStringExtra("viewType"));
        type(change, R.id.replace_phone_num, "1380000013");
        click(change, R.id.replace_phone_tv_getcode);
        // A ten-digit number fails the phone check before any code is requested.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(change, R.id.replace_phone_num, "13800000131");
        typeCode(change, "13800000131");
        type(change, R.id.replace_input_new_psw, "newpass8");
        click(change, R.id.replace_phone_bt_commit);
        waitFor(change::isFinishing);
        // The expected value is MD5 of the new password wrapped by the two halves of the mobile's
        // MD5: with m the 32-character digest, it is MD5(m[0..16) + "newpass8" + m[16..32)).
        String m = MD5Utils.MD5("13800000131");
        assertEquals(MD5Utils.MD5(m.substring(0, 16) + "newpass8" + m.substring(16)), user.getString("passWord"));
    }

    @Test
    public void changeBoundPhone() throws Exception {
        JSONObject user = newUser("13800000132", "1");
        user.put("passWord", "x");
        ReplacePhoneActivity old = openRow(R.id.per_ll_phone);
        // The first step shows the bound number already filled in, so only a code for it is
        // needed.
        assertEquals("13800000132", ((EditText) old.findViewById(R.id.replace_phone_num)).getText().toString());
        typeCode(old, "13800000132");
        click(old, R.id.replace_phone_bt_commit);
        waitFor(old::isFinishing);
        Intent next = shadowOf(old).getNextStartedActivity();
        // Confirming the old number starts the same screen again, with viewType 5, to take the new
        // number.
        assertEquals("5", next.getStringExtra("viewType"));

        ReplacePhoneActivity fresh = start(ReplacePhoneActivity.class, next);
        type(fresh, R.id.replace_phone_num, "13800000132");
        type(fresh, R.id.replace_phone_code, "123456");
        click(fresh, R.id.replace_phone_bt_commit);
        // Entering the bound number again is refused at once with a toast, before any code is
        // checked.
        assertEquals("还手机号与当前绑定手机号相同", ShadowToast.getTextOfLatestToast());
        type(fresh, R.id.replace_phone_num, "13900000132");
        typeCode(fresh, "13900000132");
        click(fresh, R.id.replace_phone_bt_commit);
        waitFor(fresh::isFinishing);
        assertEquals("13900000132", user.getString("mobile"));
        // After the switch the saved token is an empty string and FinishGameActivity is started,
        // so the session does not carry over.
        assertEquals("", Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN));
        assertEquals(FinishGameActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }
}
