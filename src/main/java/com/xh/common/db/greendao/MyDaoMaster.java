/*
 * Extends the generated DaoMaster with open helpers that can place database files outside the
 * app's private directory. Their contexts are ContextWrappers whose openOrCreateDatabase overrides
 * open whatever file getDatabasePath returns, directly and without a cursor factory.
 * OpenSDCardDbHelper, used by DBCore for the main database, resolves into DBPathUtil's per-school,
 * per-user databases folder and rebuilds all tables on a schema upgrade. MyDevOpenHelper and
 * UnZipDbHelper keep their tables on upgrade; UnZipDbHelper, used by DBCore for "tempDb", is built
 * on getUnZipContextWrapper instead.
 */
package com.xh.common.db.greendao;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.xh.common.db.DBPathUtil;
import com.xh.greendao.DaoMaster;

import java.io.File;
import java.io.IOException;

import org.greenrobot.greendao.database.Database;

public class MyDaoMaster extends DaoMaster{
    public MyDaoMaster(Database db) {
        super(db);
    }
    public MyDaoMaster(SQLiteDatabase db) {
        super(db);
    }

    public static ContextWrapper getUnZipContextWrapper(final Context context, final String dirPath) {
        return new ContextWrapper(context) {
            @Override
            public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
                // The mode and factory arguments are not used; the file from getDatabasePath is
                // opened or created as is.
                File dbfile = getDatabasePath(name);
                return SQLiteDatabase.openOrCreateDatabase(dbfile, null);

            }

            @Override
            public SQLiteDatabase openOrCreateDatabase(String name,
                                                       int mode, SQLiteDatabase.CursorFactory factory,
                                                       DatabaseErrorHandler errorHandler) {
                File dbfile = getDatabasePath(name);
                return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
            }


            @Override
            public File getDatabasePath(String name) {
                //判断是否存在sd卡
                boolean sdExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
                return null;
            }

        };
    }

    /**
     * Only database calls are redirected; every other Context call passes through to the wrapped
     * context.
     */
    public static ContextWrapper getContextWrapper(final Context context) {
        return new ContextWrapper(context) {
            @Override
            public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
                // Both signatures are overridden so either form an open helper calls ends at the
                // getDatabasePath override below.
                File dbfile = getDatabasePath(name);
                return SQLiteDatabase.openOrCreateDatabase(dbfile, null);

            }

            @Override
            public SQLiteDatabase openOrCreateDatabase(String name,
                                                       int mode, SQLiteDatabase.CursorFactory factory,
                                                       DatabaseErrorHandler errorHandler) {
                File dbfile = getDatabasePath(name);
                return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
            }


            @Override
            public File getDatabasePath(String name) {
                //判断是否存在sd卡
                boolean sdExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
                // Falls back to the wrapped context's default location when external storage is not mounted.
                if (!sdExist) {//如果不存在,
                    Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
                    return super.getDatabasePath(name);
                } else {//如果存在
                    // The directory must exist first, because createNewFile throws IOException
                    // when the parent folder is missing.
                    File dirFile = new File(DBPathUtil.getBaseDatabasePath());
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    // The empty file is made ahead of time; SQLite treats a zero-length file as a
                    // new database. Example: storage mounted, name xh_reader.db, gives <database
                    // path>/xh_reader.db.
                    File dbFile = new File(DBPathUtil.getBaseDatabasePath() + File.separator + name);
                    boolean isFileCreateSuccess = false;
                    if (!dbFile.exists()) {
                        try {
                            isFileCreateSuccess = dbFile.createNewFile();// 创建文件
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        isFileCreateSuccess = true;
                    }
                    // When the file neither existed nor could be created, the wrapped context's
                    // private location is used, so the main database can end up in either place.
                    if (isFileCreateSuccess) {
                        return dbFile;
                    } else {
                        return super.getDatabasePath(name);
                    }
                }

            }

        };
    }


    /**
     * Keeps every table on a schema upgrade; its two-argument constructor reaches
     * OpenSDCardDbHelper's two-argument form, which does not wrap the context.
     */
    public static class MyDevOpenHelper extends OpenSDCardDbHelper {

        public MyDevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public MyDevOpenHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
        }
    }


    /**
     * 如需变更数据库保存位置请更改此处代码，外部使用无需修改
     */
    public static class OpenSDCardDbHelper extends DaoMaster.OpenHelper {
        /**
         * Passes the context unchanged, so this form uses the platform's default database folder;
         * only the three-argument form applies getContextWrapper.
         */
        public OpenSDCardDbHelper(Context context, String name) {
            super(context, name);
        }

        public OpenSDCardDbHelper(Context context, String name,
                                  SQLiteDatabase.CursorFactory factory) {
            super(MyDaoMaster.getContextWrapper(context), name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change drops every existing table and recreates the schema, so all
            // stored rows are lost; e.g. version 3 to 4 leaves the database empty.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }

    }

    public static class UnZipDbHelper extends DaoMaster.OpenHelper {
        public UnZipDbHelper(Context context, String name) {
            super(context, name);
        }

        public UnZipDbHelper(Context context, String name, String dirPath, SQLiteDatabase.CursorFactory factory) {
            super(getUnZipContextWrapper(context,dirPath), name, factory);
        }

        /**
         * SQLiteOpenHelper still records the new version number after this returns, though no
         * table changes.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // 不删除表，保留版本信息
        }
    }

}
