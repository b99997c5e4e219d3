/*
 * Fragment listing per-article read counts for one class, period and article type. newInstance
 * stores those three ints in arguments, and initPresenter builds the presenter from them. initView
 * sets up the list and then asks the presenter to load, and the result comes back through
 * showData, which refills the list the adapter shares. Tapping a row opens a dialog with that
 * article's reader count and readers.
 */
package com.xh.reader.read.ui.impl

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.xh.common.base.BaseFragment
import com.xh.common.widget.ShowReadUsersDialog
import com.xh.common.widget.SimpleDividerDecoration
import com.xh.reader.R
import com.xh.reader.read.adapter.ReadOverViewDetailByReadCountAdapter
import com.xh.reader.read.bean.ReadOverViewByReadCountBean
import com.xh.reader.read.presenter.impl.ReadCategoryByReadCountPresenter
import com.xh.reader.read.ui.IReadCategoryByReadCountView
import kotlinx.android.synthetic.main.fragment_read_over_view_category.view.*

class ReadOverViewByReadCountFragment : BaseFragment<IReadCategoryByReadCountView,ReadCategoryByReadCountPresenter>(),IReadCategoryByReadCountView{

    private val dataList = mutableListOf<ReadOverViewByReadCountBean>()

    // The adapter is built on this same list object, so showData must change it in place and never
    // reassign it.
    private val adapter = ReadOverViewDetailByReadCountAdapter(dataList)

    override fun initPresenter(): ReadCategoryByReadCountPresenter {
       return ReadCategoryByReadCountPresenter(arguments)
    }

    override fun initView() {

        mRootView.listData.layoutManager = LinearLayoutManager(mRootView.context)

        mRootView.listData.addItemDecoration(SimpleDividerDecoration(mRootView.context,R.dimen.dp_1,R.color.color_e5e5e5))

        // The click index i reads dataList directly, and a null articleUsers is passed on as an
        // empty string.
        adapter.setOnItemClickListener { _, _, i ->
            ShowReadUsersDialog(dataList[i].readUserNum, dataList[i].articleUsers ?: "").show(
                    childFragmentManager,ShowReadUsersDialog::class.java.name)
        }
        mRootView.listData.adapter = adapter

        // Loading starts only after the adapter is attached, so the first showData has a list
        // ready to fill.
        presenter.initDataByReadCount()
    }

    override fun showData(data: List<ReadOverViewByReadCountBean>?) {
        dataList.clear()
        // Null data leaves the list empty, so old rows are cleared and not kept.
        if (data != null) dataList.addAll(data)
        adapter.notifyDataSetChanged()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_read_over_view_category
    }

    companion object {

        @JvmStatic
        fun newInstance(clazzId: Int?, dateType: Int?, articleType: Int?) =
                ReadOverViewByReadCountFragment().apply {
                    val bundle = Bundle().apply {
                        // A null argument is stored as 0, so the presenter cannot tell a missing
                        // value from a real 0.
                        putInt("class_id", clazzId ?: 0)
                        putInt("date_type", dateType ?: 0)
                        putInt("article_type", articleType ?: 0)
                    }
                    arguments = bundle
                }
    }
}
