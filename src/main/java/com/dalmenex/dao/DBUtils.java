package com.dalmenex.dao;

import android.content.Context;

import com.dalmenex.greendao.db.DaoMaster;
import com.dalmenex.greendao.db.DaoSession;

/**
 * The app's one greenDAO database, opened by MyApplication.onCreate through init(Context).
 */
public class DBUtils {
    private static final String DB_NAME = "dalmenex.db";
    private static final DBUtils instance = new DBUtils();
    private static Context appContext;
    private static DaoSession daoSession;

    /** Opens the database once per Application (Robolectric makes a new Application for each test). */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (daoSession != null && app == appContext) {
            return;
        }
        appContext = app;
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(app, DB_NAME).getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static DBUtils getInstance() {
        return instance;
    }

    /** Inserts the entity, or replaces the row with its key. */
    public void saveOrUpdate(Object entity) {
        daoSession.insertOrReplace(entity);
    }
}
