/*
 * Declares two reading-overview queries: a detail fetched with a string-to-int parameter map, and
 * a list for a user filtered by nullable class, article type and date type.
 */
package com.xh.reader.read.model

import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadOverDetailBean
import com.xh.reader.read.bean.ReadOverViewBean

interface IReadOverViewDetailModel {
    fun initData(params:Map<String,Int>,callBack: RequestCallback<ReadOverDetailBean>)
    fun getListData(clazzId: Int?,articleType: Int?,dateType: Int?,userId: Int,requestCallback: RequestCallback<List<ReadOverViewBean>>)
}
