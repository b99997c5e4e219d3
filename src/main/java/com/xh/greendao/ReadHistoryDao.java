/*
 * Maps ReadHistory objects to READ_HISTORY, a table with one nullable TEXT column and no primary
 * key. Because the key type is Void, readKey, getKey and updateKeyAfterInsert all return null and
 * hasKey is always false. As a result, no stored row is linked back to an object by key, and rows
 * can only be found by querying the ID column.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.reader.bean.daobean.ReadHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "READ_HISTORY".
*/
public class ReadHistoryDao extends AbstractDao<ReadHistory, Void> {

    public static final String TABLENAME = "READ_HISTORY";

    /**
     * Properties of entity ReadHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The string id is no primary key (greenDAO keys are long), which is why the key type is
         * Void.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
    }


    public ReadHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public ReadHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY or UNIQUE constraint, so the same ID string can be stored more
        // than once and NULL is allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_HISTORY\" (" + //
                "\"ID\" TEXT);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadHistory entity) {
        // Clearing first makes a null id insert as NULL instead of a value bound earlier on the
        // same statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does; the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadHistory entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public ReadHistory readEntity(Cursor cursor, int offset) {
        ReadHistory entity = new ReadHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReadHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /**
     * The row id SQLite assigns is discarded; the object gains nothing from the insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(ReadHistory entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ReadHistory entity) {
        return null;
    }

    @Override
    public boolean hasKey(ReadHistory entity) {
        // Always false, whatever the id value, because the ID column is not a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
