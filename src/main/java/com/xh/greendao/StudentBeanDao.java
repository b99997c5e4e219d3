/*
 * Maps StudentBean objects to rows of the STUDENT_BEAN SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads copy an
 * entity's fields into a statement by 1-based parameter index. The two readEntity methods copy
 * cursor columns back by 0-based offset. Both follow the column order fixed in Properties, so
 * Properties, createTable, bindValues and readEntity must change together. The key is the nullable
 * Long id on _id; after an insert, updateKeyAfterInsert writes the SQLite rowid into the entity.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.reader.bean.daobean.StudentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STUDENT_BEAN".
*/
public class StudentBeanDao extends AbstractDao<StudentBean, Long> {

    public static final String TABLENAME = "STUDENT_BEAN";

    /**
     * Properties of entity StudentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's ordinal is its cursor offset in readEntity and one less than its bind index
         * in bindValues, e.g. SClassId has ordinal 2, is read at offset + 2 and is bound at index
         * 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IStuId = new Property(1, int.class, "iStuId", false, "I_STU_ID");
        public final static Property SClassId = new Property(2, long.class, "sClassId", false, "S_CLASS_ID");
        public final static Property SClassName = new Property(3, String.class, "sClassName", false, "S_CLASS_NAME");
        public final static Property SGradeName = new Property(4, String.class, "sGradeName", false, "S_GRADE_NAME");
        public final static Property SSelfPhone = new Property(5, String.class, "sSelfPhone", false, "S_SELF_PHONE");
        public final static Property SStuName = new Property(6, String.class, "sStuName", false, "S_STU_NAME");
        public final static Property SXZclsName = new Property(7, String.class, "sXZclsName", false, "S_XZCLS_NAME");
    }


    public StudentBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StudentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is SQLite's rowid and gets the next free value when
        // inserted as NULL. The two INTEGER columns are NOT NULL because they come from primitive
        // int and long fields, while the text columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"I_STU_ID\" INTEGER NOT NULL ," + // 1: iStuId
                "\"S_CLASS_ID\" INTEGER NOT NULL ," + // 2: sClassId
                "\"S_CLASS_NAME\" TEXT," + // 3: sClassName
                "\"S_GRADE_NAME\" TEXT," + // 4: sGradeName
                "\"S_SELF_PHONE\" TEXT," + // 5: sSelfPhone
                "\"S_STU_NAME\" TEXT," + // 6: sStuName
                "\"S_XZCLS_NAME\" TEXT);"); // 7: sXZclsName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudentBean entity) {
        // The statement is reused across entities, so old bindings are cleared first; otherwise a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id is inserted as NULL and SQLite assigns the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound on every call; the int iStuId is widened to long.
        stmt.bindLong(2, entity.getIStuId());
        stmt.bindLong(3, entity.getSClassId());
 
        // Each string is bound only when non-null; after clearBindings an unbound parameter is
        // NULL.
        String sClassName = entity.getSClassName();
        if (sClassName != null) {
            stmt.bindString(4, sClassName);
        }
 
        String sGradeName = entity.getSGradeName();
        if (sGradeName != null) {
            stmt.bindString(5, sGradeName);
        }
 
        String sSelfPhone = entity.getSSelfPhone();
        if (sSelfPhone != null) {
            stmt.bindString(6, sSelfPhone);
        }
 
        String sStuName = entity.getSStuName();
        if (sStuName != null) {
            stmt.bindString(7, sStuName);
        }
 
        String sXZclsName = entity.getSXZclsName();
        if (sXZclsName != null) {
            stmt.bindString(8, sXZclsName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudentBean entity) {
        // Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // overloads must bind the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIStuId());
        stmt.bindLong(3, entity.getSClassId());
 
        String sClassName = entity.getSClassName();
        if (sClassName != null) {
            stmt.bindString(4, sClassName);
        }
 
        String sGradeName = entity.getSGradeName();
        if (sGradeName != null) {
            stmt.bindString(5, sGradeName);
        }
 
        String sSelfPhone = entity.getSSelfPhone();
        if (sSelfPhone != null) {
            stmt.bindString(6, sSelfPhone);
        }
 
        String sStuName = entity.getSStuName();
        if (sStuName != null) {
            stmt.bindString(7, sStuName);
        }
 
        String sXZclsName = entity.getSXZclsName();
        if (sXZclsName != null) {
            stmt.bindString(8, sXZclsName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, e.g. with offset 3 the key comes
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StudentBean readEntity(Cursor cursor, int offset) {
        // Columns 1 and 2 are NOT NULL in the schema and are read without an isNull check; the
        // other columns turn SQL NULL into Java null.
        StudentBean entity = new StudentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // iStuId
            cursor.getLong(offset + 2), // sClassId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sClassName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sGradeName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sSelfPhone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sStuName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sXZclsName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StudentBean entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor form, so an
        // object the caller already holds can be reloaded.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIStuId(cursor.getInt(offset + 1));
        entity.setSClassId(cursor.getLong(offset + 2));
        entity.setSClassName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSGradeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSSelfPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSStuName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSXZclsName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StudentBean entity, long rowId) {
        // Gives the entity its key, e.g. an entity inserted with id null that SQLite stores at
        // rowid 42 then returns 42 from getId().
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StudentBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StudentBean entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks instances as updatable in place, which the readEntity overload that fills an
        // existing entity relies on.
        return true;
    }
    
}
