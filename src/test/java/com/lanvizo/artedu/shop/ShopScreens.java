package com.lanvizo.artedu.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.Cocos2dxAPIConfig;

import org.robolectric.Robolectric;

/** Drives the order, list and children screens as a user does. */
abstract class ShopScreens extends AppTest {

    /** Starts the activity an intent names, as the host would. */
    static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens the screen the activity started last. */
    static Activity next(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** An entry of the Cocos hall, through the method the hall calls. */
    static Activity hall(String entry) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Cocos2dxAPIConfig.context = host;
        tap(null);
        Cocos2dxAPIConfig.jumpApp(entry, "");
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

    /** The text of that view, or null while the window does not show it (e.g. a loading dialog is on top). */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
