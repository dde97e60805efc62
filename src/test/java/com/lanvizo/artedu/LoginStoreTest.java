package com.lanvizo.artedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.lanvizo.artedu.activity.AppstartActivity;
import com.lanvizo.artedu.activity.ReplaceIndentityActivity;
import com.lanvizo.artedu.utils.LiteCacheUserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import artedu.server.BackendServer;
import tools.Lite;

public class LoginStoreTest extends AppTest {

    @Test
    public void tokenSavedBeforeARestartIsReadByTheNextStart() throws Exception {
        Lite.TableCache before = Lite.tableCache;
        before.saveString("isfirstlogin", "false");
        before.saveString(LiteCacheUserApi.USER_TOKEN, BackendServer.token());
        // A new start of the app: the store is set up afresh over the files the last run left.
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertNotSame(before, Lite.tableCache);

        // Signed in with no identity yet: the start screen goes on to the identity choice.
        Robolectric.buildActivity(AppstartActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ReplaceIndentityActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
