/*
 * Signs a user in, then replaces that user's token on the server so the one the app stored no
 * longer matches. Tapping on the identity screen then sends a request with that token. The test
 * expects the stored token to be emptied while the user type stays, then FinishGameActivity, and
 * finally the login screen.
 */
package com.lanvizo.artedu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanvizo.artedu.activity.FinishGameActivity;
import com.lanvizo.artedu.activity.ReplaceIndentityActivity;
import com.lanvizo.artedu.activity.YsbLoginActivity;
import com.lanvizo.artedu.utils.LiteCacheUserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import artedu.server.BackendServer;
import tools.Lite;

public class SessionExpiryTest extends AppTest {

    @Test
    public void expiredTokenClearsItAndBringsBackSignIn() throws Exception {
        signIn("13800000004");
        // Signed in on another device: the token this app keeps no longer works.
        server.find("users", "mobile", "13800000004").put("artUserToken", BackendServer.token());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplaceIndentityActivity.class).putExtra("viewType", 1);
        Robolectric.buildActivity(ReplaceIndentityActivity.class, intent).setup().get()
                .findViewById(R.id.replace_user_layout).performClick();
        // assertStarted drains started intents until FinishGameActivity shows up; its intent is
        // kept to launch it below.
        Intent finish = YsbLoginActivityTest.assertStarted(FinishGameActivity.class);
        assertEquals("", Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN));
        assertEquals("2", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        // Robolectric does not launch started activities, so FinishGameActivity is built from the
        // captured intent. That lets it go on to the login screen.
        Robolectric.buildActivity(FinishGameActivity.class, finish).setup();
        YsbLoginActivityTest.assertStarted(YsbLoginActivity.class);
    }
}
