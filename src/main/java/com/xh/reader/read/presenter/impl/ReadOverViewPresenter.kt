/*
 * Drives a reading-rate overview: it fetches the classes of the user's school, then loads rate
 * data for a chosen class and period into a chart. initClasses calls getRate for the first class
 * returned. getRate records the class id, name and date type in public fields before its request,
 * so these stay set even when the request fails.
 */
package com.xh.reader.read.presenter.impl

import com.xh.common.base.BaseUserInfo
import com.xh.common.http.base.RequestCallback
import com.xh.common.util.CustomToastUtil
import com.xh.reader.my.bean.TeacherClassDTO
import com.xh.reader.myclass.bean.GetMyClassReqBean
import com.xh.reader.read.bean.RateBean
import com.xh.reader.read.model.impl.ReadOverViewModel
import com.xh.reader.read.presenter.IReadOverViewPresenter
import com.xh.reader.read.ui.IReadOverView
import com.xh.reader.read.ui.impl.DateType
import com.xh.xhcore.common.base.XhBasePresenter

class ReadOverViewPresenter : XhBasePresenter<IReadOverView>(), IReadOverViewPresenter {

    private val model = ReadOverViewModel()

    var currentClazzId: Int? = null
    var currentClazzName: String? = null
    var dateType: Int? = null
    val classList = mutableListOf<TeacherClassDTO>()

    /**
     * Read once when the presenter is constructed, then reused for both the class request and the
     * rate request.
     */
    val schoolId: Int = BaseUserInfo.getInstances().userInfoDTO.schoolId

    override fun initClasses() {
        val bean = GetMyClassReqBean()
        bean.schoolId = schoolId
        model.initClasses(bean, object: RequestCallback<List<TeacherClassDTO>>(){
            override fun onSuccess(t: List<TeacherClassDTO>?) {
                // A null list is ignored, while a non-null list replaces classList entirely.
                t?.let {
                    classList.clear()
                    classList.addAll(it)
                    if (classList.isNotEmpty()) {
                        // The first class is selected by default, with the last-week period.
                        getRate(classList[0].clazzId, DateType.LAST_WEEK.dateType, classList[0].clazzName)
                    } else {
                        CustomToastUtil.showToast("获取我的班级列表为空")
                    }
                }
            }

            override fun onFail(messages: Array<String>) {
                mView?.requestFailed(*messages)
            }
        })
    }

    override fun getRate(clazzId: Int, timeIndex: Int, clazzName: String) {
        currentClazzId = clazzId
        currentClazzName = clazzName
        dateType = timeIndex
        // The view is updated before the request. An unrecognised timeIndex is shown as YESTERDAY,
        // but the raw value is still sent to the model.
        mView?.updateClassView(clazzName,
            when(timeIndex) {
                DateType.YESTERDAY.dateType -> DateType.YESTERDAY
                DateType.LAST_WEEK.dateType -> DateType.LAST_WEEK
                DateType.LAST_MONTH.dateType -> DateType.LAST_MONTH
                DateType.PRE_6_MONTH.dateType -> DateType.PRE_6_MONTH
                else -> DateType.YESTERDAY
            }
        )
        model.getRate(clazzId, timeIndex, schoolId, object : RequestCallback<List<RateBean>>(){
            override fun onSuccess(bean: List<RateBean>?) {
                // A null result leaves the chart unchanged.
                bean?.run {
                    mView?.updateChartView(this)
                }
            }

            override fun onFail(messages: Array<String>) {
                mView?.requestFailed(*messages)
            }
        })
    }
}
