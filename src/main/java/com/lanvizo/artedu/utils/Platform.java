package com.lanvizo.artedu.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the main thread: OkHttpUtil's, and UploadHelper's failure report.
 */
public class Platform {

    private static final Platform PLATFORM = new Platform();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Platform get() {
        return PLATFORM;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
