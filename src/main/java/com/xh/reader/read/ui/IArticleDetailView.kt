/*
 * Declares the callbacks an article detail screen offers its presenter. They cover article info,
 * share permission, the collection state and opening or closing the thank and comment-input
 * dialogs, and network loading callbacks come in through NetLoadingCallback.
 */
package com.xh.reader.read.ui

import com.xh.common.http.base.NetLoadingCallback
import com.xh.reader.read.bean.ArticleInformation
import com.xh.reader.read.bean.RequestShareBean
import com.xh.xhcore.common.base.IBaseView

interface IArticleDetailView : IBaseView, NetLoadingCallback {

    /**
     * 文章信息
     */
    fun showArticleInfo(articleInformation: ArticleInformation?)

    /**
     * The share bean is nullable, so implementations must handle a missing result.
     */
    fun sharePermission(shareBean: RequestShareBean?)


    /**
     * 收藏状态切换
     */
    fun collectionChange(isCollection: Boolean)


    /**
     * 关闭感谢 dialog
     */
    fun dismissToThankDialog()

    /**
     * 隐藏评论输入 dialog
     */
    fun dismissInputCommentDialog()

    /**
     * 展示评论输入 dialog
     */
    fun showInputCommentDialog()
}
