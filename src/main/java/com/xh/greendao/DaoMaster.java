/*
 * Sets up the whole database schema at SCHEMA_VERSION from twelve DAO classes. It can create or
 * drop every table, it registers each DAO class so that AbstractDaoMaster builds a DaoConfig for
 * it, and it opens DaoSession objects that all share that config map. OpenHelper creates every
 * table when the database is first made. DevOpenHelper adds an upgrade path that drops and
 * recreates all tables, losing stored rows. newDevSession chains these steps: it opens through
 * DevOpenHelper, wraps the writable database, and then starts a session.
 */
package com.xh.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 23): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helpers, which compare it with the version
     * stored in the database file to choose between onCreate and onUpgrade. Raising it while
     * DevOpenHelper is in use therefore wipes all tables.
     */
    public static final int SCHEMA_VERSION = 23;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call adds one table. A DAO missing from this list would have no table even though
        // the constructor registers it.
        UserTimeEncryptionDbBeanDao.createTable(db, ifNotExists);
        UserIsReadBeanDao.createTable(db, ifNotExists);
        XHCacheNewsListBeanDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        StudentBeanDao.createTable(db, ifNotExists);
        ChannelDao.createTable(db, ifNotExists);
        ArticleInfoDao.createTable(db, ifNotExists);
        UserReadUseTimeBeanDao.createTable(db, ifNotExists);
        ReadHistoryDao.createTable(db, ifNotExists);
        MessageNoticeBeanDao.createTable(db, ifNotExists);
        TecDisableTimeDtoDao.createTable(db, ifNotExists);
        MessageNoticeDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables. With ifExists true, tables that were never created are skipped
        // instead of raising an error.
        UserTimeEncryptionDbBeanDao.dropTable(db, ifExists);
        UserIsReadBeanDao.dropTable(db, ifExists);
        XHCacheNewsListBeanDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        StudentBeanDao.dropTable(db, ifExists);
        ChannelDao.dropTable(db, ifExists);
        ArticleInfoDao.dropTable(db, ifExists);
        UserReadUseTimeBeanDao.dropTable(db, ifExists);
        ReadHistoryDao.dropTable(db, ifExists);
        MessageNoticeBeanDao.dropTable(db, ifExists);
        TecDisableTimeDtoDao.dropTable(db, ifExists);
        MessageNoticeDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade as the stored
        // version requires, before any session uses it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that DaoSession later looks up by class. A DAO
        // left out here makes that lookup return null, and DaoSession's constructor then throws
        // NullPointerException on clone.
        registerDaoClass(UserTimeEncryptionDbBeanDao.class);
        registerDaoClass(UserIsReadBeanDao.class);
        registerDaoClass(XHCacheNewsListBeanDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(StudentBeanDao.class);
        registerDaoClass(ChannelDao.class);
        registerDaoClass(ArticleInfoDao.class);
        registerDaoClass(UserReadUseTimeBeanDao.class);
        registerDaoClass(ReadHistoryDao.class);
        registerDaoClass(MessageNoticeBeanDao.class);
        registerDaoClass(TecDisableTimeDtoDao.class);
        registerDaoClass(MessageNoticeDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope means each session caches loaded entities by key, so repeated loads return
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to skip
        // entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Creates all tables in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {        
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            // Runs once, when the database is first created, so there are no tables yet and
            // createAllTables can use ifNotExists false.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing on tables that the old version never had.
            // onCreate then builds every table at the new schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
