package com.xh.common.widget

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView

import com.xh.reader.R

/**
 * Suppressed because this fragment takes constructor arguments instead of having a no-argument
 * constructor.
 */
@SuppressLint("ValidFragment")
class ShowReadUsersDialog(val readCount: Int, private val userNames: String) : BaseDialogFragment() {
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
