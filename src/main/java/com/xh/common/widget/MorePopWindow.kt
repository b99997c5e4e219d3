/*
 * Shows an arrow popup with a single share entry. Tapping it runs the share callback from the
 * constructor and then dismisses the popup.
 */
package com.xh.common.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import com.xh.reader.R

class MorePopWindow(mContext: Context,private val shareBlock: () -> Unit) : BaseArrowPopwindow(mContext)  {
    override fun renderContent(contentView: View) {
        contentView.findViewById<TextView>(R.id.share).setOnClickListener {
            shareBlock()
            dismiss()

        }
    }

    override fun layoutId(): Int =R.layout.pop_more
}
