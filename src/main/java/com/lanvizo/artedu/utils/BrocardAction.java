/*
 * Holds broadcast action strings that senders and receivers must match exactly; none is final, so
 * reassigning one changes what later code matches.
 */
package com.lanvizo.artedu.utils;

public class BrocardAction {

    public static String BROCARDREFRESH = "android.intent.action.CART_BROADCAST";
    public static String BROCARDFINISH = "android.intent.action.CART_FINISH";
    public static String BROCARDDEMAND = "android.intent.action.CART_DEMAND";
    public static String BROCARDTURNCLASS = "android.intent.action.CART_TURNCLASSFINISH";
    public static String REFRESH_DETAILS = "android.intent.action.REFRESH_GOODES_DETAILS";

}
