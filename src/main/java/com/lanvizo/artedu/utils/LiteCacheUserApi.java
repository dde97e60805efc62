/*
 * Key strings for the logged-in user's values in Lite.tableCache, the values stored under
 * USER_TYPE, and clearUserData, which blanks part of that data on logout.
 */
package com.lanvizo.artedu.utils;

import tools.Lite;

public class LiteCacheUserApi {
    //用户token
    public static String USER_TOKEN = "user_token";
    //用户userid
    public static String USER_ID = "user_id";
    //用户月币详情
    public static String USER_YEUBI_BLANCE = "user_yuebi_blance";
    //用户电话
    public static String USER_PHONE = "user_phone";
    //用户身份证号
    public static String USER_IDCARD = "user_idcard";
    //用户邮箱
    public static String USER_EMAIL = "user_email";
    //用户姓名
    public static String USER_NAME = "user_name";
    //用户昵称
    public static String USER_NICK_NAME = "user_nick_name";
    //用户身份
    public static String USER_TYPE = "user_type";
    //用户性别
    public static String USER_GENDER = "user_gender";
    //用户头像
    public static String USER_HEADER_PIC = "user_header_pic";
    //用户地址
    public static String USER_ADDRESS = "user_address";
    public static String USER_LEVEL = "user_level";
    public static String AUTH_ID = "auth_id";
    //用户投花
    public static String USER_YUEBI = "user_remainAmount";
    //用户等待释放的月币
    public static String USER_WAIT_CLOSE = "user_yuebi_wait_close";
    public static String GOOD_AT = "good_at";
    //学生年龄
    public static String STUDENT_AGE = "student_age";
    public static String STUDENT_AGE_INDEX = "student_age_index";
    //机构类型
    public static String HUTTYPE = "hut_type";

    /**
     * Values stored under USER_TYPE. GlideUtils also treats "0" like "1" when picking avatar
     * placeholders.
     */
    public static String USER_TYPE_USER = "1";
    public static String USER_TYPE_TEACHER = "2";
    public static String USER_TYPE_ORGANIZATION = "3";

    //用户注册时间
    public static String USER_CREATE_TIME = "user_create_time";
    //用户省ID
    public static String PROVINCE_ID = "province_id";
    //用户城市ID
    public static String CITY_ID = "city_id";
    //用户地区ID
    public static String AREA_ID = "area_id";
    //微信unionid
    public static String WX_USER_UNIONID = "wx_user_unionid";

    //首页直播列表是否置顶配置
    public static String MissClazz_TOP_FLAG = "miss_clazz_top_flag";

    //用户邀请码
    public static String GOOD_CODE = "good_code";

    /**
     * 清空用户数据
     */
    public static void clearUserData() {
        // Keys are overwritten with "" rather than removed, so readers see an empty string instead
        // of a missing value. Only these nine keys are touched; others such as USER_ID,
        // USER_HEADER_PIC, AUTH_ID, USER_LEVEL and the location IDs keep whatever they held.
        Lite.tableCache.saveString(USER_TOKEN, "");
        Lite.tableCache.saveString(USER_PHONE, "");
        Lite.tableCache.saveString(USER_EMAIL, "");
        Lite.tableCache.saveString(USER_IDCARD, "");
        Lite.tableCache.saveString(USER_NAME, "");
        Lite.tableCache.saveString(USER_NICK_NAME, "");
        // An empty USER_TYPE falls through the GlideUtils switch and keeps the default user avatar
        // placeholder.
        Lite.tableCache.saveString(USER_TYPE, "");
        Lite.tableCache.saveString(STUDENT_AGE, "");
        Lite.tableCache.saveString(USER_YUEBI, "");
    }
}
