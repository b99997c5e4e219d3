/*
 * Maps UserTimeEncryptionDbBean objects to USER_TIME_ENCRYPTION_DB_BEAN rows. Each row holds a
 * user id, a user info string and a long time stamp, keyed by a nullable Long id on _id.
 * bindValues writes fields at bind index ordinal + 1, and readEntity reads them at offset +
 * ordinal, both following Properties. After an insert, updateKeyAfterInsert stores the SQLite
 * rowid in the entity.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_TIME_ENCRYPTION_DB_BEAN".
*/
public class UserTimeEncryptionDbBeanDao extends AbstractDao<UserTimeEncryptionDbBean, Long> {

    public static final String TABLENAME = "USER_TIME_ENCRYPTION_DB_BEAN";

    /**
     * Properties of entity UserTimeEncryptionDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; the other ordinals give cursor offset and, plus one, the bind
         * index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserInfo = new Property(2, String.class, "userInfo", false, "USER_INFO");
        /**
         * A primitive long, so its column is NOT NULL and it is bound on every call.
         */
        public final static Property TimeStamp = new Property(3, long.class, "timeStamp", false, "TIME_STAMP");
    }


    public UserTimeEncryptionDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserTimeEncryptionDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeated create on an existing table do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is UNIQUE, so insertOrReplace of a new row for the same user replaces the old
        // one: the table keeps one row per user.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TIME_ENCRYPTION_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT UNIQUE ," + // 1: userId
                "\"USER_INFO\" TEXT," + // 2: userInfo
                "\"TIME_STAMP\" INTEGER NOT NULL );"); // 3: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TIME_ENCRYPTION_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTimeEncryptionDbBean entity) {
        // Clearing first keeps a null field from inheriting the previous entity's bound value.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite picks the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null user id is stored as NULL; UNIQUE lets several rows share NULL, so such rows do
        // not replace one another.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(3, userInfo);
        }
        // Bound on every call because the column is NOT NULL and the field is primitive.
        stmt.bindLong(4, entity.getTimeStamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTimeEncryptionDbBean entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(3, userInfo);
        }
        stmt.bindLong(4, entity.getTimeStamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserTimeEncryptionDbBean readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 2 turn SQL NULL into Java null; TIME_STAMP is NOT NULL and read directly.
        UserTimeEncryptionDbBean entity = new UserTimeEncryptionDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userInfo
            cursor.getLong(offset + 3) // timeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserTimeEncryptionDbBean entity, int offset) {
        // Refills an existing instance using the same column mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeStamp(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserTimeEncryptionDbBean entity, long rowId) {
        // Gives the entity its key, e.g. an entity inserted with id null that SQLite places at
        // rowid 7 then returns 7 from getId().
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserTimeEncryptionDbBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserTimeEncryptionDbBean entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks instances as updatable in place, used by the readEntity overload that fills an
        // existing entity.
        return true;
    }
    
}
