/*
 * Declares a rate-list query by class, time index and school, and a class-list query built from a
 * GetMyClassReqBean, both answered through RequestCallback.
 */
package com.xh.reader.read.model

import com.xh.common.http.base.RequestCallback
import com.xh.reader.my.bean.TeacherClassDTO
import com.xh.reader.myclass.bean.GetMyClassReqBean
import com.xh.reader.read.bean.RateBean

interface IReadOverViewModel {
    fun getRate(clazzId: Int, timeIndex: Int,schoolId:Int, requestCallback: RequestCallback<List<RateBean>>)

    fun initClasses(classReqBean: GetMyClassReqBean,requestCallback: RequestCallback<List<TeacherClassDTO>>)
}
