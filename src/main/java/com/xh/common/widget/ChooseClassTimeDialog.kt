/*
 * Shows a dialog that lays out a caller-supplied list as bold headings and three-column grids of
 * single-choice options. On confirm it reports which option is picked in the class list and in the
 * time list. newInstance keeps the caller's list itself, so the selected flags written by
 * optionGrid and by option taps land on the caller's entities. okClick reads those same flags back
 * through selectedIndex, passes the two positions to the listener from setOkListener, and then
 * dismisses.
 */
package com.xh.common.widget

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.xh.reader.R

/**
 * 选择班级和时间：data 里 ItemEntity 是小标题，ItemEntityList 是一组单选项（班级或时间）。
 * 确定时把所选班级和时间在各自列表中的位置交给 setOkListener 设置的回调。
 */
class ChooseClassTimeDialog : BaseDialogFragment() {

    class ItemEntity(val type: ClassTimeType, val text: String?, var selected: Boolean = false) : MultiItemEntity {
        override fun getItemType(): Int = type.index
    }

    class ItemEntityList(val type: ClassTimeType, val list: MutableList<ItemEntity>) : MultiItemEntity {
        override fun getItemType(): Int = type.index
    }

    companion object {
        /**
         * The list is held by reference, not copied, so callers see the selected flags this dialog
         * writes into their entities.
         */
        fun newInstance(data: MutableList<MultiItemEntity>): ChooseClassTimeDialog {
            val dialog = ChooseClassTimeDialog()
            dialog.data = data
            return dialog
        }
    }

    private var data: MutableList<MultiItemEntity> = mutableListOf()

    private var okListener: ((Int, Int) -> Unit)? = null

    fun setOkListener(okListener: (clazzIndex: Int, dateType: Int) -> Unit) {
        this.okListener = okListener
    }

    override fun layoutId(): Int = R.layout.widget_choose_class_time

    override fun renderContent(mContentView: ViewGroup) {
        val container = mContentView.findViewById<LinearLayout>(R.id.widget_choose_list)
        // Clearing first keeps a second render from adding the headings and grids again.
        container.removeAllViews()
        // Entries that are neither ItemEntity nor ItemEntityList are skipped.
        data.forEach { entity ->
            when (entity) {
                is ItemEntity -> container.addView(TextView(requireContext()).apply {
                    text = entity.text
                    textSize = 16f
                    setTypeface(typeface, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    setPadding(0, dp(8), 0, dp(8))
                })
                is ItemEntityList -> container.addView(optionGrid(entity.list))
            }
        }
    }

    private fun optionGrid(list: MutableList<ItemEntity>): GridLayout {
        // 没有选中项时默认选第一项
        if (list.isNotEmpty() && list.none { it.selected }) {
            list[0].selected = true
        }
        val grid = GridLayout(requireContext())
        grid.columnCount = 3
        val options = list.map { item ->
            TextView(requireContext()).apply {
                text = item.text
                textSize = 14f
                gravity = Gravity.CENTER
                setSingleLine(true)
                setPadding(dp(8), dp(6), dp(8), dp(6))
            }
        }
        options.forEachIndexed { index, option ->
            grid.addView(option, GridLayout.LayoutParams().apply {
                // Width 0 with column weight 1 makes the three columns share the grid width
                // equally, whatever the text length.
                width = 0
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                setMargins(dp(4), dp(4), dp(4), dp(4))
            })
            option.setOnClickListener {
                // Tapping option i clears every other flag in this list and sets only i, then
                // repaints the whole grid. For example, tapping the second of three leaves the
                // flags false, true, false.
                list.forEachIndexed { i, item -> item.selected = i == index }
                showSelected(list, options)
            }
        }
        // The first paint shows the default or caller-set selection before any tap.
        showSelected(list, options)
        return grid
    }

    /**
     * options[i] must be the view made for list[i]. optionGrid builds them with map in the same
     * order, so the indices line up.
     */
    private fun showSelected(list: List<ItemEntity>, options: List<TextView>) {
        list.forEachIndexed { i, item ->
            options[i].background = GradientDrawable().apply {
                cornerRadius = dp(4).toFloat()
                setColor(ContextCompat.getColor(options[i].context,
                        if (item.selected) R.color.color_4780db else R.color.color_f0f0f0))
            }
            options[i].setTextColor(ContextCompat.getColor(options[i].context,
                    if (item.selected) R.color.color_ffffff else R.color.color_333333))
        }
    }

    override fun okClick() {
        val clazzIndex = selectedIndex(ClassTimeType.CLASS_LIST)
        val dateType = selectedIndex(ClassTimeType.TIME_LIST)
        // An index is -1 when its type has no ItemEntityList, that list is empty, or nothing in it
        // is selected. The listener is then not called, but the dialog still dismisses.
        if (clazzIndex >= 0 && dateType >= 0) {
            okListener?.invoke(clazzIndex, dateType)
        }
        dismiss()
    }

    private fun selectedIndex(type: ClassTimeType): Int {
        // Only the first ItemEntityList of the given type counts, and the result is the option's
        // position inside that list, not in data. For example, with class options A, B, C and B
        // chosen, it returns 1.
        val entityList = data.firstOrNull { it is ItemEntityList && it.type == type } as ItemEntityList?
        return entityList?.list?.indexOfFirst { it.selected } ?: -1
    }

    /**
     * Converts dp to pixels with rounding: at density 2.625, dp(4) is 10.5 + 0.5, which gives 11
     * px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
