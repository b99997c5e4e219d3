/*
 * Declares a paged read-history query for one student, delivering a list of ReadHistoryBean
 * through the callback.
 */
package com.xh.reader.read.model

import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadHistoryBean

interface IReadHistoryModel {
    fun loadData(type: Int,page: Int,pageSize:Int,studentId:Int,requestCallback: RequestCallback<List<ReadHistoryBean>>)
}
