/*
 * Maps MessageNoticeBean objects to the 14-column MESSAGE_NOTICE_BEAN table and back. Property
 * ordinal n is column n of the CREATE statement, bind index n + 1 when writing, and cursor column
 * offset + n when reading, so all four must change together. The key is the primitive long id,
 * stored in _id as INTEGER PRIMARY KEY. Because the key can never be null, it is always written,
 * and the stored row id is the entity's own id. Only TEACHER_NAME may hold NULL; every other
 * column is NOT NULL and is read without a null check.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.reader.my.bean.MessageNoticeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_NOTICE_BEAN".
*/
public class MessageNoticeBeanDao extends AbstractDao<MessageNoticeBean, Long> {

    public static final String TABLENAME = "MESSAGE_NOTICE_BEAN";

    /**
     * Properties of entity MessageNoticeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key (the message id) sits at ordinal 5. createTime and createtime, endtime
         * and endTime are separate columns.
         */
        public final static Property CreateTime = new Property(0, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Createtime = new Property(1, long.class, "createtime", false, "CREATETIME");
        public final static Property MessageType = new Property(2, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Endtime = new Property(3, long.class, "endtime", false, "ENDTIME");
        public final static Property EndTime = new Property(4, long.class, "endTime", false, "END_TIME");
        /**
         * Ordinal 5 is why readKey reads offset + 5 and bindValues binds the id at index 6.
         */
        public final static Property Id = new Property(5, long.class, "id", true, "_id");
        public final static Property ForbidDay = new Property(6, long.class, "forbidDay", false, "FORBID_DAY");
        public final static Property Persistday = new Property(7, long.class, "persistday", false, "PERSISTDAY");
        public final static Property Readingtime = new Property(8, long.class, "readingtime", false, "READINGTIME");
        public final static Property Starttime = new Property(9, long.class, "starttime", false, "STARTTIME");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property Studentid = new Property(11, long.class, "studentid", false, "STUDENTID");
        public final static Property TeacherName = new Property(12, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property Teacherid = new Property(13, long.class, "teacherid", false, "TEACHERID");
    }


    public MessageNoticeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageNoticeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing if the table already exists; with
        // false, it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_NOTICE_BEAN\" (" + //
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 0: createTime
                "\"CREATETIME\" INTEGER NOT NULL ," + // 1: createtime
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 2: messageType
                "\"ENDTIME\" INTEGER NOT NULL ," + // 3: endtime
                "\"END_TIME\" INTEGER NOT NULL ," + // 4: endTime
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 5: id
                "\"FORBID_DAY\" INTEGER NOT NULL ," + // 6: forbidDay
                "\"PERSISTDAY\" INTEGER NOT NULL ," + // 7: persistday
                "\"READINGTIME\" INTEGER NOT NULL ," + // 8: readingtime
                "\"STARTTIME\" INTEGER NOT NULL ," + // 9: starttime
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"STUDENTID\" INTEGER NOT NULL ," + // 11: studentid
                "\"TEACHER_NAME\" TEXT," + // 12: teacherName
                "\"TEACHERID\" INTEGER NOT NULL );"); // 13: teacherid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In the same way, ifExists decides whether a missing table is ignored or raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_NOTICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageNoticeBean entity) {
        // Clearing first matters because teacherName is skipped when null; without it, a value
        // bound for an earlier entity on a reused statement would be written instead of NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateTime());
        stmt.bindLong(2, entity.getCreatetime());
        stmt.bindLong(3, entity.getMessageType());
        stmt.bindLong(4, entity.getEndtime());
        stmt.bindLong(5, entity.getEndTime());
        // The id is bound on every insert, so SQLite stores the given value instead of choosing
        // one. Inserting an id that is already in the table fails with a constraint error unless
        // the statement replaces rows.
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getForbidDay());
        stmt.bindLong(8, entity.getPersistday());
        stmt.bindLong(9, entity.getReadingtime());
        stmt.bindLong(10, entity.getStarttime());
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getStudentid());
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(13, teacherName);
        }
        // Index 14 is bound by position, so skipping slot 13 for a null teacherName does not shift
        // any later column.
        stmt.bindLong(14, entity.getTeacherid());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for a raw SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageNoticeBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateTime());
        stmt.bindLong(2, entity.getCreatetime());
        stmt.bindLong(3, entity.getMessageType());
        stmt.bindLong(4, entity.getEndtime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getForbidDay());
        stmt.bindLong(8, entity.getPersistday());
        stmt.bindLong(9, entity.getReadingtime());
        stmt.bindLong(10, entity.getStarttime());
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getStudentid());
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(13, teacherName);
        }
        stmt.bindLong(14, entity.getTeacherid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 0 for a plain
        // query; the key is the sixth column after it.
        return cursor.getLong(offset + 5);
    }    

    @Override
    public MessageNoticeBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 13. Reordering either side swaps values
        // without any error, for example createTime and createtime, which share a type.
        MessageNoticeBean entity = new MessageNoticeBean( //
            cursor.getLong(offset + 0), // createTime
            cursor.getLong(offset + 1), // createtime
            cursor.getInt(offset + 2), // messageType
            cursor.getLong(offset + 3), // endtime
            cursor.getLong(offset + 4), // endTime
            cursor.getLong(offset + 5), // id
            cursor.getLong(offset + 6), // forbidDay
            cursor.getLong(offset + 7), // persistday
            cursor.getLong(offset + 8), // readingtime
            cursor.getLong(offset + 9), // starttime
            cursor.getInt(offset + 10), // status
            cursor.getLong(offset + 11), // studentid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // teacherName
            cursor.getLong(offset + 13) // teacherid
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object from the row, so an object already in memory
     * can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, MessageNoticeBean entity, int offset) {
        entity.setCreateTime(cursor.getLong(offset + 0));
        entity.setCreatetime(cursor.getLong(offset + 1));
        entity.setMessageType(cursor.getInt(offset + 2));
        entity.setEndtime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
        entity.setId(cursor.getLong(offset + 5));
        entity.setForbidDay(cursor.getLong(offset + 6));
        entity.setPersistday(cursor.getLong(offset + 7));
        entity.setReadingtime(cursor.getLong(offset + 8));
        entity.setStarttime(cursor.getLong(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setStudentid(cursor.getLong(offset + 11));
        entity.setTeacherName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTeacherid(cursor.getLong(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageNoticeBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY, the row id is the _id value itself. After inserting id 1001,
        // rowId is 1001, and setId writes back the same number.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageNoticeBean entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageNoticeBean entity) {
        // The key is a primitive that always holds a value, so asking whether an entity has one is
        // not supported and throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
