/*
 * Declares presenter actions for liking a comment at a list position and loading more.
 */
package com.xh.reader.read.presenter

interface IPersonalCommentPresenter {

    /**
     * 点赞逻辑
     */
    fun praiseComment(commentId: Int, position: Int)

    /**
     * 加载更多
     */
    fun loadMore()

}
