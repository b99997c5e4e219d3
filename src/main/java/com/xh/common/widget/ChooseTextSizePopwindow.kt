/*
 * Shows an arrow popup for choosing among LARGE, STANDARD and SMALL text sizes. It reads the saved
 * size index from XHSPUtil under WEB_TEXT_SIZE to mark the current choice. A tap passes the picked
 * size to the callback, saves that size's index under the same key and dismisses the popup, so the
 * next popup marks it.
 */
package com.xh.common.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.xh.reader.R
import com.xh.xhcore.common.util.XHSPUtil

class ChooseTextSizePopwindow(
    mContext: Context,
    private val block: (TEXTSIZE) -> Unit
) : BaseArrowPopwindow(mContext) {

    override fun renderContent(contentView: View) {

        // When nothing is saved yet, STANDARD.index is the default. The stored value is cast to
        // Int, so the key must always hold an Int.
        val currentSize = TEXTSIZE.getValueByIndex(
            XHSPUtil.get(
                WEB_TEXT_SIZE,
                TEXTSIZE.STANDARD.index
            ) as Int
        )
        // Each mark is visible only when the saved size equals its own size. A saved index that
        // maps to none of these three leaves all the marks hidden.
        contentView.findViewById<ImageView>(R.id.selectLarge).visibility =
            if (currentSize == TEXTSIZE.LARGE) View.VISIBLE else View.GONE
        contentView.findViewById<ImageView>(R.id.selectStandard).visibility =
            if (currentSize == TEXTSIZE.STANDARD) View.VISIBLE else View.GONE
        contentView.findViewById<ImageView>(R.id.selectSmall).visibility =
            if (currentSize == TEXTSIZE.SMALL) View.VISIBLE else View.GONE

        contentView.findViewById<LinearLayout>(R.id.large).setOnClickListener {
            // The callback runs before the index is saved, so code in the callback that reads
            // WEB_TEXT_SIZE still sees the old size.
            block(TEXTSIZE.LARGE)
            XHSPUtil.put(WEB_TEXT_SIZE, TEXTSIZE.LARGE.index)
            dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.standard).setOnClickListener {
            block(TEXTSIZE.STANDARD)
            XHSPUtil.put(WEB_TEXT_SIZE, TEXTSIZE.STANDARD.index)
            dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.small).setOnClickListener {
            block(TEXTSIZE.SMALL)
            XHSPUtil.put(WEB_TEXT_SIZE, TEXTSIZE.SMALL.index)
            dismiss()
        }
    }

    override fun layoutId(): Int = R.layout.popwindow_choose_text_size

    companion object {
        /**
         * This preference key is shared by every instance. Writing anything other than an Int
         * under it breaks the cast in renderContent.
         */
        const val WEB_TEXT_SIZE = "web_text_size"
    }
}
