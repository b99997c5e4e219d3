package com.xh.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String getJsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The object in json, or null when json is empty or is not a clazz.
     */
    public static <T> T getTClazz(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
