/*
 * Small helpers shared by the platform data code: a process-wide logging switch, JSON conversion
 * with one Gson instance, null-to-empty string conversion, and checks for an installed package or
 * for an Activity that can handle an Intent.
 */
package com.zalnerex.provider.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 数据共享工具类
 */
public class CPVDUtil {

    private static final Gson GSON = new Gson();

    private static boolean needLog = false;

    public static boolean isNeedLog() {
        return needLog;
    }

    public static void setNeedLog(boolean needLog) {
        CPVDUtil.needLog = needLog;
    }

    public static String objToJson(Object obj) {
        // A null object gives null instead of Gson's "null" text.
        return obj == null ? null : GSON.toJson(obj);
    }

    /**
     * @return 空字符串或解析失败时返回null
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON or a type mismatch is printed and returns null, the same result as
            // empty input.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String parserString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 应用是否安装
     */
    public static boolean isAppInstalled(Application application, String packageName) {
        try {
            application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否有Activity能响应该Intent
     */
    public static boolean isActivityExist(Context context, Intent intent) {
        // resolveActivity returns the component that would handle the Intent, or null when there
        // is none.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
