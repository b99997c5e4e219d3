/*
 * Collects shared keys, broadcast action strings, paging size and a nested table of custom error
 * codes with their messages. EXIT and EXIT_ACTION hold the same action string, so either constant
 * matches the same broadcasts. CustomErrorCode fills its table once, during class initialization,
 * before msg can be called.
 */
package com.xh.common.constants;

import android.util.SparseArray;

public class Constants {

    /**
     * Intent and Bundle keys; their values are distinct from the keys in BundleConst.
     */
    public static final String USER_ID = "USER_ID";
    public static final String FRIEND_ID = "friend_id";
    public static final String FRIEND_NAME = "friend_name";
    public final static int TYPE_PIC_FROM_CAMERA = 1; // 拍照获取图片
    public final static int TYPE_PIC_FROM_ALBUM = 2; // 相册获取图片
    public static final String IS_TEACHER_VS_STUDENT = "is_teacher_vs_student";//老师和学生通用
    public static final String NOTICE_BUNDLE = "noitce_bundle";

    public static final String BUGLY_APP_KEY = "YOUR_BUGLY_APP_KEY";

    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";

    //Service传递回来的信息
    public static final String EXIT = "com.xh.launcher.exit";

    /**
     * Both parts are literals, so this is a compile-time constant equal to the joined string.
     */
    public static final String COURSE_MESSAGE = "com.xh.push.message.trans" + ".com.xh.areadunc";

    public static final String REFRESH_SUCCESS = "refresh_success";

    public static final String ARTICLE_COMMENT_VIEW = "article_comment_view";
    /**
     * Key whose value is its own name; keep it distinct from the other keys used in the same
     * Bundle.
     */
    public static final String IS_READ_STATE_COME_INE = "IS_READ_STATE_COME_INE";

    //关注和搜索通用
    public static final String ADD_OR_SEARCH = "add_or_search";

    //同意和拒绝我的好友添加申请
    public final static String AGREED_REFUSE_SUCCESS = "agreedOrRefuseSuccess";

    /**
     * Three ids in one comma-separated string; a reader must split on commas to test membership.
     */
    public static final String DEV_SCHOOL_IDS = "2747,0,3563";
    /*
    * 阅读好友的类型
    * */
    public static final String READ_FRIEND_TYPE = "READ_Friend_type";
    /*
      有了链接
     */
    public static final String THERE_NEW_LINK = "there_new_link";
    /*
    页面大小
     */
    public final static int PAGE_SIZE = 20;// 分页页面大小
    /*
    * 退出亲情空间
    * */
    public static final String EXIT_ACTION = "com.xh.launcher.exit";

    //搜索类型
    public static final String SEARCH_TYPE = "SEARCH_TYPE";


    /**
     * 自定义异常码
     */
    public static class CustomErrorCode {
        /**
         * 默认错误码，表示且没有获取到数据
         */
        public static final int DATA_NULL = 10000;
        /**
         * 加载出错了
         */
        public static final int LOAD_ERROR = 10001;

        /**
         * SparseArray maps int codes to messages without boxing; it holds exactly the two entries
         * added below.
         */
        private static SparseArray<String> codeMsg = new SparseArray<>();

        static {
            // Entries are added in the static block, so they exist before msg can first run.
            codeMsg.put(DATA_NULL, "获取数据失败");
            codeMsg.put(LOAD_ERROR, "加载失败，请重新进入");
        }


        public static String msg(int code) {
            // An unknown code returns the fallback text rather than null: msg(10001) gives the
            // load-failure message, msg(10002) the unsupported-code text.
            return codeMsg.get(code, "不支持的错误码");
        }

    }
}
