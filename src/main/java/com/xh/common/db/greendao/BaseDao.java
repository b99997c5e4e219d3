/*
 * Base type for raw SQLite DAOs; its constructor receives a database but stores nothing.
 */
package com.xh.common.db.greendao;

import android.database.sqlite.SQLiteDatabase;

public class BaseDao  {
    public BaseDao(SQLiteDatabase db) {
    }
}
