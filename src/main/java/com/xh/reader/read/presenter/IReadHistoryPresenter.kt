/*
 * Declares presenter actions for reading history: loading more, and loading the current or the
 * previous month.
 */
package com.xh.reader.read.presenter

interface IReadHistoryPresenter {

    /**
     * 加载更多
     */
    fun loadMore()

    /**
     * 加载上一个月的数据
     */
    fun loadLastMonthData()

    /**
     * 加载当前月份的数据
     */
    fun loadCurrentMonthData()

}
