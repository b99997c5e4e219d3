/*
 * Maps UserIsReadBean objects to rows of the news_is_user_readed table, each row holding a user id
 * string, an article id and a read flag. The table has no primary key column, so the key type is
 * Void: readKey, getKey and updateKeyAfterInsert return null, and hasKey returns false. As a
 * result, no row is found through a key. bindValues and readEntity use the same three-column order
 * as the Properties ordinals, with bind indexes one higher.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.common.http.bean.UserIsReadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "news_is_user_readed".
*/
public class UserIsReadBeanDao extends AbstractDao<UserIsReadBean, Void> {

    public static final String TABLENAME = "news_is_user_readed";

    /**
     * Properties of entity UserIsReadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property ArticeId = new Property(1, long.class, "articeId", false, "ARTICE_ID");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsReaded = new Property(2, boolean.class, "isReaded", false, "IS_READED");
    }


    public UserIsReadBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserIsReadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All three columns are NOT NULL and none is a key, so the schema does not stop two rows
        // with the same user and article.
        db.execSQL("CREATE TABLE " + constraint + "\"news_is_user_readed\" (" + //
                "\"USER_ID\" TEXT NOT NULL ," + // 0: userId
                "\"ARTICE_ID\" INTEGER NOT NULL ," + // 1: articeId
                "\"IS_READED\" INTEGER NOT NULL );"); // 2: isReaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"news_is_user_readed\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserIsReadBean entity) {
        stmt.clearBindings();
        // userId is bound with no null check, and its column is NOT NULL, so it must be set before
        // the entity is saved.
        stmt.bindString(1, entity.getUserId());
        stmt.bindLong(2, entity.getArticeId());
        // true is written as 1 and false as 0; readEntity treats any nonzero value as true.
        stmt.bindLong(3, entity.getIsReaded() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserIsReadBean entity) {
        stmt.clearBindings();
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for null, so a null
        // userId fails here before reaching SQLite.
        stmt.bindString(1, entity.getUserId());
        stmt.bindLong(2, entity.getArticeId());
        stmt.bindLong(3, entity.getIsReaded() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so null is returned for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserIsReadBean readEntity(Cursor cursor, int offset) {
        // Arguments follow columns 0 to 2. userId is read with no isNull check because its column
        // is NOT NULL.
        UserIsReadBean entity = new UserIsReadBean( //
            cursor.getString(offset + 0), // userId
            cursor.getLong(offset + 1), // articeId
            cursor.getShort(offset + 2) != 0 // isReaded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserIsReadBean entity, int offset) {
        // Refills an existing bean from the same three offsets as the constructor form above.
        entity.setUserId(cursor.getString(offset + 0));
        entity.setArticeId(cursor.getLong(offset + 1));
        entity.setIsReaded(cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserIsReadBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(UserIsReadBean entity) {
        // Every entity yields a null key, including a null entity.
        return null;
    }

    @Override
    public boolean hasKey(UserIsReadBean entity) {
        // false for every entity, which matches getKey always returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
