/*
 * Shows an arrow popup with share and thank entries, and each tap runs its own constructor
 * callback and then dismisses the popup.
 */
package com.xh.common.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.xh.reader.R

class MoreThxPopWindow(mContext: Context, private val shareBlock: () -> Unit, private val thankBlock: () -> Unit) :BaseArrowPopwindow(mContext){
    override fun renderContent(contentView: View) {
        // Forces the thx container to VISIBLE when rendering, so the thank entry is shown whatever
        // visibility the layout sets.
        contentView.findViewById<FrameLayout>(R.id.thx).visibility= View.VISIBLE

        contentView.findViewById<TextView>(R.id.share).setOnClickListener {
            shareBlock()
            dismiss()

        }
        contentView.findViewById<TextView>(R.id.thank).setOnClickListener {
            thankBlock()
            dismiss()
        }
    }

    override fun layoutId(): Int =R.layout.pop_thx_more
}
