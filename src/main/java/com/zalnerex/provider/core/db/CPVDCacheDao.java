/*
 * Maps the current row of a platform cache cursor to a CPVDCache. It reuses CPVDUserDao's column
 * reader, so a missing column gives a null key or value.
 */
package com.zalnerex.provider.core.db;

import android.database.Cursor;

import com.zalnerex.provider.core.dto.CPVDCache;

/**
 * 平台全局缓存表(CPVDConstants.URI_CACHE)的列
 */
public class CPVDCacheDao {

    public static final String KEY = "_key";
    public static final String VALUE = "_value";

    /**
     * 读取游标当前行
     */
    public static CPVDCache dealCursorPub(Cursor cursor) {
        return new CPVDCache(CPVDUserDao.getString(cursor, KEY), CPVDUserDao.getString(cursor, VALUE));
    }
}
