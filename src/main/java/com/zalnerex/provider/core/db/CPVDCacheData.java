/*
 * Stores and reads string values by key through a content provider at the cache URI. getCache
 * queries rows whose _key column matches and converts only the first row through
 * CPVDCacheDao.dealCursorPub; getCacheValue returns that record's value. saveCache deletes any
 * rows for the key and then inserts a fresh row. Resolver errors are printed and swallowed, so a
 * failed read returns null and a failed write leaves no sign for the caller.
 */
package com.zalnerex.provider.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.zalnerex.provider.constants.CPVDConstants;
import com.zalnerex.provider.core.dto.CPVDCache;
import com.zalnerex.provider.utils.CPVDUtil;

/**
 * 全局缓存
 */

public class CPVDCacheData {

    /**
     * 获取配置
     */
    public static String getCacheValue(Context context, String key) {
        // The value stays null when no row matches or the query threw.
        CPVDCache cache = getCache(context, key);
        String value = null;
        if (cache != null) {
            value = cache.getValue();
        }
        // 缓存值可能包含账号密码和会话，日志中只记录键
        if (CPVDUtil.isNeedLog()) Log.i("CPVD[数据共享]", "getCache key : " + key);
        return value;
    }

    public static CPVDCache getCache(Context context, String key) {
        Cursor cursor;
        CPVDCache cache = null;
        try {
            // The key is passed as a selection argument for "_key=?", and the null projection asks
            // for all columns.
            cursor = context.getContentResolver().query(CPVDConstants.URI_CACHE, null, String.format("%s=?", "_key"), new String[]{key}, null);
            if (cursor != null) {
                // Only the first matching row is read, and any further rows are ignored.
                if (cursor.moveToNext()) cache = CPVDCacheDao.dealCursorPub(cursor);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    /**
     * 保存配置
     */
    public static void saveCache(Context context, String key, String value) {
        if (CPVDUtil.isNeedLog()) {
            Log.i("CPVD[数据共享]", "saveCache key : " + key);
        }
        // The pair is wrapped in a CPVDCache and handed to the overload that writes the row.
        saveCache(context, new CPVDCache(key, value));
    }

    public static void saveCache(Context context, CPVDCache cache) {
        try {
            ContentValues values = new ContentValues();
            values.put("_key", cache.getKey());
            values.put("_value", cache.getValue());
            // 同一个键只保留一条记录
            context.getContentResolver().delete(CPVDConstants.URI_CACHE, String.format("%s=?", "_key"), new String[]{cache.getKey()});
            context.getContentResolver().insert(CPVDConstants.URI_CACHE, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
