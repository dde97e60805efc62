/*
 * Treats null and whitespace-only strings as empty.
 */
package com.lanvizo.imageselector.utils;

/**
 * 字符串判空
 */
public class StringUtils {

    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmptyString(String str) {
        return !isEmptyString(str);
    }
}
