// Stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent): page and error events are logged,
// not sent; analytics is an outside service.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, error);
    }
}
