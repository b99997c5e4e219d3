/*
 * Base dialog fragment whose content sits in a shared frame with ok and cancel buttons.
 * onCreateView removes the title and background, inflates the frame, sets up the buttons, then
 * inflates layoutId() into contentView. It calls initBundleData before renderContent, so a
 * subclass can read its arguments before drawing. Both buttons dismiss by default unless a
 * subclass overrides them.
 */
package com.xh.common.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.xh.reader.R

abstract class BaseDialogFragment : DialogFragment() {

    lateinit var mRootView: ViewGroup

    lateinit var mContentView: ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog is null when the fragment is not shown as a dialog, and then the window setup is
        // skipped.
        if (dialog != null) {
            // requestWindowFeature must run before the dialog's content is set, which is why it
            // runs here, before the view is returned.
            dialog.requestWindowFeature(STYLE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        mRootView = inflater.inflate(R.layout.dialog_fragment_base, container, false) as ViewGroup
        initRoot()
        // With attachToRoot true, inflate returns the root it was given, so mContentView is the
        // contentView FrameLayout and not the top view of layoutId().
        mContentView = (inflater.inflate(layoutId(), mRootView.findViewById<FrameLayout>(R.id.contentView), true) as ViewGroup)
        initBundleData()
        renderContent(mContentView)
        return mRootView
    }

    open fun initBundleData() {}

    private fun initRoot() {
        // When show2Bt returns false, the cancel button and its divider are hidden and only ok
        // remains.
        if (show2Bt()) {
            mRootView.findViewById<TextView>(R.id.cancel).visibility = View.VISIBLE
            mRootView.findViewById<View>(R.id.midLine).visibility = View.VISIBLE
        } else {
            mRootView.findViewById<TextView>(R.id.cancel).visibility = View.GONE
            mRootView.findViewById<View>(R.id.midLine).visibility = View.GONE
        }
        mRootView.findViewById<TextView>(R.id.cancel).setOnClickListener { cancelClick() }
        mRootView.findViewById<TextView>(R.id.ok).setOnClickListener { okClick() }
    }

    @LayoutRes
    abstract fun layoutId(): Int

    abstract fun renderContent(mContentView: ViewGroup)

    open fun cancelClick() {
        dismiss()
    }

    open fun okClick() {
        dismiss()
    }

    open fun show2Bt(): Boolean = true
}
