package com.xh.common.widget

import android.annotation.SuppressLint
import android.view.ViewGroup

import com.xh.reader.R

import kotlinx.android.synthetic.main.dialog_text.view.*

@SuppressLint("ValidFragment")
class TextDialogFragment(private val content: String, private val show2Bt: Boolean = true) : BaseDialogFragment() {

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
