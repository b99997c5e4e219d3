/*
 * Shows a user's reading history in a RecyclerView inside a SmartRefreshLayout, and the presenter
 * does the loading. Pull-down calls loadData and pull-up calls loadMore. showData replaces the
 * rows, showMoreData appends them, and hideLoadState stops whichever spinner matches. currentMonth
 * and lastMonth let code outside the fragment switch which month the presenter loads.
 */
package com.xh.reader.read.ui.impl

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.xh.common.base.BaseFragment
import com.xh.common.util.IntentUtils
import com.xh.reader.R
import com.xh.reader.read.adapter.ReadHistoryAdapter
import com.xh.reader.read.bean.ReadHistoryBean
import com.xh.reader.read.presenter.impl.ReadHistoryPresenter
import com.xh.reader.read.ui.IReadHistoryView

/**
 * A user's reading history, a month at a time (current or last month), paged by pull-up.
 */
class ReadHistoryFragment : BaseFragment<IReadHistoryView, ReadHistoryPresenter>(), IReadHistoryView {

    private val adapter = ReadHistoryAdapter()
    private var refreshLayout: SmartRefreshLayout? = null

    companion object {
        @JvmStatic
        fun newInstance(classId: Int?, userId: Int?) =
                ReadHistoryFragment().apply {
                    // The presenter reads these two keys; a null id is stored as 0.
                    arguments = Bundle().apply {
                        putInt("class_id", classId ?: 0)
                        putInt("user_id", userId ?: 0)
                    }
                }
    }

    /**
     * Hands over the fragment's arguments as they are. A fragment made without newInstance passes
     * null here.
     */
    override fun initPresenter(): ReadHistoryPresenter = ReadHistoryPresenter(arguments)

    override fun layoutId(): Int = R.layout.fragment_read_history

    override fun initView() {
        val list = mRootView.findViewById<RecyclerView>(R.id.recyclerview)
        list.layoutManager = LinearLayoutManager(mRootView.context)
        // A tap opens the tapped article. A missing item or a null articleId does nothing.
        adapter.setOnItemClickListener { _, _, i ->
            adapter.getItem(i)?.articleId?.let {
                IntentUtils.skipActivity(ArticleDetailAct::class.java, Bundle().apply { putInt("article_id", it) })
            }
        }
        list.adapter = adapter
        refreshLayout = mRootView.findViewById(R.id.refreshLayout)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }
        })
        // Loads the first page once the views and listeners are in place, without waiting for a
        // pull.
        presenter.loadData()
    }

    /**
     * For callers outside the fragment. The ?. skips the request when presenter is null.
     */
    fun currentMonth() {
        presenter?.loadCurrentMonthData()
    }

    fun lastMonth() {
        presenter?.loadLastMonthData()
    }

    override fun showData(data: List<ReadHistoryBean>?) {
        // Replaces all rows with a mutable copy of the list. A null list passes null on to the
        // adapter.
        adapter.setNewData(data?.toMutableList())
    }

    override fun showMoreData(data: List<ReadHistoryBean>?) {
        // Appends only a non-null list. A null leaves the rows unchanged.
        data?.let { adapter.addData(it) }
    }

    override fun hideLoadState(isRefresh: Boolean) {
        // The flag picks which spinner to stop, so a finished refresh does not end a load-more,
        // and the reverse.
        if (isRefresh) refreshLayout?.finishRefresh() else refreshLayout?.finishLoadMore()
    }
}
