/*
 * Key strings for device and app details kept in the cache. Callers must use the stored string;
 * for example, APP_BRAND stores under "app_version".
 */
package com.lanvizo.artedu.utils;

public class LiteCacheCommonApi {

    //app当前版本
    public static String APP_BRAND = "app_version";
    public static String APP_NAME = "app_name";
    //手机品牌
    public static String PHONE_BRAND = "phone_brand";
    //手机版本
    public static String PHONE_VERSION = "phone_version";
    //系统版本
    public static String SYSTEM_VERSION = "system_version";
    //网络状态
    public static String NET_TYPE = "net_type";
}
