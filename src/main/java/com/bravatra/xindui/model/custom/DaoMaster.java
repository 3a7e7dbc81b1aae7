/*
 * greenDAO master for schema version 1, covering the LOCATION and USER_BEAN tables through
 * LocationDao and UserBeanDao. The static helpers create or drop both tables. The constructor
 * registers both DAO classes so their configs land in daoConfigMap, and newSession passes that map
 * to each DaoSession. DevOpenHelper calls the helpers when the database is opened.
 */
package com.bravatra.xindui.model.custom;

import android.content.Context;

import com.bravatra.xindui.model.response.UserBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite rejects the create if a table already exists; onCreate
        // passes false because it runs on a fresh database.
        LocationDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LocationDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LocationDao.class);
        registerDaoClass(UserBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key for the life of the returned session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an upgrade drops and recreates them.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every row in both tables is lost on any version change, whatever oldVersion is.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
