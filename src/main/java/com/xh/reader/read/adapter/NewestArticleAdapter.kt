/*
 * Lists the newest articles in item_newest_article rows. Each row shows an optional tag, a
 * position-of-total counter, the title (grey once read), either a cover image or a text summary,
 * and a read count. The owner sets totalCount. A tap on the toRead view calls the toRead callback
 * with the article and its layout position.
 */
package com.xh.reader.read.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xh.common.util.Utils
import com.xh.reader.R
import com.xh.reader.my.bean.ArticleInfoDTO

import java.util.Locale

class NewestArticleAdapter(private val toRead: (ArticleInfoDTO, Int) -> Unit):
    BaseQuickAdapter<ArticleInfoDTO, BaseViewHolder>(R.layout.item_newest_article) {

    /**
     * Denominator of the page counter. The adapter never changes it, so the caller must keep it
     * current. Row 0 with totalCount 20 shows 1/20.
     */
    var totalCount: Int = 0

    override fun convert(helper: BaseViewHolder?, item: ArticleInfoDTO?) {
        helper?.itemView?.apply {
            findViewById<TextView>(R.id.tagText).visibility = if (TextUtils.isEmpty(item?.labelName)) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tagText).text = item?.labelName
            findViewById<TextView>(R.id.pageIndex).text = String.format(Locale.getDefault(), "%d/%d",
                helper.adapterPosition + 1, totalCount
            )
            findViewById<TextView>(R.id.title).text = item?.title
            // Read articles use the gray text color and unread ones black, set on every bind so
            // recycled rows don't keep the old color.
            findViewById<TextView>(R.id.title).setTextColor(resources.getColor(if (item?.isReadStatus == true)R.color.text_color_gray else R.color.black))
            // 根据图片的判断
            val nonIvShown = TextUtils.isEmpty(item?.pictureUrl) ||
                    item?.pictureUrl?.startsWith("http") != true
            findViewById<TextView>(R.id.contentDes).visibility = if (nonIvShown) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.articleImg).visibility = if (nonIvShown) View.GONE else View.VISIBLE
            // The loader is called even when the image view is hidden, with an empty string
            // standing in for a null URL.
            Utils.loadImg(mContext, item?.pictureUrl ?: "", findViewById<ImageView>(R.id.articleImg), -1)
            (item?.summary?: "").apply {
                findViewById<TextView>(R.id.contentDes).text = this
            }
            findViewById<TextView>(R.id.readCount).text = String.format(Locale.getDefault(),
                "%d \u2022 阅读", item?.readCount
            )
            findViewById<TextView>(R.id.toRead).setOnClickListener {
                item?.let {
                    this@NewestArticleAdapter.toRead(it, helper.layoutPosition)
                }
            }
        }
    }
}
