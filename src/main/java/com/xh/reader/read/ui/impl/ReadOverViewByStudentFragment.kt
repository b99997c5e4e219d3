/*
 * Fragment listing per-student reading results for one class, period and article type. newInstance
 * stores the class id, period, article type and class name in arguments, and the presenter is
 * built from them. initView wires up the list and calls presenter.initDataByStudent, whose result
 * arrives in showData and refills the list the adapter shares. Tapping a student opens
 * PersonalReadOverViewAct with that student's id and name plus the presenter's class id and name.
 */
package com.xh.reader.read.ui.impl

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.xh.common.base.BaseFragment
import com.xh.common.util.IntentUtils
import com.xh.common.widget.SimpleDividerDecoration
import com.xh.reader.R
import com.xh.reader.read.adapter.ReadOverViewDetailByStudentAdapter
import com.xh.reader.read.bean.ReadOverViewByStuBean
import com.xh.reader.read.presenter.impl.ReadCategoryByStudentPresenter
import com.xh.reader.read.ui.IReadCategoryByStudentView
import kotlinx.android.synthetic.main.fragment_read_over_view_category.view.*

class ReadOverViewByStudentFragment : BaseFragment<IReadCategoryByStudentView,ReadCategoryByStudentPresenter>(),
        IReadCategoryByStudentView{

    private val dataList = mutableListOf<ReadOverViewByStuBean>()

    // The adapter shares dataList by reference, so updates must clear and refill it in place.
    private val adapter = ReadOverViewDetailByStudentAdapter(dataList)

    companion object {
        @JvmStatic
        fun newInstance(clazzId: Int?, dateType: Int?, articleType: Int?,clazzStr:String?) =
                ReadOverViewByStudentFragment().apply {
                    val bundle = Bundle().apply {
                        putInt("class_id", clazzId ?: 0)
                        putInt("date_type", dateType ?: 0)
                        putInt("article_type", articleType ?: 0)
                        // The class name is stored as given, null included, unlike the ints, which
                        // fall back to 0.
                        putString("class_str",clazzStr)
                    }
                    arguments = bundle
                }

        // These constants hold the same values as the literal keys the click handler writes,
        // "user_id" and "user_name", so changing one side means changing the other.
        const val USER_ID = "user_id"
        const val USER_NAME = "user_name"
    }

    override fun initPresenter(): ReadCategoryByStudentPresenter {
        return ReadCategoryByStudentPresenter(arguments)
    }

    override fun initView() {

        mRootView.listData.layoutManager = LinearLayoutManager(mRootView.context)

        mRootView.listData.addItemDecoration(SimpleDividerDecoration(mRootView.context,R.dimen.dp_1,R.color.color_e5e5e5))

        adapter.setOnItemClickListener { _, _, i ->

            IntentUtils.skipActivity(PersonalReadOverViewAct::class.java, Bundle().apply {
                putInt("user_id", dataList[i].studentId)
                putString("user_name",dataList[i].studentName)
                // The class id comes from the presenter, with null mapped to 0, and the class name
                // is passed as the presenter holds it.
                putInt("class_id", presenter.clazzId ?: 0)
                putString("class_str",presenter.clazzName)
            })
        }
        mRootView.listData.adapter = adapter

        // Loading is requested last, after the adapter and the click handler are in place.
        presenter.initDataByStudent()
    }

    override fun showData(data: List<ReadOverViewByStuBean>?) {
        dataList.clear()
        // A null result empties the list instead of keeping the previous rows.
        if (data != null) dataList.addAll(data)
        adapter.notifyDataSetChanged()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_read_over_view_category
    }

}
