/*
 * Backs the personal reading overview with three HTTPRequest calls: a GET for another user's
 * friend status, a GET for the reading detail, and a POST that sends a friend request. The
 * logged-in user id comes from BaseUserInfo wherever a path or parameter needs it. Successful
 * bodies are parsed with Gson, except for the friend request, whose raw string is handed on. Every
 * failure forwards the server's msg unchanged.
 */
package com.xh.reader.read.model.impl

import com.google.gson.Gson
import com.xh.common.base.BaseUserInfo
import com.xh.common.http.base.HTTPRequest
import com.xh.common.http.base.RequestCallback
import com.xh.reader.my.bean.FriendListBean
import com.xh.reader.my.bean.ScanningAssociatedBean
import com.xh.reader.read.bean.ReadOverDetailBean
import com.xh.reader.read.model.IPersonalReadOverViewModel
import java.util.Locale

class PersonalReadOverViewModel : IPersonalReadOverViewModel {
    override fun getOtherFriendInfoReqByPad(id: Int, requestCallback: RequestCallback<FriendListBean>) {
        // The path embeds both the current user id and the friend id. For example user 7 and
        // friend 12 give /api/v1/users/7/friends/12/detect, and the same pair is repeated as
        // parameters.
        HTTPRequest.of(String.format(Locale.getDefault(), "/api/v1/users/%s/friends/%s/detect", BaseUserInfo.getInstances().userId, id), HTTPRequest.RequestMethod.GET)
                .setParams(mapOf("userId" to BaseUserInfo.getInstances().userId,
                        "friendId" to id,
                ))
                .sendRequest(object : HTTPRequest.ICallback {
                    override fun onSuccess(str: String?) {
                        requestCallback.callbackSuccess(Gson().fromJson(str, FriendListBean::class.java))
                    }
                    override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                        requestCallback.callbackFail(code, msg, httpMsg, msg)
                    }

                })
    }

    override fun initData(mapOf: Map<String, Int>, requestCallback: RequestCallback<ReadOverDetailBean>) {
        // The caller's map is passed through as it stands, so it must already hold every query key
        // the endpoint needs.
        HTTPRequest.of("/api/v1/interest/student/detail",HTTPRequest.RequestMethod.GET)
                .setParams(mapOf)
                .sendRequest(object : HTTPRequest.ICallback{
                    override fun onSuccess(str: String?) {
                        requestCallback.callbackSuccess(Gson().fromJson(str,ReadOverDetailBean::class.java))
                    }

                    override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                        requestCallback.callbackFail(code, msg, httpMsg, msg)
                    }

                })
    }

    override fun addFriendReqByPad(scanningAssociatedBean: ScanningAssociatedBean, requestCallback: RequestCallback<String>) {
        // The whole bean is handed to setParams rather than a map. The path carries the sender's
        // id, e.g. /api/v1/users/7/requests for user 7.
        HTTPRequest.of(String.format(Locale.ROOT, "/api/v1/users/%d/requests", BaseUserInfo.getInstances().userId), HTTPRequest.RequestMethod.POST)
                .setParams(scanningAssociatedBean)
                .sendRequest(object : HTTPRequest.ICallback {
                    override fun onSuccess(str: String?) {
                        // The raw response string is forwarded without parsing and may be null.
                        requestCallback.callbackSuccess(str)

                    }
                    override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                        requestCallback.callbackFail(code, msg, httpMsg, msg)
                    }

                })

    }
}
