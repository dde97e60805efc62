/*
 * Checks the crash path end to end. An exception thrown on the main looper over FeedBackActivity
 * is handed to the default uncaught handler, which must start ErrorActivity and kill the process.
 * The error screen, built from that intent, must show the exception with a stack that names this
 * test, and its restart button must start AppstartActivity.
 */
package com.lanvizo.artedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.lanvizo.artedu.activity.AppstartActivity;
import com.lanvizo.artedu.activity.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import activity.ErrorActivity;

public class CrashTest extends AppTest {

    @Test
    public void crashOnMainThreadOpensErrorScreenWhoseRestartRelaunchesTheApp() {
        Activity screen = Robolectric.setupActivity(FeedBackActivity.class);
        // Posted so the exception is thrown while the looper runs, not from the test's own call.
        screen.getWindow().getDecorView().post(() -> {
            throw new IllegalStateException("boom in feedback");
        });
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            // What escapes the main looper goes, as on a device, to the thread's uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
        Intent error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        // ShadowProcess records the kill instead of ending the test's JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        Activity errorScreen = Robolectric.buildActivity(ErrorActivity.class, error).setup().get();
        String shown = ((TextView) errorScreen.findViewById(R.id.error_details)).getText().toString();
        // The shown text is the assertion message, so a failure reports what the screen held.
        assertTrue(shown, shown.contains("IllegalStateException: boom in feedback") && shown.contains("CrashTest"));
        errorScreen.findViewById(R.id.restart_button).performClick();
        Intent restart = shadowOf(errorScreen).getNextStartedActivity();
        assertEquals(AppstartActivity.class.getName(), restart.getComponent().getClassName());
    }
}
