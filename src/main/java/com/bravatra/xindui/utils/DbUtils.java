/*
 * Holds one greenDAO DaoSession over xindui.db, created lazily. init stores the application
 * context and drops any existing instance. getInstance then opens the database through
 * DevOpenHelper, which creates or rebuilds the tables, and starts a session. Both getters return
 * that same session, so reads and writes share one connection and identity scope.
 */
package com.bravatra.xindui.utils;

import android.content.Context;

import com.bravatra.xindui.model.custom.DaoMaster;
import com.bravatra.xindui.model.custom.DaoSession;

/**
 * greenDAO 数据库 (表 LOCATION, USER_BEAN)
 */
public class DbUtils {
    private static final String DB_NAME = "xindui.db";
    private static Context sContext;
    private static DbUtils sInstance;
    private final DaoSession mDaoSession;

    private DbUtils(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // getWritableDb runs onCreate or onUpgrade as needed before the session is made.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Binds to this application; the database opens on first use. App calls it on start.
     */
    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
        // Clearing the instance makes the next getInstance reopen the database with the new
        // context.
        sInstance = null;
    }

    public static synchronized DbUtils getInstance() {
        if (sInstance == null) {
            // Uses the context that init stored, so init must run before the first call.
            sInstance = new DbUtils(sContext);
        }
        return sInstance;
    }

    public DaoSession getReadableDaoSession() {
        return mDaoSession;
    }

    public DaoSession getWritableDaoSession() {
        return mDaoSession;
    }
}
