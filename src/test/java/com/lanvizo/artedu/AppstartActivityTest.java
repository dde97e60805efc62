package com.lanvizo.artedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;

import com.lanvizo.artedu.activity.AppstartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import tools.Lite;

@RunWith(RobolectricTestRunner.class)
public class AppstartActivityTest {

    static {
        // No backend listens here: the update check fails and the start goes on.
        System.setProperty("artedu.host", "http://127.0.0.1:1");
    }

    @Test
    public void firstStartShowsSplashThenWelcomePages() throws Exception {
        AppstartActivity activity = Robolectric.buildActivity(AppstartActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.appstart_img));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(activity.viewLists.get(3).findViewById(R.id.welcome_enter));
        assertEquals("false", Lite.tableCache.readString("isfirstlogin"));
    }
}
