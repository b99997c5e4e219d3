/*
 * Maps UserReadUseTimeBean objects to USER_READ_USE_TIME_BEAN rows. The DAO has no primary key, so
 * its key type is Void: readKey, getKey and updateKeyAfterInsert return null and hasKey returns
 * false. Rows are told apart only by the UNIQUE I_USER_ID column. Binding and reading follow the
 * order in Properties: bind index is ordinal + 1 and the cursor column is offset + ordinal. The
 * two string fields may be NULL; the five long fields go to NOT NULL columns.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.reader.bean.daobean.UserReadUseTimeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_READ_USE_TIME_BEAN".
*/
public class UserReadUseTimeBeanDao extends AbstractDao<UserReadUseTimeBean, Void> {

    public static final String TABLENAME = "USER_READ_USE_TIME_BEAN";

    /**
     * Properties of entity UserReadUseTimeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is a primary key, which is why the key type is Void.
         */
        public final static Property IUserId = new Property(0, String.class, "iUserId", false, "I_USER_ID");
        public final static Property SUserName = new Property(1, String.class, "sUserName", false, "S_USER_NAME");
        /**
         * StartTime, EndTime and RemainTime are primitive longs, stored in NOT NULL INTEGER
         * columns.
         */
        public final static Property StartTime = new Property(2, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, long.class, "endTime", false, "END_TIME");
        public final static Property RemainTime = new Property(4, long.class, "remainTime", false, "REMAIN_TIME");
        public final static Property SchoolId = new Property(5, long.class, "schoolId", false, "SCHOOL_ID");
        /**
         * SchoolName is declared long like SchoolId, so it is stored in an INTEGER column and read
         * back with getLong.
         */
        public final static Property SchoolName = new Property(6, long.class, "schoolName", false, "SCHOOL_NAME");
    }


    public UserReadUseTimeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserReadUseTimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeated create on an existing table do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // I_USER_ID is UNIQUE, so insertOrReplace for the same user replaces the old row: the
        // table keeps one row per user.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_READ_USE_TIME_BEAN\" (" + //
                "\"I_USER_ID\" TEXT UNIQUE ," + // 0: iUserId
                "\"S_USER_NAME\" TEXT," + // 1: sUserName
                "\"START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 3: endTime
                "\"REMAIN_TIME\" INTEGER NOT NULL ," + // 4: remainTime
                "\"SCHOOL_ID\" INTEGER NOT NULL ," + // 5: schoolId
                "\"SCHOOL_NAME\" INTEGER NOT NULL );"); // 6: schoolName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_READ_USE_TIME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserReadUseTimeBean entity) {
        // Clearing first keeps a null field from inheriting the previous entity's bound value.
        stmt.clearBindings();
 
        // A null user id is left unbound and stored as NULL; SQLite's UNIQUE allows several NULL
        // rows, so such rows are not replaced by one another.
        String iUserId = entity.getIUserId();
        if (iUserId != null) {
            stmt.bindString(1, iUserId);
        }
 
        String sUserName = entity.getSUserName();
        if (sUserName != null) {
            stmt.bindString(2, sUserName);
        }
        // The five long fields are bound on every call at indexes 3 to 7, matching the NOT NULL
        // columns.
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getRemainTime());
        stmt.bindLong(6, entity.getSchoolId());
        stmt.bindLong(7, entity.getSchoolName());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserReadUseTimeBean entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // overloads must use the same indexes.
        stmt.clearBindings();
 
        String iUserId = entity.getIUserId();
        if (iUserId != null) {
            stmt.bindString(1, iUserId);
        }
 
        String sUserName = entity.getSUserName();
        if (sUserName != null) {
            stmt.bindString(2, sUserName);
        }
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
        stmt.bindLong(5, entity.getRemainTime());
        stmt.bindLong(6, entity.getSchoolId());
        stmt.bindLong(7, entity.getSchoolName());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields a null key.
        return null;
    }    

    @Override
    public UserReadUseTimeBean readEntity(Cursor cursor, int offset) {
        // Strings at offsets 0 and 1 turn SQL NULL into Java null; the long columns at offsets 2
        // to 6 are NOT NULL and read directly.
        UserReadUseTimeBean entity = new UserReadUseTimeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iUserId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sUserName
            cursor.getLong(offset + 2), // startTime
            cursor.getLong(offset + 3), // endTime
            cursor.getLong(offset + 4), // remainTime
            cursor.getLong(offset + 5), // schoolId
            cursor.getLong(offset + 6) // schoolName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserReadUseTimeBean entity, int offset) {
        // Refills an existing instance using the same column mapping as the constructor form.
        entity.setIUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
        entity.setRemainTime(cursor.getLong(offset + 4));
        entity.setSchoolId(cursor.getLong(offset + 5));
        entity.setSchoolName(cursor.getLong(offset + 6));
     }
    
    /**
     * The rowid SQLite assigned is not kept, since the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserReadUseTimeBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(UserReadUseTimeBean entity) {
        // The entity is not read, so the result is null for every argument, null included.
        return null;
    }

    @Override
    public boolean hasKey(UserReadUseTimeBean entity) {
        // No instance of this type ever has a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks instances as updatable in place, used by the readEntity overload that fills an
        // existing entity.
        return true;
    }
    
}
