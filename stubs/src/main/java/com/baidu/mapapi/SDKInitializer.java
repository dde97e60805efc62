// Stand-in for the Baidu Map SDK initializer (com.baidu.mapapi.SDKInitializer); the real SDK is
// a native library that cannot run here. It only keeps the context the map stand-ins read from.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
