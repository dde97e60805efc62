package com.lanvizo.artedu.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanvizo.artedu.YsbApplication;

/**
 * Short toasts on the application context, shown on the main thread whichever thread asks.
 */
public class ToastUtils {

    public static void showShort(final String message) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(YsbApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
