/*
 * Declares a paged comment query for one student, delivering a single ReadCommentBean to the
 * callback.
 */
package com.xh.reader.read.model

import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadCommentBean

interface IPersonalCommentModel {
    fun loadData(type: Int,page: Int,pageSize:Int,studentId:Int,requestCallback: RequestCallback<ReadCommentBean>)
}
