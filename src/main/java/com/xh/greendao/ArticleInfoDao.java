/*
 * Maps ArticleInfo objects to rows of the xh_article table and back for greenDAO's AbstractDao,
 * keyed by the int articleId. The Properties ordinals, the column order in createTable, the
 * 1-based parameters in both bindValues overloads and the cursor offsets in both readEntity
 * overloads all follow one seven-column order. Adding or moving a field therefore means changing
 * all of them together. DaoMaster calls createTable and dropTable, and DaoSession constructs the
 * instance with its own DaoConfig.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.reader.bean.daobean.ArticleInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "xh_article".
*/
public class ArticleInfoDao extends AbstractDao<ArticleInfo, Integer> {

    public static final String TABLENAME = "xh_article";

    /**
     * Properties of entity ArticleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key. The ordinal is the column's position, so ordinal n is
         * bound as statement parameter n+1 and read from cursor column offset+n.
         */
        public final static Property ArticleId = new Property(0, int.class, "articleId", true, "ARTICLE_ID");
        public final static Property CommentCount = new Property(1, int.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property LabelId = new Property(2, int.class, "labelId", false, "LABEL_ID");
        public final static Property PictureUrl = new Property(3, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property ReadStatus = new Property(4, boolean.class, "readStatus", false, "READ_STATUS");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public ArticleInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ArticleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if the table already exists;
        // DaoMaster.OpenHelper.onCreate passes false because the database has just been created.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Fields of primitive type get NOT NULL columns, and only PICTURE_URL and TITLE, backed by
        // Strings, can hold NULL. ARTICLE_ID declared as INTEGER PRIMARY KEY makes it SQLite's
        // rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"xh_article\" (" + //
                "\"ARTICLE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: articleId
                "\"COMMENT_COUNT\" INTEGER NOT NULL ," + // 1: commentCount
                "\"LABEL_ID\" INTEGER NOT NULL ," + // 2: labelId
                "\"PICTURE_URL\" TEXT," + // 3: pictureUrl
                "\"READ_STATUS\" INTEGER NOT NULL ," + // 4: readStatus
                "\"TITLE\" TEXT," + // 5: title
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"xh_article\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleInfo entity) {
        // Clearing first matters when a statement is reused. A null pictureUrl or title skips its
        // bind, and without this the previous entity's value would stay bound instead of NULL.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getArticleId());
        stmt.bindLong(2, entity.getCommentCount());
        stmt.bindLong(3, entity.getLabelId());
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(4, pictureUrl);
        }
        // The boolean is stored as 1 or 0 because the column is INTEGER.
        stmt.bindLong(5, entity.getReadStatus() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getUpdateTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's raw statement type; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleInfo entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getArticleId());
        stmt.bindLong(2, entity.getCommentCount());
        stmt.bindLong(3, entity.getLabelId());
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(4, pictureUrl);
        }
        stmt.bindLong(5, entity.getReadStatus() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, the same column readEntity
        // uses for articleId.
        return cursor.getInt(offset + 0);
    }    

    @Override
    public ArticleInfo readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor. With offset 3, articleId
        // comes from column 3 and updateTime from column 9. NULL text columns become null rather
        // than a string.
        ArticleInfo entity = new ArticleInfo( //
            cursor.getInt(offset + 0), // articleId
            cursor.getInt(offset + 1), // commentCount
            cursor.getInt(offset + 2), // labelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pictureUrl
            cursor.getShort(offset + 4) != 0, // readStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ArticleInfo entity, int offset) {
        // Refills an existing object in place, using the same column order as the constructing
        // overload.
        entity.setArticleId(cursor.getInt(offset + 0));
        entity.setCommentCount(cursor.getInt(offset + 1));
        entity.setLabelId(cursor.getInt(offset + 2));
        entity.setPictureUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any nonzero stored value reads as true, so 1 maps to true and 0 to false.
        entity.setReadStatus(cursor.getShort(offset + 4) != 0);
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Integer updateKeyAfterInsert(ArticleInfo entity, long rowId) {
        // The rowId is not needed. For an INTEGER PRIMARY KEY column, SQLite's rowid equals the
        // articleId that the caller already set and that bindValues bound.
        return entity.getArticleId();
    }
    
    @Override
    public Integer getKey(ArticleInfo entity) {
        if(entity != null) {
            // Boxes the primitive id; only a null entity yields null.
            return entity.getArticleId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArticleInfo entity) {
        // The key is a primitive int and so is always present; every call throws instead of
        // answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() and related calls write changes to existing rows.
        return true;
    }
    
}
