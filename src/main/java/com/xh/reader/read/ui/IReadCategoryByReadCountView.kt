/*
 * View contract that receives a list of per-article read counts, which may be null.
 */
package com.xh.reader.read.ui

import com.xh.reader.read.bean.ReadOverViewByReadCountBean
import com.xh.xhcore.common.base.IBaseView

interface  IReadCategoryByReadCountView: IBaseView{

    fun showData(data:List<ReadOverViewByReadCountBean>?)

}
