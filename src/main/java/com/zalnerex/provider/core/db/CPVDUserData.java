/*
 * Holds the bound user in three places: a static in-memory copy, JSON in the global cache under
 * the "user" key, and a row in the user table. getUser loads the static field from the cache JSON
 * and falls back to the first user-table row. Later calls return the field without reading storage
 * until clearCache resets it. saveUser writes both stores and replaces the field, and getSession
 * reads the access token from getUser.
 */
package com.zalnerex.provider.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnerex.provider.constants.CPVDConstants;
import com.zalnerex.provider.core.dto.CPVDUser;
import com.zalnerex.provider.utils.CPVDUtil;

/**
 * 绑定信息保存类
 */
public class CPVDUserData {

    /**
     * The copy is shared process-wide. Null means not loaded yet or nothing found, so while no
     * user exists, each getUser call queries storage again.
     */
    private static CPVDUser userCache;

    public static void clearCache() {
        userCache = null;
    }

    @NonNull
    public static String getSession(@NonNull Context context) {
        CPVDUser user = getUser(context);
        if (user == null) {
            // Returns an empty string instead of null to keep the @NonNull contract.
            return "";
        }
        return CPVDUtil.parserString(user.getAccessToken());
    }

    /**
     * 获取用户绑定信息
     */
    @Nullable
    public static CPVDUser getUser(@NonNull Context context) {
        if (userCache == null) {

            CPVDUser cacheUser = CPVDUtil.parseJson(CPVDCacheData.getCacheValue(context, getKey()), CPVDUser.class);

            // 缓存中没有时从用户表读取
            if (cacheUser == null) {
                Cursor cursor;
                try {
                    // With a null selection all rows are returned, but only the first one is
                    // converted.
                    cursor = context.getContentResolver().query(CPVDConstants.URI_USER, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToNext()) cacheUser = CPVDUserDao.dealCursorPub(cursor);
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The result is stored even when it is null.
            userCache = cacheUser;

        }
        return userCache;
    }

    /**
     * 保存用户绑定信息
     */
    public static void saveUser(Context context, CPVDUser user) {
        // The cache JSON is written first, so the cache path of getUser sees this user even if the
        // table write below fails.
        CPVDCacheData.saveCache(context, getKey(), CPVDUtil.objToJson(user));

        try {
            ContentValues values = new ContentValues();
            values.put("user_id", user.getUserId());
            values.put("user_name", user.getUsername());
            values.put("user_type", user.getUserType());
            values.put("phone", user.getPhone());
            values.put("school_id", user.getSchoolId());
            values.put("school_name", user.getSchoolName());
            values.put("group_id", user.getGroupId());
            values.put("session", user.getAccessToken());
            values.put("host", user.getHost());
            values.put("ip1", user.getIp1());
            values.put("ip2", user.getIp2());
            values.put("ip3", user.getIp3());
            values.put("account_name", user.getAccountName());
            values.put("password", user.getPassword());

            // All rows are deleted first, so the table holds only this user.
            context.getContentResolver().delete(CPVDConstants.URI_USER, null, null);
            context.getContentResolver().insert(CPVDConstants.URI_USER, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The field keeps a reference to the passed object, so later changes to that object show
        // through getUser.
        userCache = user;
    }

    /**
     * The same key is used by saveUser and getUser for the cache entry.
     */
    public static String getKey() {
        return "user";
    }
}
