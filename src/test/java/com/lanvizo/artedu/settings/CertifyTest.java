/*
 * Covers the two real-name paths for a freshly signed-in user: the personal-info row that hands
 * off to an alipays deep link, and the SMS-code certification form. Each test drives the screens
 * with clicks and waits on the backend, a toast or the screen finishing. It then reads the user
 * object newUser returned to check certifyStatus and realName.
 */
package com.lanvizo.artedu.settings;

import static com.lanvizo.artedu.settings.SettingActivityTest.click;
import static com.lanvizo.artedu.settings.SettingActivityTest.newUser;
import static com.lanvizo.artedu.settings.SettingActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.IdentityAuthActivity;
import com.lanvizo.artedu.activity.IdentityCertificationActivity;
import com.lanvizo.artedu.activity.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

public class CertifyTest extends AppTest {

    @Test
    public void realNameThroughAlipay() throws Exception {
        JSONObject user = newUser("13800000121", "1");
        PersonalInfoActivity info = Robolectric.setupActivity(PersonalInfoActivity.class);
        TextView state = info.findViewById(R.id.per_tv_identity_auth);
        // The row's text is set only after the profile loads, so waiting for the not-yet-certified
        // text makes the click below act on loaded data.
        waitFor(() -> "去完成身份认证".equals(state.getText().toString()));
        click(info, R.id.per_ll_identity_auth);
        // No installed activity handles alipays links yet, so the first click stops at the install
        // prompt.
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());

        // Registering an activity with an ACTION_VIEW filter for the alipays scheme makes the
        // package manager report a handler, so the second click opens the auth form.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "Alipay");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("alipays");
        shadowOf(info.getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(info.getPackageManager()).addIntentFilterForActivity(alipay, filter);
        click(info, R.id.per_ll_identity_auth);
        IdentityAuthActivity auth = start(IdentityAuthActivity.class, shadowOf(info).getNextStartedActivity());
        ((EditText) auth.findViewById(R.id.auth_identity_name)).setText("林小红");
        ((EditText) auth.findViewById(R.id.auth_identity_idcard)).setText("11010519491231002");
        // The ID number typed so far has 17 characters and keeps commit disabled; appending X
        // makes 18 and enables it.
        assertTrue(!auth.findViewById(R.id.auth_commit).isEnabled());
        ((EditText) auth.findViewById(R.id.auth_identity_idcard)).append("X");
        click(auth, R.id.auth_commit);
        // Waiting for the form to finish lets the asynchronous submit complete before the started
        // hand-off intent is read.
        waitFor(auth::isFinishing);
        Uri handOff = shadowOf(auth).getNextStartedActivity().getData();
        assertEquals("alipays", handOff.getScheme());
        assertEquals("20000067", handOff.getQueryParameter("appId"));
        String back = URLDecoder.decode(handOff.getQueryParameter("url"), "UTF-8").replaceFirst(".*returnUrl=", "");
        assertEquals("artedu://personal", back);

        Intent returned = new Intent(Intent.ACTION_VIEW, Uri.parse(back));
        assertEquals(PersonalInfoActivity.class.getName(), info.getPackageManager().resolveActivity(returned, 0).activityInfo.name);
        PersonalInfoActivity after = start(PersonalInfoActivity.class, returned);
        TextView done = after.findViewById(R.id.per_tv_identity_auth);
        // The reopened profile loads its status again, so the success text appears only once the
        // backend reports the user as certified.
        waitFor(() -> "认证成功".equals(done.getText().toString()));
        assertEquals("2", user.getString("certifyStatus"));
        assertEquals("林小红", user.getString("realName"));
    }

    @Test
    public void certificationBySmsCode() throws Exception {
        JSONObject user = newUser("13800000122", "1");
        IdentityCertificationActivity cert = Robolectric.setupActivity(IdentityCertificationActivity.class);
        assertEquals("13800000122", ((EditText) cert.findViewById(R.id.id_cer_et_phone)).getText().toString());
        ((EditText) cert.findViewById(R.id.id_cer_et_real_name)).setText("周明");
        ((EditText) cert.findViewById(R.id.id_cer_et_idcard)).setText("11010519491231002X");
        ((EditText) cert.findViewById(R.id.id_cer_et_email)).setText("zhou@example.com");
        click(cert, R.id.id_cer_bt_commit);
        // Committing before any code has been requested is refused with a toast, even though every
        // other field is filled.
        assertEquals("请先发送验证码", ShadowToast.getTextOfLatestToast());
        click(cert, R.id.id_cer_tv_getcode);
        // The code can be read back only after the asynchronous request has reached the backend
        // for this number.
        waitFor(() -> server.smsCode("13800000122") != null);
        ((EditText) cert.findViewById(R.id.id_cer_et_auth_code)).setText(server.smsCode("13800000122"));
        // Waiting for the sent toast lets the code request finish before committing.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        click(cert, R.id.id_cer_bt_commit);
        waitFor(cert::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", user.getString("certifyStatus"));
    }
}
