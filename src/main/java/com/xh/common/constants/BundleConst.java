/*
 * Holds key strings for putting values into and reading them from Android Bundles and Intents.
 * Sender and receiver must use the same constant for a value to arrive.
 */
package com.xh.common.constants;

public class BundleConst {
    public static final String TAG_EXIT = "TAG_EXIT";
    /**
     * This generic key has the value "data", not its own name, so it can collide with any other
     * "data" key in the same Bundle.
     */
    public static final String ALL_BUNDLE_KEY = "data";
    public static final String KEY_ARTICLE_BEAN = "KEY_ARTICLE_BEAN";
    public static final String KEY_ARTICLE_INFO = "KEY_ARTICLE_INFO";
    /**
     * 相见恨晚 班级信息
     */
    public static final String KEY_CLASS_INFO = "KEY_CLASS_INFO";
    /**
     * Class id and class name go under separate keys from KEY_CLASS_INFO, so a receiver can read
     * either form.
     */
    public static final String KEY_CLASS_ID = "KEY_CLASS_ID";
    public static final String KEY_CLASS_NAME = "KEY_CLASS_NAME";
    public static final String KEY_USER_INFO = "KEY_USER_INFO";
    /**
     * This value is spelled "Key_USER_ID", unlike its name. It is a different key from
     * Constants.USER_ID ("USER_ID").
     */
    public static final String KEY_USER_ID = "Key_USER_ID";
    public static final String KEY_ARTICLE_ID = "KEY_ARTICLE_ID";
    public static final String KEY_LABEL_ID = "KEY_LABEL_ID";
    public static final String KEY_LABEL_NAME = "KEY_LABEL_NAME";
    public static final String KEY_ARTICLE_TYPE = "KEY_ARTICLE_TYPE";
    public static final String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";
    public static final String KEY_ARTICLE_URL = "KEY_ARTICLE_URL";
    /**
     * All keys here have distinct values. A new key must not reuse one, because a Bundle keeps one
     * value per key and the later put would overwrite the earlier.
     */
    public static final String KEY_CHANNEL_ID_COLUMR = "KEY_CHANNEL_ID_COLUMR";
    /*
      评论类型 全部 已阅读 未阅读
     */
    public static final String MINE_COMMENT_FRAGMENT_TYPE = "MINE_COMMENT_FRAGMENT_TYPE";
    /*
     评论位置
    */
    public static final String MINE_COMMENT_FRAGMENT_INDEX = "MINE_COMMENT_FRAGMENT_INDEX";
    /*
    用户品论多时
     */
    public static final String USER_IMPROPER_COMMENT_NUMBER = "User_improper_comment_number";
    /*
    用户点赞数量
     */
    public static final String KEY_USER_CAN_TO_THANK = "KEY_USER_CAN_TO_THANK";
    /**
     * 栏目id途中传递值
     */
    public static final String COLUMN_ID_SAVE_KEY = "COLUMN_ID_SAVE_KEY";
}
