/*
 * Column names of the platform user table, plus a mapper that turns the cursor's current row into
 * a CPVDUser. Each column is looked up by name, so column order does not matter. A missing or SQL
 * NULL column becomes null for text and 0 for numbers. The cursor is neither moved nor closed
 * here, so the caller must position it first.
 */
package com.zalnerex.provider.core.db;

import android.database.Cursor;

import com.zalnerex.provider.core.dto.CPVDUser;

/**
 * 平台用户表(CPVDConstants.URI_USER)的列
 */
public class CPVDUserDao {

    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_TYPE = "user_type";
    public static final String PHONE = "phone";
    public static final String SCHOOL_ID = "school_id";
    public static final String SCHOOL_NAME = "school_name";
    public static final String GROUP_ID = "group_id";
    public static final String SESSION = "session";
    public static final String HOST = "host";
    public static final String IP1 = "ip1";
    public static final String IP2 = "ip2";
    public static final String IP3 = "ip3";
    public static final String ACCOUNT_NAME = "account_name";
    public static final String PASSWORD = "password";
    public static final String AVATAR_PATH = "avatar_path";
    public static final String DEVICE_NUM = "device_num";
    public static final String ENVIRONMENT = "environment";

    /**
     * 读取游标当前行，游标中没有的列保持默认值
     */
    public static CPVDUser dealCursorPub(Cursor cursor) {
        CPVDUser user = new CPVDUser();
        user.setUserId(getLong(cursor, USER_ID));
        user.setUsername(getString(cursor, USER_NAME));
        // Integer columns are read as long and narrowed, which keeps only the low 32 bits of the
        // value.
        user.setUserType((int) getLong(cursor, USER_TYPE));
        user.setPhone(getString(cursor, PHONE));
        user.setSchoolId((int) getLong(cursor, SCHOOL_ID));
        user.setSchoolName(getString(cursor, SCHOOL_NAME));
        user.setGroupId(getLong(cursor, GROUP_ID));
        // The session column fills the access token.
        user.setAccessToken(getString(cursor, SESSION));
        user.setHost(getString(cursor, HOST));
        user.setIp1(getString(cursor, IP1));
        user.setIp2(getString(cursor, IP2));
        user.setIp3(getString(cursor, IP3));
        user.setAccountName(getString(cursor, ACCOUNT_NAME));
        user.setPassword(getString(cursor, PASSWORD));
        user.setAvatarPath(getString(cursor, AVATAR_PATH));
        user.setDeviceNum(getString(cursor, DEVICE_NUM));
        user.setEnvironment((int) getLong(cursor, ENVIRONMENT));
        return user;
    }

    /**
     * Package-private so that CPVDCacheDao shares the same null handling.
     */
    static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex returns -1 for an unknown column, which yields null here instead of an
        // exception from getString.
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // The same rule for numbers: an unknown or NULL column gives 0, so a value of 0 can mean
        // either absent or stored as 0.
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }
}
