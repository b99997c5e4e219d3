package com.xh.common.widget

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView

import com.xh.reader.R

/**
 * The values are kept in the arguments, so the system can re-create the dialog with its
 * no-argument constructor after a rotation or a process restore.
 */
class ShowReadUsersDialog(readCount: Int = 0, userNames: String = "") : BaseDialogFragment() {
    init {
        arguments = Bundle().apply { putInt("readCount", readCount); putString("userNames", userNames) }
    }

    val readCount get() = arguments!!.getInt("readCount")
    private val userNames get() = arguments!!.getString("userNames")

    override fun renderContent(mContentView: ViewGroup) {
        mContentView.findViewById<TextView>(R.id.readCount).text = "$readCount"
        // The names string is shown exactly as passed in.
        mContentView.findViewById<TextView>(R.id.userNames).text = userNames

    }

    override fun layoutId(): Int {
        return R.layout.dialog_read_users
    }

    override fun show2Bt(): Boolean {
        return false
    }
}
