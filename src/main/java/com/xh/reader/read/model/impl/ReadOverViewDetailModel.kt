/*
 * Serves the category-detail reading screen with two independent GET requests, each reporting
 * through its own RequestCallback. initData sends a caller-built map of integer parameters to the
 * student detail endpoint and parses a single ReadOverDetailBean. getListData queries the same
 * student type endpoint as the per-student category model and parses a list of ReadOverViewBean.
 * The class holds no state, so neither call depends on the other having run.
 */
package com.xh.reader.read.model.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xh.common.http.base.HTTPRequest
import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadOverDetailBean
import com.xh.reader.read.bean.ReadOverViewBean
import com.xh.reader.read.model.IReadOverViewDetailModel

/**
 *  @Description: 阅读情况 - 分类详情-Model
 */
class ReadOverViewDetailModel : IReadOverViewDetailModel {
    override fun initData(
        params: Map<String, Int>,
        callBack: RequestCallback<ReadOverDetailBean>
    ) {
        // setParams takes the whole map, so the query keys are exactly what the caller put in
        // params; this method adds none of its own.
        HTTPRequest.of("/api/v1/interest/student/detail", HTTPRequest.RequestMethod.GET)
            .setParams(params)
            .sendRequest(object : HTTPRequest.ICallback {
                override fun onSuccess(str: String?) {
                    // A plain Class token is enough here because the response is a single object,
                    // not a generic collection.
                    callBack.callbackSuccess(Gson().fromJson(str, ReadOverDetailBean::class.java))
                }

                override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                    // Unlike the other requests, this passes the server's own msg as the fallback
                    // text instead of a fixed string.
                    callBack.callbackFail(code, msg, httpMsg, msg)
                }
            })
    }

    override fun getListData(
        clazzId: Int?,
        articleType: Int?,
        dateType: Int?,
        userId: Int,
        requestCallback: RequestCallback<List<ReadOverViewBean>>
    ) {
        HTTPRequest.of("/api/v1/interest/student/type", HTTPRequest.RequestMethod.GET)
            .putParams("studentId", userId)
            .putParams("classId", clazzId)
            .putParams("articleType", articleType)
            .putParams("dateType", dateType)
            .sendRequest(object : HTTPRequest.ICallback {
                override fun onSuccess(str: String?) {
                    // The wire format matches the per-student type request, but the elements are
                    // deserialized into ReadOverViewBean.
                    requestCallback.callbackSuccess(
                        Gson().fromJson(str, object : TypeToken<List<ReadOverViewBean>>() {}.type)
                    )
                }

                override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                    requestCallback.callbackFail(code, msg, httpMsg, "获取分类详情失败")
                }
            })
    }

}
