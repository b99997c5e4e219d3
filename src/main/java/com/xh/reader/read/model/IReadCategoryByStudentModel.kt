/*
 * Declares a list query of ReadOverViewByStuBean for a user, where class, article type and date
 * type may be null.
 */
package com.xh.reader.read.model

import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadOverViewByStuBean

interface IReadCategoryByStudentModel {
    fun initDataByStudent(userId: Int,clazzId: Int?,articleType: Int?,dateType: Int?,requestCallback: RequestCallback<List<ReadOverViewByStuBean>>)
}
