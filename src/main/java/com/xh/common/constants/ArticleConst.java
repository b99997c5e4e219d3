/*
 * Holds the string flags, role names and int codes used to pick article lists and detail types.
 */
package com.xh.common.constants;

public class ArticleConst {
    /**
     * These flags are strings, not ints, so compare them with equals; "1" and "2" mark inside and
     * outside the article.
     */
    public static final String STRING_1 = "1"; // 文章内
    public static final String STRING_2 = "2"; //文章外
    public static final String STRING_STUDENT = "student";
    public static final String STRING_TEACHER = "teacher";
    public static final String STRING_PARENT = "parents";
    /*
     * 历史标志
     */
    public static final String STRING_NULL = "null";
    /**
     * 相见恨晚 是否同意阅读规则
     */
    public static final String IS_AGREE_READER_RULE = "IS_AGREE_READER_RULE";

    /**
     * The list codes 1 to 5 overlap the detail-type codes 1 and 2 below, so a bare int does not
     * say which set it belongs to.
     */
    public static final int NEWEST_ARTICLE = 1; //文章最新
    public static final int CHANNEL_ARTICLE = 2; //文章分类
    public static final int SERIAL_ARTICLE = 3; //文章连载
    public static final int FRIEND_ARTICLE = 4; //朋友阅读
    public static final int COLLECT_ARTICLE = 5; //文章收藏
    public static final int ARTICLE_TYPE_TEXT = 1; // 详情--文章类型普通文章
    public static final int ARTICLE_TYPE_PICTURE = 2;// 详情--文章类型图片文章
    public static final String STRING_0 = "0";
}
