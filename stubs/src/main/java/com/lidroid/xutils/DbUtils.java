// Stand-in for xUtils 2 DbUtils (com.lidroid.xutils): opens (creating when new) the app's SQLite
// database named by its DaoConfig, at the configured schema version.
package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbUtils {

    public static class DaoConfig {

        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    private final SQLiteDatabase database;

    private DbUtils(DaoConfig config) {
        database = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        database.setVersion(config.dbVersion);
    }

    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }
}
