package com.lanvizo.artedu.utils;

import android.os.Build;

/**
 * Device model and brand, sent with every request header.
 */
public class UtilSystem {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }
}
