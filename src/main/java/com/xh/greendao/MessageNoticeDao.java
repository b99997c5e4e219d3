/*
 * Maps MessageNotice objects to the four-column MESSAGE_NOTICE table. Property ordinal n is column
 * n, bind index n + 1, and cursor column offset + n. The key is a nullable Long in _id. Leaving it
 * null lets SQLite assign one on insert, and updateKeyAfterInsert then copies that value back into
 * the object. MESSAGE and CREATE_TIME may be NULL; MSG_TYPE may not.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.reader.my.bean.MessageNotice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_NOTICE".
*/
public class MessageNoticeDao extends AbstractDao<MessageNotice, Long> {

    public static final String TABLENAME = "MESSAGE_NOTICE";

    /**
     * Properties of entity MessageNotice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long, unlike the primitive msgType, so "no id yet" can be expressed as null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgType = new Property(1, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
    }


    public MessageNoticeDao(DaoConfig config) {
        super(config);
    }
    
    public MessageNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_NOTICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 1: msgType
                "\"MESSAGE\" TEXT," + // 2: message
                "\"CREATE_TIME\" TEXT);"); // 3: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_NOTICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageNotice entity) {
        // Cleared first so that each field skipped below as null is written as NULL, not as a
        // value left over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert puts NULL in _id and SQLite assigns the next
        // row id, for example 8 when the largest existing id is 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgType());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
 
        // createTime is stored as text exactly as given; no date parsing happens here.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does; the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageNotice entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgType());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageNotice readEntity(Cursor cursor, int offset) {
        MessageNotice entity = new MessageNotice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // msgType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageNotice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgType(cursor.getInt(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageNotice entity, long rowId) {
        // Example: a notice inserted with id null and given row 8 afterwards returns 8 from
        // getId().
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageNotice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageNotice entity) {
        // True once an id has been set or written back after insert; a new object with a null id
        // reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
