/*
 * Holds relative endpoint paths for the HTTP client as constants. Most paths carry %d or %s
 * placeholders that must be filled with numeric or text ids before a request is built. The nested
 * Code enum pairs client-side failure codes with user-facing messages; HTTPRequest reports NO_NET
 * through it when the device is offline.
 */
package com.xh.common.http.base

/**
 * 接口地址
 *
 */
object API {

    /**
     * 分享文章
     */
    val SHARE_ARTICLE = "/api/v1/%d/whether/shares"

    /**
     * 用户年级班级列表
     */
    const val USER_CLAZZ_LIST = "/api/v1/users/%s/clazz/list"

    /**
     * 好友信息检测
     */
    const val FRIEND_INFO_DETECT = "/api/v1/users/%s/friends/%s/detect"

    /**
     * 主页最新文章
     */
    const val HOME_NEWEST_ARTICLE = "/api/v3/articles/%d/recommended"
    /**
     * 主页栏目文章
     */
    const val HOME_NORMAL_ARTICLE = "/api/v2/users/%d/columns/%d/articles"

    /**
     * 用户限制时长
     */
    const val ADD_REDUCE_TIME = "/api/v1/users/%d/limits/power"
    /**
     * 文章评论列表
     */
    const val ARTICLE_COMMENT_TAG = "/api/v1/school/%d/comment/view"

    /**文章详情*/

    const val ARTICLE_DETAIL = "/api/v2/articles/%d"


    /**禁言*/
    const val FORBID_TALK = "/api/v2/users/%d/limits/%d"

    /**请求添加好友*/
    const val REQUEST_ADD_FRIEND = "/api/v1/users/%d/requests"

    /**拒绝添加好友*/
    const val REJECT_ADD_FRIEND = "/api/v1/users/%d/requests/refused"

    /** 删除阅读好友*/
    const val DELETE_READ_FRIEND = "/api/v1/users/%d/friends/%d"

    /** 首页阅读类型比例*/
    const val READ_TYPE_RATE = "/api/v1/interest/classify/rate"

    /** 首页阅读类型数据*/
    const val READ_DETAIL_ARTICLE = "/api/v1/interest/article/type"
    /**
     * Student counterpart of READ_DETAIL_ARTICLE; like it, it has no placeholder.
     */
    const val READ_DETAIL_STUDENT = "/api/v1/interest/student/type"

    /** 用户控制列表*/
    const val USER_CONTROL_LIST = "/api/v1/users/control/list"

    /** 个人主页阅读*/
    const val PERSONAL_READ = "/api/v1/interest/student/detail"

    /** 个人主页阅读历史*/
    const val PERSONAL_READ_HISTORY = "/api/v1/users/%d/readings"

    /** 个人主页阅读评论列表*/
    const val PERSONAL_READ_COMMENT = "/api/v3/users/comments"

    /** 阅读记录*/
    const val READ_RECORD = "/api/v1/users/%d/readings"

    /**
     * 请求返回状态
     */
    enum class Code constructor(val code: Int, val msg: String) {
        /**
         * Codes 1000 to 1002 are reported by the client itself, separate from the envelope code
         * 200 that HTTPRequest treats as success.
         */
        OBJ_NULL(1000, "获取数据失败"),
        NO_NET(1001, "当前没有网络"),
        UNKNOW(1002, "未知错误")
    }
}
