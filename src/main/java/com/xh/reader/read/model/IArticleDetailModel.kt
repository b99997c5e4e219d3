/*
 * Declares the contract for fetching one article's details and a user's share permission, each
 * answered through a RequestCallback.
 */
package com.xh.reader.read.model

import com.xh.common.http.base.RequestCallback
import com.xh.reader.my.bean.ArticleInfoDTO
import com.xh.reader.read.bean.RequestShareBean

interface IArticleDetailModel {
    // 请求文章的信息
    fun loadArticleDetail(articleId: Int, requestCallback: RequestCallback<ArticleInfoDTO>)

    fun checkSharePermission(userId:Int,requestCallback: RequestCallback<RequestShareBean>)
}
