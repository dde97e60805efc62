package com.lanvizo.artedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;

import com.lanvizo.artedu.activity.AppstartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import tools.Lite;

public class AppstartActivityTest extends AppTest {

    @Test
    public void firstStartShowsSplashThenWelcomePages() throws Exception {
        AppstartActivity activity = Robolectric.buildActivity(AppstartActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.appstart_img));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(activity.viewLists.get(3).findViewById(R.id.welcome_enter));
        assertEquals("false", Lite.tableCache.readString("isfirstlogin"));
    }
}
