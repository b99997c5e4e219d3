/*
 * Stores one JSON string per int column id in XHCACHE_NEWS_LIST_BEAN, with the column id as
 * primary key. The key comes from the entity, not from SQLite: bindValues binds it on every call,
 * readKey reads it without a null check, and getKey widens it to Long. updateKeyAfterInsert leaves
 * the entity unchanged, because the rowid SQLite reports is the column id that was bound.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.common.http.bean.XHCacheNewsListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "XHCACHE_NEWS_LIST_BEAN".
*/
public class XHCacheNewsListBeanDao extends AbstractDao<XHCacheNewsListBean, Long> {

    public static final String TABLENAME = "XHCACHE_NEWS_LIST_BEAN";

    /**
     * Properties of entity XHCacheNewsListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column id is the key, so each column has at most one cached list. The key type is
         * Long because greenDAO keeps numeric keys of a session's identity scope as Long.
         */
        public final static Property ColumnId = new Property(0, int.class, "columnId", true, "COLUMN_ID");
        /**
         * The cached JSON text; it may be null and is then stored as NULL.
         */
        public final static Property NewsContentJsonString = new Property(1, String.class, "newsContentJsonString", false, "NEWS_CONTENT_JSON_STRING");
    }


    public XHCacheNewsListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public XHCacheNewsListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeated create on an existing table do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COLUMN_ID is INTEGER PRIMARY KEY, so it is the rowid itself, e.g. the list for column 5
        // is stored at rowid 5.
        db.execSQL("CREATE TABLE " + constraint + "\"XHCACHE_NEWS_LIST_BEAN\" (" + //
                "\"COLUMN_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: columnId
                "\"NEWS_CONTENT_JSON_STRING\" TEXT);"); // 1: newsContentJsonString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XHCACHE_NEWS_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XHCacheNewsListBean entity) {
        // Clearing first makes a null JSON string become NULL instead of keeping the previous
        // entity's text.
        stmt.clearBindings();
        // The key is a primitive int, so it is always bound; an entity whose column id is unset is
        // stored under 0.
        stmt.bindLong(1, entity.getColumnId());
 
        String newsContentJsonString = entity.getNewsContentJsonString();
        if (newsContentJsonString != null) {
            stmt.bindString(2, newsContentJsonString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XHCacheNewsListBean entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getColumnId());
 
        String newsContentJsonString = entity.getNewsContentJsonString();
        if (newsContentJsonString != null) {
            stmt.bindString(2, newsContentJsonString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // COLUMN_ID is NOT NULL, so it is read without an isNull check.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public XHCacheNewsListBean readEntity(Cursor cursor, int offset) {
        // The int key is read with getInt and the JSON column turns SQL NULL into Java null.
        XHCacheNewsListBean entity = new XHCacheNewsListBean( //
            cursor.getInt(offset + 0), // columnId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // newsContentJsonString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, XHCacheNewsListBean entity, int offset) {
        // Refills an existing instance using the same column mapping as the constructor form.
        entity.setColumnId(cursor.getInt(offset + 0));
        entity.setNewsContentJsonString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(XHCacheNewsListBean entity, long rowId) {
        // Because the column id was bound as the rowid, rowId already equals it and the entity
        // needs no update.
        return rowId;
    }
    
    @Override
    public Long getKey(XHCacheNewsListBean entity) {
        if(entity != null) {
            // The int key is widened to long for the DAO's Long key type, e.g. column id 7 becomes
            // 7L.
            return (long) entity.getColumnId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XHCacheNewsListBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks instances as updatable in place, used by the readEntity overload that fills an
        // existing entity.
        return true;
    }
    
}
