/*
 * Maps Location entities to the LOCATION table with greenDAO, using four nullable TEXT columns and
 * no primary key. bindValues writes an entity's fields into statement parameters in column order,
 * and readEntity reads them back from a cursor starting at a column offset. Every key method
 * reports that no key exists. createTable and dropTable manage the table itself.
 */
package com.bravatra.xindui.model.custom;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCATION".
*/
public class LocationDao extends AbstractDao<Location, Void> {

    public static final String TABLENAME = "LOCATION";

    /**
     * Properties of entity Location.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. readEntity reads column offset
         * plus ordinal, and bindValues binds parameter ordinal plus one, so these must stay in
         * CREATE TABLE column order.
         */
        public final static Property Latitude = new Property(0, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(1, String.class, "longitude", false, "LONGITUDE");
        public final static Property Citycode = new Property(2, String.class, "citycode", false, "CITYCODE");
        public final static Property Adcode = new Property(3, String.class, "adcode", false, "ADCODE");
    }


    public LocationDao(DaoConfig config) {
        super(config);
    }
    
    public LocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION\" (" +
                "\"LATITUDE\" TEXT," + // 0: latitude
                "\"LONGITUDE\" TEXT," + // 1: longitude
                "\"CITYCODE\" TEXT," + // 2: citycode
                "\"ADCODE\" TEXT);"); // 3: adcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is missing is a no-op rather than an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Location entity) {
        // A null field is skipped rather than bound. Clearing first makes sure that parameter
        // becomes NULL instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(1, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(2, longitude);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(3, citycode);
        }
 
        String adcode = entity.getAdcode();
        if (adcode != null) {
            stmt.bindString(4, adcode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Location entity) {
        // Repeats the DatabaseStatement binding for Android's SQLiteStatement, so the two
        // overloads must change together.
        stmt.clearBindings();
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(1, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(2, longitude);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(3, citycode);
        }
 
        String adcode = entity.getAdcode();
        if (adcode != null) {
            stmt.bindString(4, adcode);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void and there is no key column to read, so the result is null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Location readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 2, latitude
        // comes from column 2 and adcode from column 5, and an SQL NULL becomes Java null.
        Location entity = new Location(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // latitude
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // longitude
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // citycode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // adcode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        // Fills an existing entity in place using the same column mapping as the constructing
        // form.
        entity.setLatitude(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLongitude(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCitycode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Location entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Location entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Location entity) {
        // Always false, because Location has no key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
