/*
 * Returns true for a call within 1000 ms of the last accepted one; the static timestamp is shared
 * by every caller.
 */
package com.lanvizo.artedu.utils;

public class ButtonFastpoint {
    private static long lastClickTime;
    public static  boolean isFastDoubleClick(){
            long time = System.currentTimeMillis();
            long timD = time - lastClickTime;
            if (0<timD&&timD<1000){
                return true;
            }
            lastClickTime=time;
            return false;
    }
}
