package com.lanvizo.artedu.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.Cocos2dxAPIConfig;

import org.robolectric.Robolectric;

/** Drives the wallet and business screens as a user does. */
abstract class WalletScreens extends AppTest {

    static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens the screen the activity started last. */
    static Activity next(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** An entry of the Cocos hall, through the method the hall calls. */
    static Activity hall(String entry, String params) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Cocos2dxAPIConfig.context = host;
        tap(null);
        Cocos2dxAPIConfig.jumpApp(entry, params);
        return next(host);
    }

    /** A tap a second after the last one (the app drops taps closer together than that). */
    static void tap(View view) throws Exception {
        java.lang.reflect.Field last = ButtonFastpoint.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        if (view != null) {
            view.performClick();
        }
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
