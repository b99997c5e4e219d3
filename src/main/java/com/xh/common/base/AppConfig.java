/*
 * Keeps app-wide constants and stores values in shared preferences through XHSPUtil, with each
 * value wrapped in a JsonData envelope. put writes the envelope as Gson JSON, and get and getList
 * read it back with fastjson, using a type built from the caller's class. setUsSchoolId stores the
 * user and school ids both in static fields and in preferences. getUsId and getSchoolId read only
 * the static fields, so they return 0 until setUsSchoolId runs in the current process.
 */
package com.xh.common.base;

import android.support.annotation.StringDef;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.google.gson.Gson;
import com.xh.reader.bean.daobean.JsonData;
import com.xh.xhcore.common.util.XHSPUtil;

import java.lang.reflect.Type;
import java.util.List;

public class AppConfig {

    public final static String DB_NAME = "zalnerex.db";

    public static int currentScreebWidth;
    public static int currentScreebHeight;

    public final static String USER_RELATION_STATE = "USER_RELATION_STATE";

    /**
     * Limits the key argument of get, getList, put and delete to the listed constants; this is a
     * lint check and does not block other strings at run time.
     */
    @StringDef({
            KEY_USER_NAME,
            KEY_PWD,
            KEY_ACCOUNT,
            KEY_SESSION,
            KEY_USER_TYPE,
            KEY_TR_ID,
            KEY_SCHOOL_ID,
            KEY_US_ID,
            KEY_CO_ID

    })
    public @interface DbName {
    }

    public final static String KEY_USER_TYPE = "KEY_USER_TYPE";
    public final static String KEY_SCHOOL_ID = "school_id";
    public final static String KEY_US_ID = "us_id";
    public final static String KEY_CO_ID = "co_id";
    public final static String KEY_TR_ID = "tr_id";
    public final static String KEY_SESSION = "KEY_SESSION";
    public final static String KEY_USER_NAME = "us_name";
    public final static String KEY_PWD = "pwd";
    public final static String KEY_ACCOUNT = "account";

    public final static String KEY_CHOOSE_STU_DETAILS = "choose_stu_details";

    public final static String KEY_BAD_COMMENT_USER_ID = "bad_comment_user_id";


    private static int school_id;
    private static int us_id;

    private static int user_name;


    public static void setUsSchoolId(int us_id, int school_id) {
        AppConfig.us_id = us_id;
        AppConfig.school_id = school_id;
        put(KEY_US_ID, us_id);
        put(KEY_SCHOOL_ID, school_id);
    }

    public static int getUsId() {
        return us_id;
    }

    public static int getSchoolId() {
        return school_id;
    }


    /**
     * A missing or empty entry yields null; otherwise the JSON is parsed as JsonData of absT and
     * its data field is returned.
     */
    public static <T> T get(@DbName String key, Class<T> absT) {
        String value = XHSPUtil.get(key, "");
        if ("".equals(value)) return null;
        return JSONObject.parseObject(value, new TypeReference<JsonData<T>>(absT) {
        }).getData();
    }

    public static <T> List<T> getList(@DbName String key, Class<T> absT) {
        String value = XHSPUtil.get(key, "");
        if ("".equals(value)) return null;
        // Builds List<absT> and then JsonData<List<absT>>, so fastjson can restore the element
        // type that a plain Class argument would lose.
        ParameterizedTypeImpl impl = new ParameterizedTypeImpl(new Type[]{absT}, null, List.class);
        return ((JsonData<List<T>>) JSONObject.parseObject(value, new ParameterizedTypeImpl(new Type[]{impl}, null, JsonData.class))).getData();
    }

    /**
     * A null value is ignored, so it cannot clear a key; delete does that.
     */
    public static <T> void put(@DbName String key, T t) {
        if (null == t) return;
        JsonData<T> data = new JsonData<>();
        data.setData(t);
        XHSPUtil.put(key, new Gson().toJson(data));
    }

    /**
     * The default's runtime class selects the stored type, for example get(KEY_USER_TYPE, 0) reads
     * an Integer and returns 0 when nothing is stored; absT must not be null because getClass is
     * called on it.
     */
    public static <T> T get(@DbName String key, T absT) {
        T t = get(key, (Class<T>) absT.getClass());
        if (null == t) return absT;
        return t;
    }

    public static void delete(@DbName String key) {
        XHSPUtil.remove(key);
    }
}
