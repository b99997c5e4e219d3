/*
 * Declares presenter actions that load classes and fetch one class's rate for a time index.
 */
package com.xh.reader.read.presenter

interface IReadOverViewPresenter {

    /**
     * 初始化班级
     */
    fun initClasses()

    /**
     * 获取对应班级的数据
     */
    fun getRate(clazzId: Int, timeIndex: Int, clazzName: String)

}
