/*
 * Shows read-history entries in item_read_history rows: title, read and comment counts, an
 * optional tag and, depending on article type, a cover image.
 */
package com.xh.reader.read.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xh.common.util.Utils
import com.xh.reader.R
import com.xh.reader.read.bean.ReadHistoryBean

import kotlinx.android.synthetic.main.item_read_history.view.*

import java.util.Locale

class ReadHistoryAdapter(): BaseQuickAdapter<ReadHistoryBean, BaseViewHolder>(R.layout.item_read_history) {
    override fun convert(helper: BaseViewHolder?, item: ReadHistoryBean?) {
        helper?.itemView?.apply {
            articleTitle.text = item?.articleName
            readCount.text = String.format(Locale.getDefault(),
                "%d \u00b7 阅读", item?.readCount
            )
            commentCount.text = String.format(Locale.getDefault(),
                "%d \u00b7 评论", item?.commentCount
            )
            articleTag.text = item?.labelName ?: ""
            // Visibility follows the text just set, so a null labelName becomes empty and hides
            // the tag.
            articleTag.visibility = if (TextUtils.isEmpty(articleTag.text)) View.GONE else View.VISIBLE
            // Type 1 rows drop the cover and let the title wrap freely; every other type shows the
            // cover and fixes the title at two lines. Both branches set all three properties, so
            // recycled rows never keep the other layout.
            if (item?.articleType == 1) {
                articleTitle.minLines = 1
                articleTitle.maxLines = 1000
                coverImg.visibility = View.GONE
            } else {
                coverImg.visibility = View.VISIBLE
                articleTitle.minLines = 2
                articleTitle.maxLines = 2
                Utils.loadImg(mContext, item?.coverurl ?: "", coverImg, -1)
            }
        }
    }
}
