/*
 * View contract that receives a list of per-student reading results, which may be null.
 */
package com.xh.reader.read.ui

import com.xh.reader.read.bean.ReadOverViewByStuBean
import com.xh.xhcore.common.base.IBaseView

interface  IReadCategoryByStudentView: IBaseView{

    fun showData(data:List<ReadOverViewByStuBean>?)

}
