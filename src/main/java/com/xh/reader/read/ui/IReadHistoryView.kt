/*
 * View contract for a paged reading history, with separate calls for the first page and later
 * pages and one to end the load state.
 */
package com.xh.reader.read.ui

import com.xh.reader.read.bean.ReadHistoryBean
import com.xh.xhcore.common.base.IBaseView

/**
 * 阅读记录
 */
interface IReadHistoryView : IBaseView {

    fun showData(data: List<ReadHistoryBean>?)
    fun showMoreData(data: List<ReadHistoryBean>?)

    fun hideLoadState(isRefresh: Boolean)

}
