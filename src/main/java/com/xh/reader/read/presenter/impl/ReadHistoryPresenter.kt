/*
 * Loads a student's paged reading history for either the current month or the previous month, and
 * pushes each page to the view. A month switch or a fresh load goes through loadData, which
 * restarts at page 0. loadMore then asks for the following pages of whichever month was chosen
 * last, so the page counter and month period are shared across calls.
 */
package com.xh.reader.read.presenter.impl

import android.os.Bundle

import com.xh.common.http.base.RequestCallback
import com.xh.common.widget.MonthPeriod
import com.xh.reader.read.bean.ReadHistoryBean
import com.xh.reader.read.model.impl.ReadHistoryModel
import com.xh.reader.read.presenter.IReadHistoryPresenter
import com.xh.reader.read.ui.IReadHistoryView
import com.xh.xhcore.common.base.XhBasePresenter

/**
 * 历史阅读记录
 */
class ReadHistoryPresenter(arguments: Bundle?) : XhBasePresenter<IReadHistoryView>(), IReadHistoryPresenter {

    private val model = ReadHistoryModel()
    private var page: Int = 0
    private var currentMonthPeriod = MonthPeriod.CURRENT_MONTH

    private var studentId: Int ?= 0
    private var classId: Int? = null

    init {
        // A missing key reads as 0. A null bundle leaves the id null, and loads then send 0 for
        // the student.
        studentId = arguments?.getInt("user_id")
        classId = arguments?.getInt("class_id")
    }

    override fun loadLastMonthData() {
        currentMonthPeriod = MonthPeriod.PRE_MONTH
        loadData()
    }

    override fun loadCurrentMonthData() {
        currentMonthPeriod = MonthPeriod.CURRENT_MONTH
        loadData()
    }

    fun loadData() {
        page = 0
        // The model gets 0 for the current month and 1 for the previous month, always with a page
        // size of 20.
        model.loadData(
            if (currentMonthPeriod == MonthPeriod.CURRENT_MONTH) 0 else 1,
            page,
            20,
            studentId ?: 0,
            object : RequestCallback<List<ReadHistoryBean>>(){
                override fun onSuccess(t: List<ReadHistoryBean>?) {
                    // A fresh load passes true here, while the load-more callbacks pass false.
                    mView?.hideLoadState(true)
                    mView?.showData(t)
                }

                override fun onFail(messages: Array<String>) {
                    mView?.hideLoadState(true)
                    mView?.requestFailed(*messages)
                }
            }
        )
    }

    override fun loadMore() {
        // Pre-increments page so the request asks for the next page, for example 0 becomes 1 after
        // a fresh load.
        model.loadData(
            if (currentMonthPeriod == MonthPeriod.CURRENT_MONTH) 0 else 1,
            ++page,
            20,
            studentId ?: 0,
            object : RequestCallback<List<ReadHistoryBean>>(){
                override fun onSuccess(t: List<ReadHistoryBean>?) {
                    mView?.hideLoadState(false)
                    mView?.showMoreData(t)
                }

                override fun onFail(messages: Array<String>) {
                    // Rolls the counter back so the next loadMore retries the same page instead of
                    // skipping it.
                    page--
                    mView?.hideLoadState(false)
                    mView?.requestFailed(*messages)

                }
            }
        )
    }
}
