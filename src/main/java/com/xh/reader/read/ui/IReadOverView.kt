/*
 * View contract for the reading overview, which updates the class label with a DateType period and
 * redraws the chart from rate data.
 */
package com.xh.reader.read.ui

import com.xh.reader.read.bean.RateBean
import com.xh.reader.read.ui.impl.DateType
import com.xh.xhcore.common.base.IBaseView

/**
 * 阅读概览
 */
interface IReadOverView : IBaseView {


    fun updateClassView(className:String,dataType: DateType)

    fun updateChartView(list:List<RateBean>)

}
