package com.lanvizo.artedu.messages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.utils.ButtonFastpoint;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the message, web page and hall screens as a user does. */
abstract class MessageScreens extends AppTest {

    static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static Activity open(Class<? extends Activity> type) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen the activity started last (its intent). */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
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

    /** Row i of a list as laid out on a tall screen. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    static String text(View root, int id) {
        return root == null ? null : String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
