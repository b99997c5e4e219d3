/*
 * Maps Channel objects to the five-column xh_channel table for greenDAO, keyed by the int
 * articleId. The Properties ordinals, the CREATE TABLE column order, the 1-based parameters bound
 * in both bindValues overloads and the cursor offsets read in both readEntity overloads share one
 * order. A field change must therefore touch all of them. DaoMaster creates and drops the table,
 * and DaoSession builds the instance with its session's DaoConfig.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.reader.bean.daobean.Channel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "xh_channel".
*/
public class ChannelDao extends AbstractDao<Channel, Integer> {

    public static final String TABLENAME = "xh_channel";

    /**
     * Properties of entity Channel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key. Ordinal n is bound as parameter n+1 and read from
         * cursor column offset+n.
         */
        public final static Property ArticleId = new Property(0, int.class, "articleId", true, "ARTICLE_ID");
        public final static Property CommentCount = new Property(1, int.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property LabelId = new Property(2, int.class, "labelId", false, "LABEL_ID");
        public final static Property PictureUrl = new Property(3, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property ReadStatus = new Property(4, boolean.class, "readStatus", false, "READ_STATUS");
    }


    public ChannelDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PICTURE_URL, backed by a String, allows NULL; the int and boolean fields need NOT
        // NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"xh_channel\" (" + //
                "\"ARTICLE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: articleId
                "\"COMMENT_COUNT\" INTEGER NOT NULL ," + // 1: commentCount
                "\"LABEL_ID\" INTEGER NOT NULL ," + // 2: labelId
                "\"PICTURE_URL\" TEXT," + // 3: pictureUrl
                "\"READ_STATUS\" INTEGER NOT NULL );"); // 4: readStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"xh_channel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Channel entity) {
        // Without clearing, a null pictureUrl would leave the previously bound URL in parameter 4
        // of a reused statement instead of NULL.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getArticleId());
        stmt.bindLong(2, entity.getCommentCount());
        stmt.bindLong(3, entity.getLabelId());
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(4, pictureUrl);
        }
        // Stores true as 1 and false as 0 in the INTEGER column.
        stmt.bindLong(5, entity.getReadStatus() ? 1L: 0L);
    }

    /**
     * Repeats the DatabaseStatement binding for Android's statement type; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Channel entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getArticleId());
        stmt.bindLong(2, entity.getCommentCount());
        stmt.bindLong(3, entity.getLabelId());
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(4, pictureUrl);
        }
        stmt.bindLong(5, entity.getReadStatus() ? 1L: 0L);
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's block, where readEntity finds
        // articleId.
        return cursor.getInt(offset + 0);
    }    

    @Override
    public Channel readEntity(Cursor cursor, int offset) {
        // With offset 2, articleId comes from column 2 and readStatus from column 6. A NULL
        // PICTURE_URL yields null, and any nonzero READ_STATUS yields true.
        Channel entity = new Channel( //
            cursor.getInt(offset + 0), // articleId
            cursor.getInt(offset + 1), // commentCount
            cursor.getInt(offset + 2), // labelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pictureUrl
            cursor.getShort(offset + 4) != 0 // readStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Channel entity, int offset) {
        // Overwrites all five fields of the given object from the same columns the constructing
        // overload reads.
        entity.setArticleId(cursor.getInt(offset + 0));
        entity.setCommentCount(cursor.getInt(offset + 1));
        entity.setLabelId(cursor.getInt(offset + 2));
        entity.setPictureUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReadStatus(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Integer updateKeyAfterInsert(Channel entity, long rowId) {
        // Returns the id already on the entity, because for an INTEGER PRIMARY KEY column the
        // rowId equals it.
        return entity.getArticleId();
    }
    
    @Override
    public Integer getKey(Channel entity) {
        if(entity != null) {
            // Boxes the int id; a null entity gives null.
            return entity.getArticleId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Channel entity) {
        // Because the int key can never be absent, this throws on every call.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of existing rows through this DAO.
        return true;
    }
    
}
