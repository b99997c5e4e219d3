package com.xh.common.widget

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup

import com.xh.reader.R

import kotlinx.android.synthetic.main.dialog_time_tip.view.*

import java.util.Locale

/**
 * The time is kept in the arguments, so the system can re-create the dialog with its no-argument
 * constructor.
 */
class TimeTipDialog(time: Int = 0) : BaseDialogFragment() {
    init {
        arguments = Bundle().apply { putInt("time", time) }
    }

    private val time get() = arguments!!.getInt("time")

    override fun renderContent(mContentView: ViewGroup) {
        val s = String.format(Locale.getDefault(),
                "你还有%d分钟的阅读时长，请妥善安排你的学习计划", time)

        val spannableString = SpannableString(s)
        // The span covers every digit of the time after the three-character prefix.
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_3388FF)),
                3, 3 + String.format(Locale.getDefault(), "%d", time).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mContentView.timeTip.text = spannableString
    }

    override fun layoutId() = R.layout.dialog_time_tip

    override fun show2Bt() = false

}
