/*
 * Wraps two GET requests on HTTPRequest: one checks a user's share permission, the other loads one
 * article's details. Each builds its path with String.format under Locale.ROOT, so numbers in the
 * path do not take locale-specific digits. Each then attaches query parameters and parses the
 * success body with Gson into the bean the caller expects. Failures are forwarded with the
 * server's msg reused as the final argument.
 */
package com.xh.reader.read.model.impl

import com.google.gson.Gson
import com.xh.common.base.BaseUserInfo
import com.xh.common.http.base.API
import com.xh.common.http.base.HTTPRequest
import com.xh.common.http.base.RequestCallback
import com.xh.reader.my.bean.ArticleInfoDTO
import com.xh.reader.read.bean.RequestShareBean
import com.xh.reader.read.model.IArticleDetailModel
import java.util.Locale

class ArticleDetailModel : IArticleDetailModel {
    override fun checkSharePermission(userId: Int, requestCallback: RequestCallback<RequestShareBean>) {
        // API.SHARE_ARTICLE is used as a format string that takes the user id; the id is also
        // attached as a parameter below.
        val path = String.format(Locale.ROOT,API.SHARE_ARTICLE,userId)
        HTTPRequest.of(path,HTTPRequest.RequestMethod.GET)
                   .setParams(mapOf("userId " to userId))
                   .sendRequest(object : HTTPRequest.ICallback{
                       override fun onSuccess(str: String?) {
                           // Gson().fromJson returns null for a null or empty body, so the
                           // callback can receive null.
                           requestCallback.callbackSuccess(Gson().fromJson(str,RequestShareBean::class.java))
                       }

                       override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                           // The server msg is passed both as the message and as the last
                           // argument, the slot where other models here put a fixed fallback text.
                           requestCallback.callbackFail(code, msg, httpMsg, msg)
                       }

                   })

    }

    override fun loadArticleDetail(articleId: Int, requestCallback: RequestCallback<ArticleInfoDTO>) {
        // For example articleId 42 gives /api/v2/articles/42. The id is also repeated as a query
        // parameter, along with the logged-in user id from BaseUserInfo.
        val path = String.format(Locale.ROOT,"/api/v2/articles/%d",articleId)
        HTTPRequest.of(path, HTTPRequest.RequestMethod.GET)
                   .putParams("articleId",articleId)
                   .putParams("userId",BaseUserInfo.getInstances().userId)
                   .sendRequest(object : HTTPRequest.ICallback {
                       override fun onSuccess(str: String?) {
                           requestCallback.callbackSuccess(Gson().fromJson(str, ArticleInfoDTO::class.java))
                       }

                       override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                           requestCallback.callbackFail(code, msg, httpMsg, msg)
                       }
                   })

    }
}
