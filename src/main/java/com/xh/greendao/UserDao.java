/*
 * Maps User objects to rows of the xh_ztkt_user table through greenDAO's AbstractDao, with an
 * Integer key taken from the iUserId field. createTable and dropTable run the schema SQL. The two
 * bindValues overloads write an entity's 11 fields into statement parameters, and the two
 * readEntity forms build or refill an entity from a cursor row. Property ordinals, CREATE TABLE
 * column order, bind indexes (ordinal plus one) and cursor offsets (offset plus ordinal) must stay
 * aligned. The key always comes from the entity itself, since it is bound on insert and
 * updateKeyAfterInsert returns the entity's own id.
 */
package com.xh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.reader.bean.daobean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "xh_ztkt_user".
 */
public class UserDao extends AbstractDao<User, Integer> {

    /**
     * The table name is lower case, unlike the column names. createTable and dropTable repeat it
     * inline, so a rename must touch all three places.
     */
    public static final String TABLENAME = "xh_ztkt_user";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the first property, so readKey reads offset + 0 and bind index 1 carries it.
         */
        public final static Property IUserId = new Property(0, int.class, "iUserId", true, "I_USER_ID");
        public final static Property SUserName = new Property(1, String.class, "sUserName", false, "S_USER_NAME");
        /**
         * iUserId and iUserType are the only int properties; every other field is a nullable
         * String.
         */
        public final static Property IUserType = new Property(2, int.class, "iUserType", false, "I_USER_TYPE");
        public final static Property SUserSex = new Property(3, String.class, "sUserSex", false, "S_USER_SEX");
        public final static Property SGrade = new Property(4, String.class, "sGrade", false, "S_GRADE");
        public final static Property SPortrait = new Property(5, String.class, "sPortrait", false, "S_PORTRAIT");
        public final static Property SMotherPhone = new Property(6, String.class, "sMotherPhone", false, "S_MOTHER_PHONE");
        public final static Property SFatherPhone = new Property(7, String.class, "sFatherPhone", false, "S_FATHER_PHONE");
        public final static Property SOtherPhone = new Property(8, String.class, "sOtherPhone", false, "S_OTHER_PHONE");
        /**
         * This property is a String, stored as TEXT and bound with bindString, unlike the int
         * properties iUserId and iUserType.
         */
        public final static Property ISchoolId = new Property(9, String.class, "iSchoolId", false, "I_SCHOOL_ID");
        public final static Property SSchoolName = new Property(10, String.class, "sSchoolName", false, "S_SCHOOL_NAME");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // I_USER_ID is INTEGER PRIMARY KEY, so in SQLite it is the rowid itself. I_USER_TYPE is
        // the only other NOT NULL column, and the nine TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"xh_ztkt_user\" (" + //
                "\"I_USER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: iUserId
                "\"S_USER_NAME\" TEXT," + // 1: sUserName
                "\"I_USER_TYPE\" INTEGER NOT NULL ," + // 2: iUserType
                "\"S_USER_SEX\" TEXT," + // 3: sUserSex
                "\"S_GRADE\" TEXT," + // 4: sGrade
                "\"S_PORTRAIT\" TEXT," + // 5: sPortrait
                "\"S_MOTHER_PHONE\" TEXT," + // 6: sMotherPhone
                "\"S_FATHER_PHONE\" TEXT," + // 7: sFatherPhone
                "\"S_OTHER_PHONE\" TEXT," + // 8: sOtherPhone
                "\"I_SCHOOL_ID\" TEXT," + // 9: iSchoolId
                "\"S_SCHOOL_NAME\" TEXT);"); // 10: sSchoolName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"xh_ztkt_user\"";
        db.execSQL(sql);
    }

    /**
     * Has the same body as the SQLiteStatement overload below; edits must be made in both so
     * either statement type stores the same values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // A null String is skipped rather than bound, so clearing first keeps a previous entity's
        // value from staying in that slot when the statement is bound again.
        stmt.clearBindings();
        // The key is always bound from the entity, so a plain insert of a second User with the
        // same iUserId violates the primary key instead of adding a row.
        stmt.bindLong(1, entity.getIUserId());
 
        // Each String is bound only when non-null, and an unbound slot stores NULL; for example, a
        // user with no portrait gets NULL in S_PORTRAIT at index 6.
        String sUserName = entity.getSUserName();
        if (sUserName != null) {
            stmt.bindString(2, sUserName);
        }
        stmt.bindLong(3, entity.getIUserType());
 
        String sUserSex = entity.getSUserSex();
        if (sUserSex != null) {
            stmt.bindString(4, sUserSex);
        }
 
        String sGrade = entity.getSGrade();
        if (sGrade != null) {
            stmt.bindString(5, sGrade);
        }
 
        String sPortrait = entity.getSPortrait();
        if (sPortrait != null) {
            stmt.bindString(6, sPortrait);
        }
 
        String sMotherPhone = entity.getSMotherPhone();
        if (sMotherPhone != null) {
            stmt.bindString(7, sMotherPhone);
        }
 
        String sFatherPhone = entity.getSFatherPhone();
        if (sFatherPhone != null) {
            stmt.bindString(8, sFatherPhone);
        }
 
        String sOtherPhone = entity.getSOtherPhone();
        if (sOtherPhone != null) {
            stmt.bindString(9, sOtherPhone);
        }
 
        String iSchoolId = entity.getISchoolId();
        if (iSchoolId != null) {
            // iSchoolId goes to index 10 as text, matching its TEXT column.
            stmt.bindString(10, iSchoolId);
        }
 
        String sSchoolName = entity.getSSchoolName();
        if (sSchoolName != null) {
            stmt.bindString(11, sSchoolName);
        }
    }

    /**
     * Android SQLiteStatement counterpart of the DatabaseStatement overload, with identical
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIUserId());
 
        String sUserName = entity.getSUserName();
        if (sUserName != null) {
            stmt.bindString(2, sUserName);
        }
        stmt.bindLong(3, entity.getIUserType());
 
        String sUserSex = entity.getSUserSex();
        if (sUserSex != null) {
            stmt.bindString(4, sUserSex);
        }
 
        String sGrade = entity.getSGrade();
        if (sGrade != null) {
            stmt.bindString(5, sGrade);
        }
 
        String sPortrait = entity.getSPortrait();
        if (sPortrait != null) {
            stmt.bindString(6, sPortrait);
        }
 
        String sMotherPhone = entity.getSMotherPhone();
        if (sMotherPhone != null) {
            stmt.bindString(7, sMotherPhone);
        }
 
        String sFatherPhone = entity.getSFatherPhone();
        if (sFatherPhone != null) {
            stmt.bindString(8, sFatherPhone);
        }
 
        String sOtherPhone = entity.getSOtherPhone();
        if (sOtherPhone != null) {
            stmt.bindString(9, sOtherPhone);
        }
 
        String iSchoolId = entity.getISchoolId();
        if (iSchoolId != null) {
            stmt.bindString(10, iSchoolId);
        }
 
        String sSchoolName = entity.getSSchoolName();
        if (sSchoolName != null) {
            stmt.bindString(11, sSchoolName);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Column 0 holds the key; it is read as an int and boxed to Integer.
        return cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow columns 0 to 10, so the User constructor must take its parameters in
        // that order; each NULL text column becomes null.
        User entity = new User( //
            cursor.getInt(offset + 0), // iUserId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sUserName
            cursor.getInt(offset + 2), // iUserType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sUserSex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sGrade
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sPortrait
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sMotherPhone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sFatherPhone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sOtherPhone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // iSchoolId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // sSchoolName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing User instead of creating one, reading the same offsets as the
        // constructor form above.
        entity.setIUserId(cursor.getInt(offset + 0));
        entity.setSUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIUserType(cursor.getInt(offset + 2));
        entity.setSUserSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSGrade(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSPortrait(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSMotherPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSFatherPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSOtherPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setISchoolId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSSchoolName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Integer updateKeyAfterInsert(User entity, long rowId) {
        // The rowId is not used. Because I_USER_ID aliases the rowid, it equals the id already
        // bound (a User with iUserId 7 gets rowId 7), so the entity is left unchanged.
        return entity.getIUserId();
    }
    
    @Override
    public Integer getKey(User entity) {
        if(entity != null) {
            // Null comes back only for a null entity; otherwise the primitive id is boxed, so a
            // non-null User always has a key.
            return entity.getIUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Every call throws UnsupportedOperationException, so code must not rely on this method
        // for User entities.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored User rows may be updated.
        return true;
    }
    
}
