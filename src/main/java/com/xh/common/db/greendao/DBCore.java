/*
 * Keeps the process-wide greenDAO master and session for the main database. init must run first:
 * it stores the application context and the file name, xh_reader.db by default, which getDaoMaster
 * uses to open a writable database through MyDaoMaster's OpenSDCardDbHelper. getDaoSession builds
 * one session on that master and reuses it, while getBaseDao opens raw connections for other
 * database files.
 */
package com.xh.common.db.greendao;

import android.content.Context;

import com.xh.greendao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库操作核心的类
 */

public class DBCore {
    private static MyDaoMaster daoMaster;
    private static DaoSession daoSession;

    private static MyDaoMaster.OpenSDCardDbHelper helper;


    private static Context mContext;

    private static final String DEFAULT_DB_NAME = "xh_reader.db";
    private static String DB_NAME = null;

    public static void init(Context context) {
        init(context, DEFAULT_DB_NAME);
    }

    public static void init(Context context, String dbName) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        // Keeping the application context lets the static field outlive any single component that
        // called init.
        mContext = context.getApplicationContext();
        DB_NAME = dbName;
    }

    public static MyDaoMaster getDaoMaster() {
        if (daoMaster == null) {
            MyDaoMaster.OpenSDCardDbHelper helper = new MyDaoMaster.OpenSDCardDbHelper(mContext, DB_NAME, null);
            daoMaster = new MyDaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public static BaseDao getBaseDao(String type,String dbName,String dirPath) {
            // type chooses the source: "tempDb" builds a new UnZipDbHelper for dbName and dirPath
            // on each call; "LocalDb" reuses one cached helper on DB_NAME, separate from
            // getDaoMaster's, and does not use dbName or dirPath; any other type returns null.
            if("tempDb".equals(type)){
            MyDaoMaster.UnZipDbHelper helper = new MyDaoMaster.UnZipDbHelper(mContext, dbName, dirPath, null);
            return new BaseDao(helper.getWritableDatabase());
           }else if("LocalDb".equals(type)){
                if(DBCore.helper == null) DBCore.helper = new MyDaoMaster.OpenSDCardDbHelper(mContext, DB_NAME, null);
               return new BaseDao(DBCore.helper.getWritableDatabase());
        }
        return null;
    }

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 打开查询日志
     */
    public static void enableQueryBuilderLog() {
        // Both flags are static, so every QueryBuilder in the process logs its SQL and bound
        // values from then on.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

}
