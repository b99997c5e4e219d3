/*
 * View contract that adds no methods beyond those of IBaseView.
 */
package com.xh.reader.read.ui

import com.xh.xhcore.common.base.IBaseView

interface IReadOverCategoryView : IBaseView{


}
