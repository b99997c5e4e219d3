/*
 * Serializes objects to JSON and parses JSON into a given class, using one shared Gson instance.
 * Blank input or a parse error becomes null, and parse errors are logged.
 */
package com.xh.xhcore.common.util;

import com.google.gson.Gson;

/**
 * JSON 工具（Gson）
 */
public class XmJsonUtil {

    private static final Gson GSON = new Gson();

    public static String objToJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * 解析失败或内容为空时返回 null
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        // Whitespace-only text counts as empty and never reaches Gson.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            XHLog.e("XmJsonUtil", "parse " + clazz.getSimpleName() + " failed: " + e.getMessage());
            return null;
        }
    }
}
