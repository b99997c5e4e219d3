/*
 * View contract that shows a list of reading overview rows, which may be null.
 */
package com.xh.reader.read.ui

import com.xh.reader.read.bean.ReadOverViewBean
import com.xh.xhcore.common.base.IBaseView

interface  IReadOverViewDetailView:IBaseView{

    fun showListData(list:List<ReadOverViewBean>?)

}
