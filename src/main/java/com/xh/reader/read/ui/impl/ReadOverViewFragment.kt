/*
 * Shows a class's reading rates by article category as a pie chart plus three category rows,
 * filtered by a class and a time range. initView wires the clicks and calls presenter.initClasses.
 * The fragment overrides updateClassView and updateChartView from IReadOverView to redraw the
 * labels, rows and chart. The switch labels open a dialog whose OK action calls presenter.getRate.
 * Rows, slices and highlights share one tag numbering: 1 news, 2 article, 3 science.
 * updateChartView writes each Category's categories string, and toOverViewDetail later reads it.
 */
package com.xh.reader.read.ui.impl

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.xh.common.base.BaseFragment
import com.xh.common.util.IntentUtils
import com.xh.common.util.Utils
import com.xh.common.widget.ChooseClassTimeDialog
import com.xh.common.widget.ClassTimeType
import com.xh.common.widget.PieChartView
import com.xh.reader.R
import com.xh.reader.my.bean.TeacherClassDTO
import com.xh.reader.read.bean.RateBean
import com.xh.reader.read.presenter.impl.ReadOverViewPresenter
import com.xh.reader.read.ui.IReadOverView
import java.util.Locale

class ReadOverViewFragment : BaseFragment<IReadOverView, ReadOverViewPresenter>(), IReadOverView {

    /**
     * Bundle keys that toOverViewDetail writes for ReadOverViewDetailAct. Any reader of the bundle
     * must use these same strings.
     */
    companion object {
        const val DATE_TYPE = "date_type"
        const val ARTICLE_TYPE = "article_type"
        const val CATEGORIES = "categories"
        const val CALSS_ID = "class_id"
        const val CALSS_STR = "class_str"
    }

    /**
     * Slice list owned by the fragment. initView hands it to the chart while it is still empty.
     * updateChartView clears it, refills it and passes the same list to the chart again.
     */
    val data = mutableListOf<PieChartView.PieData>()

    /**
     * Built on the first switch call and kept afterwards. Its items and selected flags come from
     * the presenter state at the moment it was built.
     */
    var chooseClassTimeDialog: ChooseClassTimeDialog? = null

    override fun layoutId(): Int {
        return R.layout.fragment_read_over_view
    }

    override fun initPresenter(): ReadOverViewPresenter {
        return ReadOverViewPresenter()
    }

    override fun initView() {
        val mRootView = mRootView
        // The chart gets the still-empty slice list here; real slices arrive with updateChartView.
        mRootView.findViewById<PieChartView>(R.id.chart).updateData(data)
        mRootView.findViewById<TextView>(R.id.switchLimitClass).setOnClickListener {
            switch(it)
        }
        mRootView.findViewById<TextView>(R.id.switchLimitTime).setOnClickListener {
            switch(it)
        }
        mRootView.findViewById<LinearLayout>(R.id.category1).setOnClickListener {
            // Tag 3 is the science slice, so tapping this row selects that slice and then opens
            // the detail screen for science.
            mRootView.findViewById<PieChartView>(R.id.chart).selectTag(3, true)
            toOverViewDetail(Category.SCIENCE)
        }
        mRootView.findViewById<LinearLayout>(R.id.category2).setOnClickListener {
            mRootView.findViewById<PieChartView>(R.id.chart).selectTag(1, true)
            toOverViewDetail(Category.NEWS)
        }
        mRootView.findViewById<LinearLayout>(R.id.category3).setOnClickListener {
            mRootView.findViewById<PieChartView>(R.id.chart).selectTag(2, true)
            toOverViewDetail(Category.ARTICLE)
        }
        // The class list and current selection that switch and toOverViewDetail read come from the
        // presenter after this call.
        presenter.initClasses()
    }

    /**
     * A null class id or date type is sent as 0. The categories string is whatever updateChartView
     * last stored on the enum, or its initial value if no rates have loaded yet.
     */
    fun toOverViewDetail(category: Category) {
        val bundle = Bundle()
        bundle.putInt(CALSS_ID, presenter.currentClazzId ?: 0)
        bundle.putInt(ARTICLE_TYPE, category.articleType)
        bundle.putInt(DATE_TYPE, presenter.dateType ?: 0)
        bundle.putString(CALSS_STR, presenter.currentClazzName)
        bundle.putString(CATEGORIES, category.categories)
        IntentUtils.skipActivity(ReadOverViewDetailAct::class.java, bundle)
    }

    fun switch(v: View) {
        // Ignores a tap that comes too soon after the last one, so two dialogs or two launches do
        // not stack.
        if (Utils.isFastDoubleClickForStartActivity()) return
        // The dialog items are built only here, so a later change to presenter.classList or the
        // current selection does not reach a dialog that already exists.
        if (chooseClassTimeDialog == null) {
            val data = mutableListOf<MultiItemEntity>()
            data.add(ChooseClassTimeDialog.ItemEntity(ClassTimeType.CLASS_TITLE, "班级"))
            val classList = mutableListOf<ChooseClassTimeDialog.ItemEntity>()
            presenter.classList.forEach { teacherClazz ->
                run {
                    classList.add(
                        ChooseClassTimeDialog.ItemEntity(
                            ClassTimeType.CLASS_LIST,
                            teacherClazz.clazzName,
                            selected = (presenter.currentClazzId ?: -1) == teacherClazz.clazzId
                        )
                    )
                }
            }
            // The dialog data holds four entries in this order: class title, class group, time
            // title, time group.
            data.add(ChooseClassTimeDialog.ItemEntityList(ClassTimeType.CLASS_LIST, classList))
            data.add(ChooseClassTimeDialog.ItemEntity(ClassTimeType.CLASS_TITLE, "时间"))
            val timeList = mutableListOf<ChooseClassTimeDialog.ItemEntity>()
            // The four time options always appear in the same fixed order. An option starts
            // selected only when presenter.dateType equals its dateType.
            timeList.add(
                ChooseClassTimeDialog.ItemEntity(
                    ClassTimeType.TIME_LIST,
                    DateType.YESTERDAY.dateTypeStr,
                    (presenter.dateType ?: -1) == DateType.YESTERDAY.dateType
                )
            )
            timeList.add(
                ChooseClassTimeDialog.ItemEntity(
                    ClassTimeType.TIME_LIST,
                    DateType.LAST_WEEK.dateTypeStr,
                    (presenter.dateType ?: -1) == DateType.LAST_WEEK.dateType
                )
            )
            timeList.add(
                ChooseClassTimeDialog.ItemEntity(
                    ClassTimeType.TIME_LIST,
                    DateType.LAST_MONTH.dateTypeStr,
                    (presenter.dateType ?: -1) == DateType.LAST_MONTH.dateType
                )
            )
            timeList.add(
                ChooseClassTimeDialog.ItemEntity(
                    ClassTimeType.TIME_LIST,
                    DateType.PRE_6_MONTH.dateTypeStr,
                    (presenter.dateType ?: -1) == DateType.PRE_6_MONTH.dateType
                )
            )
            data.add(ChooseClassTimeDialog.ItemEntityList(ClassTimeType.TIME_LIST, timeList))
            chooseClassTimeDialog = ChooseClassTimeDialog.newInstance(data)
            // clazzIndex is used as a position in presenter.classList. That list was read in the
            // same order when the class items were added above, so positions line up. dateType
            // goes to getRate unchanged.
            chooseClassTimeDialog?.setOkListener { clazzIndex, dateType ->
                run {
                    presenter?.let {
                        val clazzId = it.classList[clazzIndex].clazzId
                        val clazzName = it.classList[clazzIndex].clazzName

                        it.getRate(
                            clazzId,
                            dateType,
                            clazzName
                        )
                    }
                }
            }
        }
        // Shows the cached dialog on every call, tagged with its class name.
        chooseClassTimeDialog?.show(
            childFragmentManager,
            ChooseClassTimeDialog::class.java.simpleName
        )
    }

    /**
     * The two TextViews sit side by side. The time label has a leading "/", so together they read
     * as "className/timeLabel".
     */
    override fun updateClassView(className: String, dataType: DateType) {
        requireView().findViewById<TextView>(R.id.switchLimitClass).text =
            String.format("%s", className)
        requireView().findViewById<TextView>(R.id.switchLimitTime).text =
            String.format("/%s", dataType.dateTypeStr)
    }

    /**
     * All three rows are hidden first, so only categories present in list become visible. For an
     * empty list, maxArticle stays 1, and the chart gets an empty list with tag 1 selected.
     */
    override fun updateChartView(list: List<RateBean>) {
        data.clear()
        requireView().findViewById<LinearLayout>(R.id.category1).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.category2).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.category3).visibility = View.GONE
        var maxRate = 0F
        var maxArticle = 1
        // The first element seeds the maximum, and later ones replace it only if strictly greater,
        // so ties keep the earlier one. For example, news 0.2, article 0.5 and science 0.5 give
        // maxArticle = 2.
        list.forEachIndexed { index, rate ->
            if (index == 0) {
                maxRate = rate.rate
                maxArticle = rate.articleType
            } else if (rate.rate > maxRate) {
                maxRate = rate.rate
                maxArticle = rate.articleType
            }
            // Truncates rather than rounds. A rate of 0.456 gives 45, shown as "45%".
            val s = String.format(Locale.getDefault(), "%d%%", (rate.rate * 100).toInt())
            // Any type that is neither news nor article is labelled as science. The when below
            // fills a row only for the three exact types, though.
            val articlePair = when {
                rate.articleType == Category.NEWS.articleType -> {
                    Category.NEWS
                }
                rate.articleType == Category.ARTICLE.articleType -> {
                    Category.ARTICLE
                }
                else -> {
                    Category.SCIENCE
                }
            }
            val subjectStr = articlePair.articleStr
            when (rate.articleType) {
                Category.NEWS.articleType -> {
                    // joinToString uses the default ", " separator. The result is stored on the
                    // shared enum entry, which is where toOverViewDetail reads it.
                    Category.NEWS.categories = rate.channelName.joinToString()
                    requireView().findViewById<LinearLayout>(
                        R.id.category2
                    ).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.percent2).text =
                        s
                    requireView().findViewById<TextView>(R.id.category2Title).text =
                        subjectStr
                    requireView().findViewById<TextView>(
                        R.id.moreCategory2
                    ).text = Category.NEWS.categories
                }
                Category.ARTICLE.articleType -> {
                    Category.ARTICLE.categories = rate.channelName.joinToString()
                    requireView().findViewById<LinearLayout>(
                        R.id.category3
                    ).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.percent3).text =
                        s
                    requireView().findViewById<TextView>(R.id.category3Title).text =
                        subjectStr
                    requireView().findViewById<TextView>(
                        R.id.moreCategory3
                    ).text = Category.ARTICLE.categories
                }
                Category.SCIENCE.articleType -> {
                    Category.SCIENCE.categories = rate.channelName.joinToString()
                    requireView().findViewById<LinearLayout>(
                        R.id.category1
                    ).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.percent1).text =
                        s
                    requireView().findViewById<TextView>(R.id.category1Title).text =
                        subjectStr
                    requireView().findViewById<TextView>(
                        R.id.moreCategory1
                    ).text = Category.SCIENCE.categories
                }
            }
            // Every slice gets the same function reference as its click action.
            val run = ::run1
            data.add(
                PieChartView.PieData(
                    //flag解析 1 新闻 2 文章 3 科普
                    rate.articleType,
                    rate.rate,
                    run,
                    when {
                        // Colour follows the same tag numbering. Types 1 and 2 get fixed colours,
                        // and every other type gets the third.
                        rate.articleType == 1 -> {
                            "#FF80B1FF"
                        }
                        rate.articleType == 2 -> {
                            "#FF4D66E8"
                        }
                        else -> {
                            "#FF77D9A8"
                        }
                    },
                    false,
                    subjectStr,
                    s
                )
            )
        }
        // Passes the refilled list and then registers the change callback. The callback maps a
        // chosen slice back to row highlighting.
        requireView().findViewById<PieChartView>(R.id.chart).updateData(data)
        requireView().findViewById<PieChartView>(
            R.id.chart
        ).setOnChangeCallBack(object : PieChartView.OnChangeCallBack {
            override fun onChange(data: PieChartView.PieData?) {
                // The chart's slice is forced non-null here, so a null from the chart would throw
                // at this point.
                selectItem(data!!)
            }
        })
        // Runs after updateData, so the highest-rate slice is selected within the new data.
        requireView().findViewById<PieChartView>(
            R.id.chart
        ).selectTag(maxArticle, true)
    }

    /**
     * Highlights the row whose tag matches the slice and sets the other two rows to white. Tag 3
     * maps to category1, tag 1 to category2 and tag 2 to category3, the same mapping as the row
     * clicks in initView.
     */
    fun selectItem(pieData: PieChartView.PieData) {
        requireView().findViewById<LinearLayout>(
            R.id.category1
        ).setBackgroundResource(   if (pieData.tag == 3) R.drawable.shape_read_over_item_subject else R.color.white)
        requireView().findViewById<LinearLayout>(
            R.id.category2
        ).setBackgroundResource(   if (pieData.tag == 1) R.drawable.shape_read_over_item_subject else R.color.white)
        requireView().findViewById<LinearLayout>(
            R.id.category3
        ).setBackgroundResource(   if (pieData.tag == 2) R.drawable.shape_read_over_item_subject else R.color.white)
    }

    // Click action for pie slices; does nothing
    fun run1() {
    }
}
