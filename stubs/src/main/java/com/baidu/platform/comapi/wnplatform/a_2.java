// Stand-in for a renamed Baidu walk-navigation SDK internal (com.baidu.platform.comapi.wnplatform.a_2):
// the navigation settings. Waypoints are shown numbered (mode 2).
package com.baidu.platform.comapi.wnplatform;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    /** The waypoint label mode: 2 shows each waypoint's number. */
    public int h() {
        return 2;
    }
}
