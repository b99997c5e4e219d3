/*
 * Declares the article detail presenter's actions: checking share permission, checking whether the
 * user may comment, and sending a thank with a flag.
 */
package com.xh.reader.read.presenter

import com.xh.xhcore.common.base.IBasePresenter

interface IArticleDetailPresenter : IBasePresenter {

    /**
     * 检查分享权限
     */
    fun checkSharePermission()

    /**
     * 检查当前用户是否可以发表评论
     */
    fun checkCommentAble()

    /**
     * 点赞请求
     */
    fun onToThank(flag: Int)

}
