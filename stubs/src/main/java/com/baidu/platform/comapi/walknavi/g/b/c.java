// Stand-in for a renamed Baidu walk-navigation SDK internal (com.baidu.platform.comapi.walknavi.g.b.c):
// the turn-icon table. It gives the platform's up/down arrows for every kind.
package com.baidu.platform.comapi.walknavi.g.b;

import com.baidu.mapapi.walknavi.model.RouteGuideKind;

public class c {

    /** The [up, down] drawable ids for a turn kind. */
    public static int[] a(RouteGuideKind kind) {
        return new int[]{android.R.drawable.arrow_up_float, android.R.drawable.arrow_down_float};
    }
}
