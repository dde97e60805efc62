// Stand-in for Umeng's analytics set-up (com.umeng.commonsdk.UMConfigure): the served SDK's classes fail
// bytecode verification under Robolectric, and analytics is an outside service, so init only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init " + context.getPackageName() + " device type " + deviceType);
    }
}
