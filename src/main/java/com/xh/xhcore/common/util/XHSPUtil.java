/*
 * Stores and reads typed values in one private SharedPreferences file, choosing the getter or
 * putter from the runtime type of the default value or of the value being saved. Writes go through
 * apply, so they complete asynchronously. clear wipes the file but carries the saved network proxy
 * across the wipe.
 */
package com.xh.xhcore.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.constant.ConstSPKt;

/**
 * 应用默认 SharedPreferences 的读写
 */
public class XHSPUtil {

    /**
     * Name of the single private preferences file that every method reads and writes.
     */
    private static final String SP_NAME = "xh_sp";

    private static SharedPreferences getSP() {
        return XhBaseApplication.mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按默认值的类型读取（String、Integer、Boolean、Long、Float），没有保存时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = getSP();
        // Checking contains first means a missing key returns defaultValue itself, even when that
        // default is null.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            // A null default can only be read as a String. If an int is stored under that key, a
            // ClassCastException is thrown and the null default is returned.
            if (defaultValue == null || defaultValue instanceof String) {
                return (T) sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
            } else if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
            }
        } catch (ClassCastException e) {
            // A stored value of another type is logged here, and the default is returned; for
            // example, an int read with the default "".
            XHLog.e("XHSPUtil", "value of " + key + " has another type");
        }
        // Also reached when the default is none of the five supported types, for example a Double;
        // the default is returned even if the key exists.
        return defaultValue;
    }

    public static int getInt(String key) {
        return get(key, 0);
    }

    /**
     * 按值的类型保存（String、Integer、Boolean、Long、Float，其它类型保存为 toString）
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSP().edit();
        // A null value removes the key, so a later get returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, for example a Double, is stored as its toString text and must be
            // read back with a String default.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void remove(String key) {
        getSP().edit().remove(key).apply();
    }

    /**
     * 清除全部数据；网络代理是设备的网络设置，不属于用户数据，保留
     */
    public static void clear() {
        // The proxy is read before the wipe. An editor applies clear before its puts regardless of
        // call order, so the proxy put back here survives.
        String proxy = get(ConstSPKt.SP_KEY_NETWORK_PROXY, "");
        SharedPreferences.Editor editor = getSP().edit().clear();
        // An empty or missing proxy is not written back, so it stays absent after clear.
        if (proxy != null && !proxy.isEmpty()) {
            editor.putString(ConstSPKt.SP_KEY_NETWORK_PROXY, proxy);
        }
        editor.apply();
    }
}
