/*
 * Maps UserBean onto the USER_BEAN SQLite table through greenDAO. createTable and dropTable issue
 * the DDL; the two bindValues overloads copy the eight fields into a prepared statement when
 * saving; the readEntity overloads build a new bean or refill an existing one from a cursor row
 * starting at a given offset. Properties ordinals, the CREATE column order, the bind indices
 * (ordinal plus one) and the cursor offsets must all agree. The table has no primary key, so every
 * key method returns null or false.
 */
package com.bravatra.xindui.model.response;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravatra.xindui.model.custom.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Void key type matches the null keys returned below, since the table has no primary-key
 * column.
 */
public class UserBeanDao extends AbstractDao<UserBean, Void> {

    /**
     * Table name; the CREATE and DROP statements below spell it out again as a literal, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal (equal to the cursor offset delta and to the bind index
         * minus one), the Java type, the field name, a primary-key flag that is false for every
         * column, and the column name.
         */
        public final static Property Token = new Property(0, String.class, "token", false, "TOKEN");
        public final static Property Public_token = new Property(1, String.class, "public_token", false, "PUBLIC_TOKEN");
        public final static Property User_sig = new Property(2, String.class, "user_sig", false, "USER_SIG");
        public final static Property Gid = new Property(3, String.class, "gid", false, "GID");
        public final static Property Is_answer = new Property(4, int.class, "is_answer", false, "IS_ANSWER");
        public final static Property Wait_time = new Property(5, String.class, "wait_time", false, "WAIT_TIME");
        public final static Property Question_max_limit = new Property(6, int.class, "question_max_limit", false, "QUESTION_MAX_LIMIT");
        public final static Property Comment_max_limit = new Property(7, int.class, "comment_max_limit", false, "COMMENT_MAX_LIMIT");
    }


    /**
     * Form without a session; the second constructor also hands a DaoSession to the base class.
     */
    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields map to nullable TEXT and int fields to INTEGER NOT NULL; the column order
        // here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"TOKEN\" TEXT," + // 0: token
                "\"PUBLIC_TOKEN\" TEXT," + // 1: public_token
                "\"USER_SIG\" TEXT," + // 2: user_sig
                "\"GID\" TEXT," + // 3: gid
                "\"IS_ANSWER\" INTEGER NOT NULL ," + // 4: is_answer
                "\"WAIT_TIME\" TEXT," + // 5: wait_time
                "\"QUESTION_MAX_LIMIT\" INTEGER NOT NULL ," + // 6: question_max_limit
                "\"COMMENT_MAX_LIMIT\" INTEGER NOT NULL );"); // 7: comment_max_limit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clears any earlier bindings first, so a null field that is skipped below is written as
        // SQL NULL and never as a value left from a previous row.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so TOKEN at ordinal 0 binds at index 1; a null string is
        // skipped and stays NULL.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(1, token);
        }
 
        String public_token = entity.getPublic_token();
        if (public_token != null) {
            stmt.bindString(2, public_token);
        }
 
        String user_sig = entity.getUser_sig();
        if (user_sig != null) {
            stmt.bindString(3, user_sig);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(4, gid);
        }
        // Int fields bind unconditionally, which satisfies their NOT NULL columns; an is_answer of
        // 0 is stored as 0.
        stmt.bindLong(5, entity.getIs_answer());
 
        String wait_time = entity.getWait_time();
        if (wait_time != null) {
            stmt.bindString(6, wait_time);
        }
        stmt.bindLong(7, entity.getQuestion_max_limit());
        stmt.bindLong(8, entity.getComment_max_limit());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; a
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(1, token);
        }
 
        String public_token = entity.getPublic_token();
        if (public_token != null) {
            stmt.bindString(2, public_token);
        }
 
        String user_sig = entity.getUser_sig();
        if (user_sig != null) {
            stmt.bindString(3, user_sig);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(4, gid);
        }
        stmt.bindLong(5, entity.getIs_answer());
 
        String wait_time = entity.getWait_time();
        if (wait_time != null) {
            stmt.bindString(6, wait_time);
        }
        stmt.bindLong(7, entity.getQuestion_max_limit());
        stmt.bindLong(8, entity.getComment_max_limit());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 3, token comes from
        // column 3 and comment_max_limit from column 10. Text columns check isNull first so SQL
        // NULL becomes Java null, while the NOT NULL int columns are read directly.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // token
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // public_token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_sig
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gid
            cursor.getInt(offset + 4), // is_answer
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // wait_time
            cursor.getInt(offset + 6), // question_max_limit
            cursor.getInt(offset + 7) // comment_max_limit
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Refills an existing bean in place with the same column mapping; its profile field is
        // left as it was.
        entity.setToken(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPublic_token(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_sig(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_answer(cursor.getInt(offset + 4));
        entity.setWait_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuestion_max_limit(cursor.getInt(offset + 6));
        entity.setComment_max_limit(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserBean entity) {
        // Always null, because the bean has no key field.
        return null;
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // Reports no key for any entity, in line with getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base DAO that entities of this type may be updated.
        return true;
    }
    
}
