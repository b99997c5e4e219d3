/*
 * Shows an arrow popup with two choices, current month and previous month, each with a check mark.
 * A tap records the choice in selectedIndex, redraws both marks from it, passes the chosen
 * MonthPeriod to the constructor callback and then dismisses the popup. The two marks are tied
 * together only through selectedIndex and changeState.
 */
package com.xh.common.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.xh.reader.R

class ChoosePeriodPopWindow(
    mContext: Context,
    private val currentMonth: (MonthPeriod) -> Unit
) : BaseArrowPopwindow(mContext) {
    /**
     * Holds the index of the chosen period, so changeState can show the check mark of one row and
     * hide the other.
     */
    private var selectedIndex = MonthPeriod.PRE_MONTH.index
    override fun renderContent(contentView: View) {
        // When first rendered, the current month row shows its mark and the previous month row
        // does not, whatever selectedIndex holds.
        contentView.findViewById<ImageView>(R.id.currentMonthSelected).visibility= View.VISIBLE
        contentView.findViewById<ImageView>(R.id.preMonthSelected).visibility= View.GONE

        contentView.findViewById<LinearLayout>(R.id.currentMonth).setOnClickListener {
            selectedIndex = MonthPeriod.CURRENT_MONTH.index
            // The marks are updated before the callback and dismiss run, so they already match the
            // choice when the callback runs.
            changeState()
            currentMonth(MonthPeriod.CURRENT_MONTH)
            dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.preMonth).setOnClickListener {
            selectedIndex = MonthPeriod.PRE_MONTH.index
            changeState()
            currentMonth(MonthPeriod.PRE_MONTH)
            dismiss()
        }
    }
    /**
     * Reads the popup's content view again and sets each mark to VISIBLE only when selectedIndex
     * equals that row's period index. Otherwise it sets the mark to GONE.
     */
    private fun changeState(){
        val contentView = getContentView()
        contentView.findViewById<ImageView>(R.id.currentMonthSelected).visibility= if (selectedIndex == MonthPeriod.CURRENT_MONTH.index)View.VISIBLE else View.GONE
        contentView.findViewById<ImageView>(R.id.preMonthSelected).visibility= if (selectedIndex == MonthPeriod.PRE_MONTH.index) View.VISIBLE else View.GONE
    }

    override fun layoutId(): Int = R.layout.pop_choose_period


}
