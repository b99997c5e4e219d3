/*
 * Builds the fixed values sent with requests: a JSON object holding the constant property C and
 * the session read from AppConfig, and a JSON parameter string that sets the timeout to 60.
 */
package com.xh.common.http;

import com.google.gson.JsonObject;
import com.xh.common.base.AppConfig;

public class NetUtil {
    /**
     * 请求中固定的入参
     *
     * @return
     */
    public static JsonObject getNetRequestJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("C", 1400);
        // Reads the stored session each time this is called, so a session saved later is picked up
        // by the next request.
        jsonObject.addProperty("S", AppConfig.get("KEY_SESSION", ""));
        return jsonObject;
    }

    public static String getNetJsonParam() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timeout", 60);
        return jsonObject.toString();
    }
}
