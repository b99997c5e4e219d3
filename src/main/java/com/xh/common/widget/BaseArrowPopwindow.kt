/*
 * Base for drop-down popups that place a subclass layout inside a shared frame with an arrow. The
 * constructor inflates the shared layout as the window content, inflates layoutId(), passes it to
 * renderContent, then adds it to the frame's contentView container. On the first show,
 * showAsDropDown measures the content to get a left shift and an arrow margin, then reuses both
 * values later.
 */
package com.xh.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.xh.reader.R
import com.velrotro.util.DensityUtil

abstract class BaseArrowPopwindow(private val mContext: Context) : PopupWindow(View.inflate(mContext, R.layout.popwindow_base_arrow, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * Null until the first showAsDropDown. After that it is kept, so later shows reuse the first
     * anchor's measurements.
     */
    private var xOffset: Int? = null

    private var dismissBlock: (() -> Unit)? = null

    init {
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated with attachToRoot false and added only after renderContent, so the subclass
        // fills the view before it joins the frame.
        LayoutInflater.from(mContext).inflate(layoutId(), contentView.findViewById<LinearLayout>(R.id.contentView), false).also { renderContent(it) }.also { contentView.findViewById<LinearLayout>(R.id.contentView).addView(it) }
    }

    @LayoutRes
    abstract fun layoutId(): Int

    abstract fun renderContent(contentView: View)

    override fun showAsDropDown(anchor: View?) {
        // A call while the popup is already showing is ignored.
        if (isShowing) return
        if (xOffset == null) {
            val arrow = contentView.findViewById<ImageView>(R.id.arrow)
            val arrowParams = arrow.layoutParams as LinearLayout.LayoutParams
            val anchorWidth = anchor?.width ?: 0
            val array = IntArray(2)
            anchor?.getLocationOnScreen(array)
            // Measured without limits to get the content's full width before the window has laid
            // it out.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(contentView.width, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(contentView.height, View.MeasureSpec.UNSPECIFIED))
            // Example: content 200px, anchor 48px gives 152, so the popup shifts 152px left and
            // its right edge lines up with the anchor's right edge.
            xOffset = contentView.measuredWidth - anchorWidth
            // Example: anchor 48px with 16dp = 32px gives a margin of 24 - 16 = 8px from the right
            // edge.
            arrowParams.rightMargin = (anchor?.width ?: 0) / 2 - DensityUtil.dip2px(mContext, 16F) / 2
        }
        // Shifted left by xOffset and placed 10px below the anchor.
        super.showAsDropDown(anchor, -(xOffset ?: 0), 10)
    }

    override fun dismiss() {
        // The callback runs before the window closes and runs on every dismiss call.
        this.dismissBlock?.invoke()
        super.dismiss()
    }

    fun setDismissListener(dismiss: () -> Unit) {
        this.dismissBlock = dismiss
    }
}
