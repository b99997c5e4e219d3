/*
 * Shows one student's comments in a RecyclerView inside a SmartRefreshLayout, and the presenter
 * does all the loading. Pull-down calls loadData and pull-up calls loadMore. The presenter answers
 * through showData, which replaces the rows, or showMoreData, which appends them, and then calls
 * hideLoadState to stop the matching spinner. A like sends the row's comment id and position to
 * praiseComment, and updatePraise later edits that row in place.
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
import com.xh.reader.read.adapter.PersonalCommentAdapter
import com.xh.reader.read.bean.ReadCommentBean
import com.xh.reader.read.presenter.impl.PersonalCommentPresenter
import com.xh.reader.read.ui.IPersonalCommentView

/**
 * One student's comments, paged by pull-up. A row can be liked or opens its article.
 */
class PersonalCommentFragment : BaseFragment<IPersonalCommentView, PersonalCommentPresenter>(), IPersonalCommentView {

    private val adapter = PersonalCommentAdapter()
    private var refreshLayout: SmartRefreshLayout? = null

    companion object {
        @JvmStatic
        fun newInstance(classId: Int?, userId: Int?) =
                PersonalCommentFragment().apply {
                    // The presenter reads these two keys; a null id is stored as 0.
                    arguments = Bundle().apply {
                        putInt("class_id", classId ?: 0)
                        putInt("user_id", userId ?: 0)
                    }
                }
    }

    /**
     * Hands over the fragment's arguments as they are. A fragment created without newInstance
     * passes null here.
     */
    override fun initPresenter(): PersonalCommentPresenter = PersonalCommentPresenter(arguments)

    override fun layoutId(): Int = R.layout.fragment_personal_comment

    override fun initView() {
        val list = mRootView.findViewById<RecyclerView>(R.id.recyclerview)
        list.layoutManager = LinearLayoutManager(mRootView.context)
        // Child clicks carry the clicked view, so this one listener serves both the like count and
        // the read-all button by its id. A position with no item is ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                // The position goes along so that updatePraise can find the same row when the like
                // is accepted.
                R.id.praiseCount -> presenter.praiseComment(item.commentId, position)
                R.id.lookAll -> IntentUtils.skipActivity(ArticleDetailAct::class.java,
                        Bundle().apply { putInt("article_id", item.articleId) })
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
        // Loads the first page as soon as the list and listeners exist, without waiting for a
        // pull.
        presenter.loadData()
    }

    override fun showData(data: ReadCommentBean?) {
        // Replaces all rows with a mutable copy of the page's list. A null response or list passes
        // null on to the adapter.
        adapter.setNewData(data?.data?.toMutableList())
    }

    override fun showMoreData(data: ReadCommentBean?) {
        // Appends only when the page has a list. A null leaves the current rows as they are.
        data?.data?.let { adapter.addData(it) }
    }

    /**
     * The like was accepted: the row shows it as liked, with one more like.
     */
    override fun updatePraise(position: Int) {
        adapter.getItem(position)?.let {
            // Edits the item object in place, so notifyItemChanged is what redraws the row. A row
            // showing 4 likes then shows 5.
            it.praiseStatus = 1
            it.praiseCount++
            adapter.notifyItemChanged(position)
        }
    }

    override fun hideLoadState(isRefresh: Boolean) {
        // The flag picks which spinner to stop, so a finished refresh does not end a load-more,
        // and the reverse.
        if (isRefresh) refreshLayout?.finishRefresh() else refreshLayout?.finishLoadMore()
    }
}
