/*
 * Drives the home screen under Robolectric for each kind of signed-in user and for a guest,
 * tapping tabs and checking which tab becomes current and which activity, if any, is started.
 * open() must run first because tap() reads the tab bar of the home field that open() sets.
 * AppTest's signIn decides the role before the screen is built. Parent and teacher mobiles get the
 * hall screen from the fourth tab while the current page stays put. The institution mobile gets a
 * fourth page of its own, and a guest tapping the third tab is sent to sign in.
 */
package com.lanvizo.artedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvizo.artedu.activity.CanBinActivity;
import com.lanvizo.artedu.activity.HomeActivity;
import com.lanvizo.artedu.activity.YsbLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeActivityTest extends AppTest {

    private HomeActivity home;

    /** Opens the home screen and checks its tab bar reads home, walk, circles, mine. */
    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup bar = home.findViewById(R.id.tabbar);
        String titles = "";
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each tab is a group whose second child is its title text. A space is appended after
            // every title, which is why the expected string ends in one.
            titles += ((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText() + " ";
        }
        assertEquals("首页 逛一逛 社交圈 我的 ", titles);
        assertEquals(0, home.getCurrentItem());
    }

    /** Taps a tab; returns the name of the activity it starts, or null. */
    private String tap(int tab) {
        ((ViewGroup) home.findViewById(R.id.tabbar)).getChildAt(tab).performClick();
        // Runs queued main-looper work, so a tab change or activity start posted by the click has
        // happened before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops a single started intent. Null means the tap only switched pages.
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void walkAndCircles() {
        assertNull(tap(1));
        assertEquals(1, home.getCurrentItem());
        assertNull(tap(2));
        assertEquals(2, home.getCurrentItem());
    }

    @Test
    public void parentAndTeacherMineOpensTheHall() {
        for (String mobile : new String[]{"13800000001", "13800000003"}) {
            signIn(mobile);
            open();
            walkAndCircles();
            assertEquals(CanBinActivity.class.getName(), tap(3));
            // The hall opens on top of the home screen, so the current item stays at the tab
            // tapped before, 2.
            assertEquals(2, home.getCurrentItem());
            assertNull(tap(0));
            assertEquals(0, home.getCurrentItem());
        }
    }

    @Test
    public void institutionMineIsItsOwnTab() {
        signIn("13800000005");
        open();
        walkAndCircles();
        assertNull(tap(3));
        assertEquals(3, home.getCurrentItem());
        // A null from findViewById would throw here, so passing proves the mine page's title view
        // is in the tree.
        assertEquals(R.id.mine_title, home.findViewById(R.id.mine_title).getId());
    }

    @Test
    public void guestIsAskedToSignIn() {
        open();
        assertEquals(YsbLoginActivity.class.getName(), tap(2));
        assertEquals(0, home.getCurrentItem());
    }
}
