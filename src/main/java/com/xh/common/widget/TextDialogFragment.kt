package com.xh.common.widget

import android.os.Bundle
import android.view.ViewGroup

import com.xh.reader.R

import kotlinx.android.synthetic.main.dialog_text.view.*

/**
 * The text and the buttons are kept in the arguments, so the system can re-create the dialog with
 * its no-argument constructor; the OK callback is not kept, and then OK only closes the dialog.
 */
class TextDialogFragment(content: String = "", show2Bt: Boolean = true) : BaseDialogFragment() {
    init {
        arguments = Bundle().apply { putString("content", content); putBoolean("show2Bt", show2Bt) }
    }

    private val content get() = arguments!!.getString("content")
    private val show2Bt get() = arguments!!.getBoolean("show2Bt")

    private var block: (() -> Unit)? = null

    override fun renderContent(mContentView: ViewGroup) {
        mContentView.content.text = content
    }

    override fun layoutId() = R.layout.dialog_text

    override fun show2Bt() = show2Bt

    // Runs the callback, if one was set, before dismissing. With no callback, OK only closes the
    // dialog.
    override fun okClick() {
        block?.invoke()
        dismiss()
    }

    // Returns this so it can be chained right after construction.
    fun setOkClick(block: () -> Unit): TextDialogFragment {
        this.block = block
        return this
    }
}
