/*
 * Shows a class's reading overview: labels come from a presenter built from the launching intent,
 * and two pager fragments (by student, by read count) receive the presenter's class and filter
 * values. After the first layout, the app bar's collapse offset moves the class-time label toward
 * its placeholder, fades in the duplicate channel label, shows a shadow when fully collapsed and
 * lightens the header colours toward white. Data loading starts only after the views and listener
 * are set up.
 */
package com.xh.reader.read.ui.impl

import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.xh.common.base.BaseActivity
import com.xh.common.widget.BlockIndicatorTabLayout
import com.xh.reader.R
import com.xh.reader.read.adapter.VPFragmentAdapter
import com.xh.reader.read.bean.ReadOverViewBean
import com.xh.reader.read.presenter.impl.ReadOverViewDetailPresenter
import com.xh.reader.read.ui.IReadOverViewDetailView

class ReadOverViewDetailAct : BaseActivity<IReadOverViewDetailView, ReadOverViewDetailPresenter>(), IReadOverViewDetailView {
    override fun initPresenter(): ReadOverViewDetailPresenter {
        // The launching intent is the presenter's only input here.
        return ReadOverViewDetailPresenter(intent)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_read_over_view_detail
    }

    override fun initView() {
        findViewById<TextView>(R.id.category).text = presenter.getCategoryType()
        findViewById<LinearLayout>(R.id.llCategory).setBackgroundResource(presenter.getCategoryTypeRes())
        findViewById<TextView>(R.id.classTime).text = presenter.getClazzTime()
        // Copies the text so the placeholder has the same content as the label that moves onto it.
        findViewById<TextView>(R.id.classTimeTemp).text = findViewById<TextView>(R.id.classTime).text
        findViewById<TextView>(R.id.categories).text = presenter.getChannelName()
        findViewById<TextView>(R.id.categoriesTemp).text = presenter.getChannelName()

        val fragments = ArrayList<Fragment>()
        // Titles must stay in the same order as the fragments added below, since both lists go to
        // the adapter side by side.
        val titles = mutableListOf<String>("按学生查看", "按阅读量查看")
        fragments.add(ReadOverViewByStudentFragment.newInstance(presenter.clazzId, presenter.dateType, presenter.articleType, presenter.clazzStr))
        fragments.add(ReadOverViewByReadCountFragment.newInstance(presenter.clazzId, presenter.dateType, presenter.articleType))
        val adapter = VPFragmentAdapter(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.vp).adapter = adapter
        // The tab layout is linked only after the pager has its adapter.
        findViewById<BlockIndicatorTabLayout>(R.id.tabLayout).setVP(findViewById(R.id.vp))

        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }

        // Measure positions after layout, then move classTime towards classTimeTemp while the app bar collapses
        findViewById<TextView>(R.id.classTimeTemp).post {
            // Inside post these positions and the scroll range are measured values; they are read
            // once and reused on every offset change.
            val h = findViewById<AppBarLayout>(R.id.appBarLayout).totalScrollRange
            val l1 = findViewById<TextView>(R.id.classTime).left
            val t1 = findViewById<TextView>(R.id.classTime).top
            val l2 = findViewById<TextView>(R.id.classTimeTemp).left
            val t2 = findViewById<TextView>(R.id.classTimeTemp).top

            findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (h == 0) return@addOnOffsetChangedListener
                // verticalOffset runs from 0 (expanded) to -h (collapsed), so ratio runs from 0 to
                // -1; with h=200 and offset -100, ratio is -0.5.
                val ratio = verticalOffset*1f/h
                // With l1=40, l2=100 and ratio -0.5, left = 40 + (-60)(-0.5) = 70, halfway; at
                // ratio -1 it reaches l2.
                findViewById<TextView>(R.id.classTime).left = (l1 + (l1-l2) * ratio).toInt()
                findViewById<TextView>(R.id.classTime).top = (t1 + (t1-t2) * ratio).toInt()

                val abs = Math.abs(ratio)
                findViewById<TextView>(R.id.categoriesTemp).alpha = abs
                // The shadow appears only at the exact full collapse, when alpha equals 1.
                findViewById<View>(R.id.v_read_over_shadow).visibility = if (findViewById<TextView>(R.id.categoriesTemp).alpha == 1f) View.VISIBLE else View.GONE

                //225, 228, 232
                val headBgColor = Color.argb(255, (225+(255-225)*abs).toInt(), (228+(255-228)*abs).toInt(), (232+(255-232)*abs).toInt())
                // The title strip moves from 243/244/245 to white in the same way.
                val titleBgColor = Color.argb(255, (243+(255-243)*abs).toInt(), (244+(255-244)*abs).toInt(), (245+(255-245)*abs).toInt())
                findViewById<FrameLayout>(R.id.topContainer).setBackgroundColor(headBgColor)
                findViewById<FrameLayout>(R.id.viewStub).setBackgroundColor(headBgColor)
                findViewById<FrameLayout>(R.id.titleContainer).setBackgroundColor(titleBgColor)
                findViewById<FrameLayout>(R.id.tabLayoutContainer).setBackgroundColor(titleBgColor)
            }
        }
        presenter.initData()
    }

    override fun showListData(list: List<ReadOverViewBean>?) {
    }

    override fun isNeedHeadView(): Boolean {
        return false
    }
}
