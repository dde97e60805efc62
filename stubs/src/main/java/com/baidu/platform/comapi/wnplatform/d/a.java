// Stand-in for a renamed Baidu walk-navigation SDK internal (com.baidu.platform.comapi.wnplatform.d.a):
// its logger, written to android.util.Log.
package com.baidu.platform.comapi.wnplatform.d;

import android.util.Log;

public class a {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
