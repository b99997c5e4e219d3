/*
 * Supplies the reading overview with the teacher's class list and per-category reading rates.
 * initClasses builds its path from the logged-in user's id, read from the BaseUserInfo singleton
 * at call time, and hands the request bean to setParams. getRate queries the classify-rate
 * endpoint for one class, school and date range. Both methods parse JSON arrays with Gson and a
 * TypeToken and report through the caller's RequestCallback. On failure they pass the server's
 * code and messages together with a fixed fallback message.
 */
package com.xh.reader.read.model.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xh.common.base.BaseUserInfo
import com.xh.common.http.base.HTTPRequest
import com.xh.common.http.base.RequestCallback
import com.xh.reader.my.bean.TeacherClassDTO
import com.xh.reader.myclass.bean.GetMyClassReqBean
import com.xh.reader.read.bean.RateBean
import com.xh.reader.read.model.IReadOverViewModel
import java.util.Locale

/**
 *  @Description: 阅读概览Model
 */
class ReadOverViewModel : IReadOverViewModel {
    /**
     * The user id in the path comes from BaseUserInfo, not from classReqBean, so whatever id is
     * stored when this runs is the one used. For example, user 7 gives /api/v1/users/7/clazz/list.
     */
    override fun initClasses(
        classReqBean: GetMyClassReqBean,
        requestCallback: RequestCallback<List<TeacherClassDTO>>
    ) {
        //我的班级列表
        HTTPRequest.of(
            String.format(
                Locale.getDefault(),
                "%susers/%s/clazz/list",
                "/api/v1/", BaseUserInfo.getInstances().userId
            ),
            HTTPRequest.RequestMethod.GET
        ).setParams(classReqBean
        ).sendRequest(object : HTTPRequest.ICallback {
            // The TypeToken preserves the TeacherClassDTO element type through erasure, so the
            // callback receives typed class objects.
            override fun onSuccess(str: String?) {
                //将Json字符串解析为班级列表
                requestCallback.callbackSuccess(
                    Gson().fromJson(
                        str,
                        object : TypeToken<List<TeacherClassDTO>>() {}.type
                    )
                )
            }

            override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                requestCallback.callbackFail(code, msg, httpMsg, "获取我的班级列表失败")
            }

        })
    }

    /**
     * timeIndex is sent under the dateType key, the same key the other reading requests use for
     * their date-range filter.
     */
    override fun getRate(
        clazzId: Int,
        timeIndex: Int,
        schoolId: Int,
        requestCallback: RequestCallback<List<RateBean>>
    ) {
        HTTPRequest.of("/api/v1/interest/classify/rate", HTTPRequest.RequestMethod.GET)
            .putParams("classId", clazzId)
            .putParams("dateType", timeIndex)
            .putParams("schoolId", schoolId)
            .sendRequest(object : HTTPRequest.ICallback {
                override fun onSuccess(str: String?) {
                    // Each array element in the response becomes a RateBean, one rate entry per
                    // category.
                    requestCallback.callbackSuccess(
                        Gson().fromJson(
                            str,
                            object : TypeToken<List<RateBean>>() {}.type
                        )
                    )
                }

                override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                    requestCallback.callbackFail(code, msg, httpMsg, "获取分类详情失败")
                }

            })
    }

}
