/*
 * Declares a presenter whose only added action loads the overview detail data.
 */
package com.xh.reader.read.presenter

import com.xh.xhcore.common.base.IBasePresenter

interface IReadOverViewDetailPresenter : IBasePresenter {

    /**
     * 初始化数据
     */
    fun initData()

}
