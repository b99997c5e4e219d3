package com.xh.reader.read.model.impl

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
    }

    override fun getListData(
        clazzId: Int?,
        articleType: Int?,
        dateType: Int?,
        userId: Int,
        requestCallback: RequestCallback<List<ReadOverViewBean>>
    ) {
    }

}
