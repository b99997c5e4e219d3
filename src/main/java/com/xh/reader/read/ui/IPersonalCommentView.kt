/*
 * View contract for a paged list of personal comments: showData for the first page, showMoreData
 * for later pages.
 */
package com.xh.reader.read.ui

import com.xh.reader.read.bean.ReadCommentBean
import com.xh.xhcore.common.base.IBaseView

/**
 * 个人 评论
 */
interface IPersonalCommentView : IBaseView {

    fun showData(data: ReadCommentBean?)
    fun showMoreData(data: ReadCommentBean?)

    fun updatePraise(position: Int)


    /**
     * isRefresh tells which indicator to stop, refresh or load-more.
     */
    fun hideLoadState(isRefresh: Boolean)

}
