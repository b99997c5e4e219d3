/*
 * Fetches reading-overview rows for a student with a GET whose four query values come straight
 * from the arguments. It then parses the JSON array into a list of ReadOverViewByReadCountBean.
 * The nullable class, article type and date type go to putParams unchanged, so what happens to a
 * null value is left to HTTPRequest.
 */
package com.xh.reader.read.model.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xh.common.http.base.HTTPRequest
import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadOverViewByReadCountBean
import com.xh.reader.read.model.IReadCategoryByReadCountModel

class ReadCategoryByReadCountModel : IReadCategoryByReadCountModel {
    override fun initDataByReadCount(userId: Int, clazzId: Int?, articleType: Int?, dateType: Int?, requestCallback: RequestCallback<List<ReadOverViewByReadCountBean>>) {
        HTTPRequest.of("/api/v1/interest/article/type", HTTPRequest.RequestMethod.GET)
                .putParams("studentId",userId)
                .putParams("classId",clazzId)
                .putParams("articleType",articleType)
                .putParams("dateType",dateType)
                .sendRequest(object : HTTPRequest.ICallback {
                    override fun onSuccess(str: String?) {
                        // An anonymous TypeToken subclass keeps the List element type at runtime,
                        // so Gson builds ReadOverViewByReadCountBean objects instead of generic
                        // maps.
                        requestCallback.callbackSuccess(Gson().fromJson(str,object : TypeToken<List<ReadOverViewByReadCountBean>>(){}.type))
                    }

                    override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                    // Failure supplies a fixed Chinese fallback text for this article-type query
                    // next to the server's msg.
                    requestCallback.callbackFail(code,msg,httpMsg,"文章维度获取分类详情失败")
                    }
                })
    }
}
