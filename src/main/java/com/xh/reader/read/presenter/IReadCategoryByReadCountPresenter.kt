/*
 * Declares a single presenter action that loads page data by read count.
 */
package com.xh.reader.read.presenter

interface IReadCategoryByReadCountPresenter {

    /**
     * 按阅读数加载页面数据
     */
    fun initDataByReadCount()

}
