/*
 * Loads one page of a student's reading history for a chosen date range and returns it as a list
 * of ReadHistoryBean. The student id is used twice: it is formatted into the request path and also
 * sent as the userId query parameter, alongside page, size and dateType. The parsed list or the
 * failure is reported through the caller's RequestCallback.
 */
package com.xh.reader.read.model.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xh.common.http.base.HTTPRequest
import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadHistoryBean
import com.xh.reader.read.model.IReadHistoryModel
import java.util.Locale

/**
 *  @Description: 阅读情况-阅读历史Model
 */
class ReadHistoryModel : IReadHistoryModel {

    override fun loadData(
        dateType: Int,
        page: Int,
        pageSize: Int,
        studentId: Int,
        requestCallback: RequestCallback<List<ReadHistoryBean>>
    ) {
        // Locale.ROOT keeps %d as plain ASCII digits whatever the device locale, so a student id
        // of 42 always yields /api/v1/users/42/readings.
        HTTPRequest.of(
            String.format(
                Locale.ROOT,
                "/api/v1/users/%d/readings",
                studentId
            ), HTTPRequest.RequestMethod.GET
        ).setParams(
            mapOf<String, Any>(
                "userId" to studentId,
                "page" to page,
                "size" to pageSize,
                "dateType" to dateType
            )
        ).sendRequest(object : HTTPRequest.ICallback {
            override fun onSuccess(str: String?) {
                // The TypeToken is needed so that each array element becomes a ReadHistoryBean
                // rather than a generic map.
                requestCallback.callbackSuccess(
                    Gson().fromJson(str, object : TypeToken<List<ReadHistoryBean>>() {}.type)
                )
            }

            override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                requestCallback.callbackFail(code, msg, httpMsg, "查询用户阅读记录失败")
            }

        })
    }
}
