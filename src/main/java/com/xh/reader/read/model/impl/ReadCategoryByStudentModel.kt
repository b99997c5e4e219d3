/*
 * Fetches one student's per-category reading breakdown for a class, article type and date range,
 * and returns it as a list of ReadOverViewByStuBean. The single method builds a GET request,
 * attaches four query parameters and reports the outcome through the supplied RequestCallback. On
 * success it passes the parsed list; on failure it passes the server's code and messages together
 * with a fixed fallback message.
 */
package com.xh.reader.read.model.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xh.common.http.base.HTTPRequest
import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadOverViewByStuBean
import com.xh.reader.read.model.IReadCategoryByStudentModel

/**
 *  @Description: 阅读情况 - 学生维度 - 分类详情-Model
 */
class ReadCategoryByStudentModel : IReadCategoryByStudentModel {
    /**
     * userId is sent under the studentId key. The three nullable filters go straight to putParams,
     * so how a null value is handled is left to HTTPRequest.
     */
    override fun initDataByStudent(
        userId: Int,
        clazzId: Int?,
        articleType: Int?,
        dateType: Int?,
        requestCallback: RequestCallback<List<ReadOverViewByStuBean>>
    ) {
        HTTPRequest.of("/api/v1/interest/student/type", HTTPRequest.RequestMethod.GET)
            .putParams("studentId", userId)
            .putParams("classId", clazzId)
            .putParams("articleType", articleType)
            .putParams("dateType", dateType)
            .sendRequest(object : HTTPRequest.ICallback {
                override fun onSuccess(str: String?) {
                    // A fresh Gson parses the body with an anonymous TypeToken so the element type
                    // survives generic erasure; without it Gson would fill the list with maps
                    // instead of ReadOverViewByStuBean objects.
                    requestCallback.callbackSuccess(
                        Gson().fromJson(
                            str,
                            object : TypeToken<List<ReadOverViewByStuBean>>() {}.type
                        )
                    )
                }

                override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                    requestCallback.callbackFail(code, msg, httpMsg, "学生维度获取分类详情失败")
                }

            })

    }

}
