/*
 * Collects network settings: request tags, response codes, paging size and server roots. Most tag
 * values equal their names; GET_B_EASSOCIATED_LIST_MY differs from its name in letter case.
 * ROOT_URL starts null and is set only by initYDUrl, so code that builds addresses from it needs
 * that call first. getV2Url derives a second-version root by swapping v1 for v2, or returns a
 * fixed root when there is nothing to swap. URL_VERSION_V2_TEST runs getV2Url once, during class
 * initialization.
 */
package com.xh.common.constants;

public class NetConst {
    /**
     * http请求成功返回码
     */
    public static final int HTTP_SUCCESS_R = 200;
    /*
    * 登陆请求
    * */
    public static final String USER_LOGIN = "login";

    /**
     * c端文章栏目请求
     */
    public static final String GET_CHANNEL_LIST = "GET_CHANNEL_LIST";

    /**
     * c端搜索文章
     */
    public static final String SEARCH_ARITLCE_RESULT = "SEARCH_ARITLCE_RESULT";

    /**
     * c端获取文章列表
     */
    public static final String GET_ARTICLE_LIST = "GET_ARTICLE_LIST";

    /**
     * 添加标签
     */
    public static final String GET_ASSOCIATED_LIST = "GET_ASSOCIATED_LIST";

    /**
     * 获取标签列表
     */
    public static final String GET_ASSOCIATED_LIST_MY = "GET_ASSOCIATED_LIST_MY";

    /**
     * 获取标签推荐列表
     */
    public static final String GET_B_EASSOCIATED_LIST_MY = "GET_bEASSOCIATED_LIST_MY";

    /**
     * 获取标签列表被点击的人数
     */
    public static final String GET_ASSOCIATED_LIST_PEOPLE_NUM = "GET_ASSOCIATED_LIST_PEOPLE_NUM";

    /**
     * 评论数获取
     */
    public static final String GET_COMMENT = "GET_COMMENT";

    /**
     * 获取推荐好友的人数
     */
    public static final String GET_FRIEND_NEW_FRIEND_NUM = "GET_FRIEND_NEW_FRIEND_NUM";

    /**
     * Request tag whose value is its own name. Tags must stay distinct strings, because two tags
     * with one value cannot be told apart.
     */
    public static final String ARTICLE_INFORMATIION = "ARTICLE_INFORMATIION";


    /**
     * 收藏文章
     */
    public static final String COLLECTION_RESULT = "COLLECTION_RESULT";

    /**
     * 我的收藏列表
     */
    public static final String GET_COLLECT_LIST = "GET_COLLECT_LIST";

    //回显数据属性
    public static final String STUDENT_INFO = "STUDENT_INFO";

    /**
     * 评论下的列表
     */

    public static final String GET_OTHER_COMMENT = "GET_OTHER_COMMENT";


    /**
     * 我的评论
     */
    public static final String GET_MY_COMMENT = "GET_MY_COMMENT";

    /**
     * 对文章品论
     */
    public static final String LOAD_ARTICLE_COMMENT_LIST_RESPONSE = "LOAD_ARTICLE_COMMENT_LIST_RESPONSE";

    /**
     * 恢复强制下线
     */
    public static final String GET_WHETHERLOGIN_CODE = "GET_WHETHERLOGIN_CODE";


    /**
     * c端好友推荐列表
     */
    public static final String GET_RECENTLY_ARTICLE_LIST = "GET_RECENTLY_ARTICLE_LIST";


    /**
     * c端统计最新文章总数
     */
    public static final String GET_RECENTLY_TOTAL_COUNT = "GET_RECENTLY_TOTAL_COUNT";
    /**
     * 相见恨晚 好友们最近分享文章数
     */
    public static final String GET_RECENTLY_SHARED_ARTICLE_NUM = "GET_RECENTLY_SHARED_ARTICLE_NUM";
    /**
     * 相见恨晚 最近好友们分享文章列表
     */
    public static final String GET_RECENTLY_SHARED_ARTICLE_LIST = "GET_RECENTLY_SHARED_ARTICLE_LIST";
    /**
     * 相见恨晚 我的好友列表
     */
    public static final String GET_FRIEND_LIST = "GET_FRIEND_LIST";
    /**
     * 相见恨晚 我关注的好友的文章列表
     */
    public static final String GET_FRIEND_READ_LIST = "GET_FRIEND_READ_LIST";
    /**
     * Its value differs from GET_FRIEND_READ_LIST by one word, so handlers should refer to the
     * constant and not a typed literal.
     */
    public static final String GET_MY_READ_LIST = "GET_MY_READ_LIST";
    /**
     * 相见恨晚 我分享的文章列表
     */
    public static final String GET_MY_SHARE_LIST = "GET_MY_SHARE_LIST";
    /**
     * 相见恨晚 好友分享文章列表
     */
    public static final String GET_FRIEND_SHARE_LIST = "GET_FRIEND_SHARE_LIST";
    /**
     * 相见恨晚 查看他的读过的文章
     */
    public static final String GET_OTHER_FRIEND_INFO = "GET_OTHER_FRIEND_INFO";

    /*
    获取分享文章信息
     */
    public static final String GET_SHARE_DETAIL = "GET_SHARE_DETAIL";
    /*
    获取别人分享的文章列表
     */
    public static final String GET_ARTICLE_LIST_SHARE = "GET_ARTICLE_LIST_SHARE";
    /**
     * Tag for the thank-message list; its value equals its name.
     */
    public static final String GET_THANK_MESSAGE_LIST = "GET_THANK_MESSAGE_LIST";
    /*
     官方sb请求
     */
    public static final String URL_VERSION_ROOT = "http://192.168.5.29:8082/v1/";

    /**
     * This segment has no leading slash, so it joins cleanly after a root that ends in '/'. It
     * contains "v1", which getV2Url rewrites.
     */
    public static final String URL_VERSION_V1 = "api/v1/";

    // V2环境的地址
    public static final String URL_VERSION_V2_TEST = getV2Url(NetConst.ROOT_URL);

    /**
     * c端获取c端同学
     */
    public static final String MY_CLASS_STUDENT_A_Z = "MY_CLASS_STUDENT_A_Z";
    /**
     * This tag differs from MY_CLASS_STUDENT_A_Z only by that suffix, which keeps the two
     * class-student requests apart.
     */
    public static final String MY_CLASS_STUDENT = "MY_CLASS_STUDENT";

    /**
     * 公共服务 获取学生信息
     */
    public static final String USER_INFO_COMMON_SERVER = "USER_INFO_COMMON_SERVER";
    /*
    * APP更新接口
    * */
    public static final String UPDATE_INFO_OUTPUT = "UPDATE_INFO_OUTPUT";

    /*
        获取账号状态
     */
    public static final String GET_WHETHERLOGIN_MESSAGE = "GET_WHETHERLOGIN_MESSAGE";
    /**
     * c端 分享列表
     */
    public static final String SEARCH_DB_LIST = "SEARCH_DB_LIST";

    /*
    文章  分享时分享的列表
     */
    public static final String SHARE_FRIEND_LIST = "SHARE_FRIEND_LIST";

    /**
     * The A-Z variant is a separate tag from SHARE_FRIEND_LIST, so its responses are handled
     * apart.
     */
    public static final String SHARE_FRIEND_LIST_AZ = "SHARE_FRIEND_LIST_AZ";

    /**
     * 获取历史阅读时间
     */
    public static final String USER_ALREADY_READ_TIME = "USER_ALREADY_READ_TIME";

    /**
     * 获取年级信息
     */
    public static final String USER_GRADE_INFO = "USER_GRADE_INFO";

    /*
    手机识别当前年级信息
     */
    public static final String NOTIFY_REMIND_DATA = "NOTIFY_REMIND_DATA";

    /**
     * 全平台接口请求
     */
    public static final String SEARCH_ALL_REQ = "SEARCH_ALL_REQ";

    /*
    读取不文明评论权限
     */
    public static final String READ_USER_COMMENT_PERMISSION = "READ_USER_COMMENT_PERMISSION";

    /**
     * Tags for comment-policy and permission requests; each value equals its name.
     */
    public static final String USER_IMPROPER_COMMENT_LIST = "USER_IMPROPER_COMMENT_LIST";
    public static final String SUBMIT_COMMENT_CONTAIN_SENSITIVE_WORDS = "SUBMIT_COMMENT_CONTAIN_SENSITIVE_WORDS";
    public static final String ARTICLE_IMPROPER_COMMENT_LIST = "ARTICLE_IMPROPER_COMMENT_LIST";
    public static final String ARTICLE_OPERATE_PERMISSION = "ARTICLE_OPERATE_PERMISSION";
    /**
     * 文章详情--文章不存在--服务器请求失败
     */
    public static final String COMMENTS_BAD = "COMMENTS_BAD";
    /**
     * 文章详情--文章不存在--评论总数
     */
    public static final String COMMENTS_TOTAL = "COMMENTS_TOTAL";
    /**
     * Tags for the reading-situation, reminder and class lists; each value equals its name.
     */
    public static final String READ_SITUATION_RESPONSE = "READ_SITUATION_RESPONSE";
    public static final String FABULOUS_REMIND_LIST = "FABULOUS_REMIND_LIST";
    public static final String GAG_REMIND_LIST = "GAG_REMIND_LIST";
    public static final String TIME_REMIND_LIST = "TIME_REMIND_LIST";
    public static final String MY_CLASS_LIST = "MY_CLASS_LIST";

    /**
     * A string code, so compare it with equals. It is separate from the int 200 held in
     * HTTP_SUCCESS_R.
     */
    public static final String LOGIN_SUCCESS_CODE = "2000";

    // 开发是否打开开关
    public static final boolean OPEN_NET = true;
    /**
     * 服务器根地址，由initYDUrl初始化
     */
    public static String ROOT_URL;
    /**
     * The root ends in '/', so a relative path can be appended by plain concatenation.
     */
    public static final String ROOT_OVERT_URL = "http://common.vendor.example/overt/";
    /*
    * 上传
    * */
    public static final String ROOT_UPLOAD_FILE_SYSTEM_URL = "http://files.vendor.example/XHFileServer/file/upload/CA102002/";


    // 接口返回状态
    public static final String GET_MY_INFO = "GET_MY_INFO";
    /**
     * More response tags, each valued as its own name.
     */
    public static final String GET_DOCUMENT_URL = "GET_DOCUMENT_URL";
    public static final String NEW_FRIEND_INFO = "NEW_FRIEND_INFO";


    /**
     * Environment code 2; REQUEST_Z below is 0, so the two differ by value.
     */
    public static final int NET_USE_PRODUCT_ENVIRONMENT = 2;// 正式环境

    /*
   * 公共判断环境 正式 还是测试
   * */
    public static final int REQUEST_Z = 0; //测试

    /**
     * Same size as Constants.PAGE_SIZE, but it is a separate constant, so changing one does not
     * change the other.
     */
    public static final int PAGE_SIZE = 20;// 分页页面大小20
    /**
     * 初始化服务器域名
     */
    public static void initYDUrl() {

        // Sets the same root that getV2Url returns as its fallback. Repeat calls leave ROOT_URL
        // unchanged.
        ROOT_URL = "http://read.vendor.example/";

    }

    /**
     * 获取服务器V2地址，替换V1为V2即可，通过做空地址作了适配
     *
     * @param root
     * @return V2地址
     */
    public static String getV2Url(String root) {
        // A root that is null or lacks "v1" cannot be rewritten, so the fixed root is returned.
        // The value set by initYDUrl also lacks "v1" and lands here.
        if (root == null || !root.contains("v1")) {
            // URL_VERSION_V2_TEST is computed when the class initializes, and ROOT_URL is still
            // null then. It therefore takes this branch, and a later initYDUrl does not change it.
            return "http://read.vendor.example/";
        } else {
            // replace swaps every occurrence of "v1", e.g. a root ending "api/v1/" becomes
            // "api/v2/". A "v1" elsewhere in the host or path is rewritten too.
            return root.replace("v1", "v2");
        }
    }
}
