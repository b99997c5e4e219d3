/*
 * Loads one page of comments for a student. It POSTs a parameter map built from the arguments and
 * the logged-in user from BaseUserInfo, then parses the body with Gson into a ReadCommentBean.
 */
package com.xh.reader.read.model.impl

import com.google.gson.Gson
import com.xh.common.base.BaseUserInfo
import com.xh.common.http.base.HTTPRequest
import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadCommentBean
import com.xh.reader.read.model.IPersonalCommentModel

class PersonalCommentModel : IPersonalCommentModel {
    override fun loadData(type: Int, page: Int, pageSize: Int, studentId: Int, requestCallback: RequestCallback<ReadCommentBean>) {
        // Status is always sent as an array holding only 1, and the type argument is not among the
        // parameters.
        HTTPRequest.of("/api/v3/users/comments", HTTPRequest.RequestMethod.POST)
                .setParams(mapOf("currentLoginUserId" to BaseUserInfo.getInstances().userId,
                        "page" to page,
                        "size" to pageSize,
                        "status" to arrayOf(1),
                        "userId" to studentId
                ))
                .sendRequest(object : HTTPRequest.ICallback {
                    override fun onSuccess(str: String?) {
                        // A null or empty body makes Gson return null, which is passed on as the
                        // result.
                        requestCallback.callbackSuccess(Gson().fromJson(str, ReadCommentBean::class.java))
                    }

                    override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                        // On failure a fixed Chinese text is supplied as the fallback message,
                        // next to the server's msg.
                        requestCallback.callbackFail(code, msg, httpMsg, "获取评论列表失败")
                    }

                })
    }
}
