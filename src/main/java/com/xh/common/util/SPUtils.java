/*
 * Reads and writes app-private SharedPreferences files, chosen by file name and opened through the
 * application context.
 */
package com.xh.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xh.common.base.XHApplication;

/**
 * sharedPreference 数据操作工具类
 *
 */
public class SPUtils {

    public static synchronized SharedPreferences getSP(String fileName){
        return XHApplication.mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);// 获取SharedPreferences对象
    }

    /**
     * 更新数据
     *
     * @param fileName    文件名
     * @param key         对应参数名
     * @param value       值
     */
    public static void putData(String fileName, String key, Object value) {
        SharedPreferences preferences = getSP(fileName);
        SharedPreferences.Editor editor = preferences.edit();

        // Only Integer, Long, String and Boolean values are stored. Any other type, or null,
        // changes nothing, but commit still runs.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        // commit writes to disk synchronously on the calling thread and blocks until the write
        // finishes.
        editor.commit();
    }

}
