/*
 * Declares a list query of ReadOverViewByReadCountBean for a user, where class, article type and
 * date type may be null.
 */
package com.xh.reader.read.model

import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadOverViewByReadCountBean

interface IReadCategoryByReadCountModel {
    fun initDataByReadCount(userId: Int,clazzId: Int?,articleType: Int?,dateType: Int?,requestCallback: RequestCallback<List<ReadOverViewByReadCountBean>>)
}
