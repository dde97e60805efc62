/*
 * Builds web-page addresses by appending route names to APIConfig.HOST plus "/app-h5/#/".
 * COMMENT_SHARE ends in "id=", so callers append the id.
 */
package com.lanvizo.artedu.utils;

public class H5APIConfig {

    private static String H5_DOMAN = APIConfig.HOST + "/app-h5/#/";

    //详情路由
    public static String DATA_DETAILS = H5_DOMAN + "knowledge";
    public static String UNION = H5_DOMAN + "union";
    public static String MEMBER = H5_DOMAN + "member";
    public static String TEACHER = H5_DOMAN + "teacher";
    public static String COMMENT_SHARE = H5_DOMAN + "commentShare?id=";
}
