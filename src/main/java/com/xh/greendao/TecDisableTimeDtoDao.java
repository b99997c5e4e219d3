/*
 * Maps TecDisableTimeDto objects to rows of the TEC_DISABLE_TIME_DTO SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it saves or loads entities. createTable and dropTable
 * issue the schema SQL. The two bindValues overloads copy an entity's 15 fields into statement
 * parameters, and the two readEntity methods copy a cursor row back. One column order ties it all
 * together, so the Property ordinals, the CREATE TABLE column list, the bind indexes (ordinal plus
 * one) and the cursor offsets (offset plus ordinal) must all agree. The key is the _id column,
 * which sits at ordinal 10 rather than first.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.reader.my.bean.TecDisableTimeDto;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEC_DISABLE_TIME_DTO".
 */
public class TecDisableTimeDtoDao extends AbstractDao<TecDisableTimeDto, Long> {

    /**
     * createTable and dropTable spell this name out inline, so a rename must change all three
     * places.
     */
    public static final String TABLENAME = "TEC_DISABLE_TIME_DTO";

    /**
     * Properties of entity TecDisableTimeDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the column name. The ordinal is the column's position in the table and in every
         * cursor read below.
         */
        public final static Property UserId = new Property(0, long.class, "userId", false, "USER_ID");
        public final static Property SchoolId = new Property(1, int.class, "schoolId", false, "SCHOOL_ID");
        public final static Property ForbidTime = new Property(2, String.class, "forbidTime", false, "FORBID_TIME");
        public final static Property Operator = new Property(3, String.class, "operator", false, "OPERATOR");
        public final static Property ClassId = new Property(4, int.class, "classId", false, "CLASS_ID");
        public final static Property IsOpen = new Property(5, int.class, "isOpen", false, "IS_OPEN");
        public final static Property UpdateTime = new Property(6, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ClassNo = new Property(7, long.class, "classNo", false, "CLASS_NO");
        /**
         * Both boolean fields are stored in INTEGER columns as 1 or 0.
         */
        public final static Property IsSystem = new Property(8, boolean.class, "isSystem", false, "IS_SYSTEM");
        public final static Property Example = new Property(9, boolean.class, "example", false, "EXAMPLE");
        /**
         * This is the only property flagged as primary key, so the key lives at ordinal 10, which
         * is why readKey reads offset + 10 instead of the first column.
         */
        public final static Property Id = new Property(10, long.class, "id", true, "_id");
        public final static Property OperatorId = new Property(11, long.class, "operatorId", false, "OPERATOR_ID");
        public final static Property StartTime = new Property(12, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(13, long.class, "endTime", false, "END_TIME");
        public final static Property SysTime = new Property(14, long.class, "sysTime", false, "SYS_TIME");
    }


    public TecDisableTimeDtoDao(DaoConfig config) {
        super(config);
    }
    
    public TecDisableTimeDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitives are NOT NULL, while the three String columns accept NULL.
        // _id is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"TEC_DISABLE_TIME_DTO\" (" + //
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"SCHOOL_ID\" INTEGER NOT NULL ," + // 1: schoolId
                "\"FORBID_TIME\" TEXT," + // 2: forbidTime
                "\"OPERATOR\" TEXT," + // 3: operator
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 4: classId
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 5: isOpen
                "\"UPDATE_TIME\" TEXT," + // 6: updateTime
                "\"CLASS_NO\" INTEGER NOT NULL ," + // 7: classNo
                "\"IS_SYSTEM\" INTEGER NOT NULL ," + // 8: isSystem
                "\"EXAMPLE\" INTEGER NOT NULL ," + // 9: example
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 10: id
                "\"OPERATOR_ID\" INTEGER NOT NULL ," + // 11: operatorId
                "\"START_TIME\" INTEGER NOT NULL ," + // 12: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 13: endTime
                "\"SYS_TIME\" INTEGER NOT NULL );"); // 14: sysTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEC_DISABLE_TIME_DTO\"";
        db.execSQL(sql);
    }

    /**
     * Has the same body as the SQLiteStatement overload below; a change to one must be made to the
     * other so both statement types write the same parameters.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TecDisableTimeDto entity) {
        // Clearing first matters because a null String is skipped rather than bound; without it, a
        // statement bound again would keep the previous entity's value in that slot instead of
        // NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based, so each is the Property ordinal plus one; for example, userId
        // at ordinal 0 goes to index 1.
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getSchoolId());
 
        // A null string leaves its parameter unbound, which SQLite stores as NULL in this nullable
        // column.
        String forbidTime = entity.getForbidTime();
        if (forbidTime != null) {
            stmt.bindString(3, forbidTime);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(4, operator);
        }
        stmt.bindLong(5, entity.getClassId());
        stmt.bindLong(6, entity.getIsOpen());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }
        stmt.bindLong(8, entity.getClassNo());
        // Booleans are written as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(9, entity.getIsSystem() ? 1L: 0L);
        stmt.bindLong(10, entity.getExample() ? 1L: 0L);
        // id is a primitive, so it is always bound. An entity whose id is 0 is stored under key 0
        // rather than having SQLite choose a new rowid.
        stmt.bindLong(11, entity.getId());
        stmt.bindLong(12, entity.getOperatorId());
        stmt.bindLong(13, entity.getStartTime());
        stmt.bindLong(14, entity.getEndTime());
        stmt.bindLong(15, entity.getSysTime());
    }

    /**
     * Android SQLiteStatement counterpart of the DatabaseStatement overload, binding the same
     * indexes in the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TecDisableTimeDto entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getSchoolId());
 
        String forbidTime = entity.getForbidTime();
        if (forbidTime != null) {
            stmt.bindString(3, forbidTime);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(4, operator);
        }
        stmt.bindLong(5, entity.getClassId());
        stmt.bindLong(6, entity.getIsOpen());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }
        stmt.bindLong(8, entity.getClassNo());
        stmt.bindLong(9, entity.getIsSystem() ? 1L: 0L);
        stmt.bindLong(10, entity.getExample() ? 1L: 0L);
        stmt.bindLong(11, entity.getId());
        stmt.bindLong(12, entity.getOperatorId());
        stmt.bindLong(13, entity.getStartTime());
        stmt.bindLong(14, entity.getEndTime());
        stmt.bindLong(15, entity.getSysTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is ordinal 10, so for a row starting at offset 0 this reads column 10 and
        // boxes the long into the Long key.
        return cursor.getLong(offset + 10);
    }    

    /** @inheritdoc */
    @Override
    public TecDisableTimeDto readEntity(Cursor cursor, int offset) {
        // Arguments follow columns 0 to 14, so the TecDisableTimeDto constructor must take its
        // parameters in that order. NULL text columns become null, and boolean columns are read as
        // a short and compared to zero.
        TecDisableTimeDto entity = new TecDisableTimeDto( //
            cursor.getLong(offset + 0), // userId
            cursor.getInt(offset + 1), // schoolId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // forbidTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // operator
            cursor.getInt(offset + 4), // classId
            cursor.getInt(offset + 5), // isOpen
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updateTime
            cursor.getLong(offset + 7), // classNo
            cursor.getShort(offset + 8) != 0, // isSystem
            cursor.getShort(offset + 9) != 0, // example
            cursor.getLong(offset + 10), // id
            cursor.getLong(offset + 11), // operatorId
            cursor.getLong(offset + 12), // startTime
            cursor.getLong(offset + 13), // endTime
            cursor.getLong(offset + 14) // sysTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TecDisableTimeDto entity, int offset) {
        // Refills an existing entity instead of creating one, reading the same offsets as the
        // constructor form above.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setSchoolId(cursor.getInt(offset + 1));
        entity.setForbidTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOperator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassId(cursor.getInt(offset + 4));
        entity.setIsOpen(cursor.getInt(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassNo(cursor.getLong(offset + 7));
        entity.setIsSystem(cursor.getShort(offset + 8) != 0);
        entity.setExample(cursor.getShort(offset + 9) != 0);
        entity.setId(cursor.getLong(offset + 10));
        entity.setOperatorId(cursor.getLong(offset + 11));
        entity.setStartTime(cursor.getLong(offset + 12));
        entity.setEndTime(cursor.getLong(offset + 13));
        entity.setSysTime(cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TecDisableTimeDto entity, long rowId) {
        // Because _id aliases the rowid, rowId equals the key that was bound; for example, an
        // entity bound with id 42 gets rowId 42 and keeps id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TecDisableTimeDto entity) {
        // Null comes back only for a null entity; otherwise the primitive id is boxed, so a
        // non-null entity always has a key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TecDisableTimeDto entity) {
        // Every call throws UnsupportedOperationException, so callers cannot use this method to
        // ask whether an entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored rows of this entity may be updated.
        return true;
    }
    
}
