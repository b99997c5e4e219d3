/*
 * Holds one of the user's own comments on an article; both boolean helpers count a status as set
 * only when it equals 1, so null, 0 or any other value reads as false.
 */
package com.xh.reader.bean.daobean

/**
 * 我的评论
 */
open class PersonalCommentBean(
        open var _isNiceArticleStatus: Int? = 0,
        open var _starCount: Int? = 0,
        open var _commentContent: String? = "",
        open var _timeStamp: Long? = 0,
        open var _praiseCount: Int? = 0,
        open var _articleId: Int? = 0,
        open var _praiseStatus: Int? = 0
) {

    fun isPraise(): Boolean {
        return _praiseStatus == 1
    }

    fun isNiceArticle(): Boolean {
        return _isNiceArticleStatus == 1
    }
}
