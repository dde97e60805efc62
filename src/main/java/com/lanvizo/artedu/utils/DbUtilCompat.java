/*
 * Keeps a single xUtils DbUtils handle for the traceclass.db SQLite database; init must run before
 * getDbUtils, which returns null until then.
 */
package com.lanvizo.artedu.utils;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * Title:数据库sqlite帮助类
 */

public class DbUtilCompat {

    // 本地只能新建一个单例数据库实例
    private static DbUtils mDBUtils;
    //新建数据库实例
    public static void init(Context context) {

        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(context);
        daoConfig.setDbName("traceclass.db");// 在这设置db数据库名
        daoConfig.setDbVersion(0);// 在这里设置数据库版本,用于数据库升级
        // Later init calls still build a config, but the first instance and its context are kept.
        if (mDBUtils == null) {
            mDBUtils = DbUtils.create(daoConfig);
        }
    }

    public synchronized static DbUtils getDbUtils() {

        return mDBUtils;
    }



}
