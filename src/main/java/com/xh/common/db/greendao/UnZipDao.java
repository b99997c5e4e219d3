/*
 * Reads single text values from a key/value table named tblDesc in a database handed in by DBCore,
 * returning the val column of the row whose key equals a fixed name. Each getter takes a lock on
 * one shared object, so reads through one instance never overlap, and returns the first matching
 * row. Any exception is printed and turned into a default: getDBVersion yields an empty string,
 * the other two null.
 */
package com.xh.common.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UnZipDao extends BaseDao{

    /**
     * Lock object shared by all three getters of this instance.
     */
    private final Object mObject = new Object();
    //所有的操作都在这个数据库上，这里保存一个数据库的连接
    private SQLiteDatabase sqLiteDatabase;

    private static String TABLE_DESC = "tblDesc";
    public UnZipDao(SQLiteDatabase db) {
        super(db);
        // Stored here because BaseDao keeps no reference to the database.
        this.sqLiteDatabase = db;
    }

    public  String getDBVersion() {
        if (sqLiteDatabase == null) {
            return "";
        }
        try {
            synchronized(mObject){
                Cursor cr = sqLiteDatabase.query(TABLE_DESC, null,  "key = ?", new String[] {"sQBVersion"}, null, null,null,null);
                try {
                    // Returns on the first row; e.g. a row (sQBVersion, "3") yields "3". A missing
                    // val column makes getString fail, which the catch turns into "".
                    while (cr.moveToNext()) {
                        return cr.getString(cr.getColumnIndex("val"));
                    }
                } finally {
                    cr.close();
                }
                return "";
            }
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public  String getBookCatalogueFromDb()
    {
        if(sqLiteDatabase == null){
            return null;
        }
        String mStr = null;
        try {
            synchronized(mObject){
                // Same lookup as getDBVersion for key "outline", but null, not "", on no match.
                Cursor cr = sqLiteDatabase.query(TABLE_DESC, null,  "key = ?", new String[] {"outline"}, null, null,null,null);
                try {
                    while (cr.moveToNext()) {
                        return cr.getString(cr.getColumnIndex("val"));
                    }
                } finally {
                    cr.close();
                }
                return mStr;
            }
        }catch (Exception e){
            e.printStackTrace();
            return mStr;
        }
    }

    public  String getUpdateDBVersion() {
        if(sqLiteDatabase == null){
            return null;
        }
        String mStr = null;
        try {
            synchronized(mObject){
                // Same lookup for key "sQBUpdateVersion", returning null on no match.
                Cursor cr = sqLiteDatabase.query(TABLE_DESC, null,  "key = ?", new String[] {"sQBUpdateVersion"}, null, null,null,null);
                try {
                    while (cr.moveToNext()) {
                        return cr.getString(cr.getColumnIndex("val"));
                    }
                } finally {
                    cr.close();
                }
                return mStr;
            }
        }catch (Exception e){
            e.printStackTrace();
            return mStr;
        }

    }

}
