/*
 * Binds the user's own comments into item_personal_comment rows: a 0–5 star rating, the comment
 * text, a formatted time and a praise counter. The list comes in through the constructor. Row taps
 * go back through two callbacks: praiseAct gets the row's adapter position, and toArticle gets the
 * comment's articleId. addStar rebuilds the star views on every bind.
 */
package com.xh.reader.read.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.xh.common.util.TimeUtil
import com.xh.reader.R
import com.xh.reader.my.bean.MyCommentBean

import kotlinx.android.synthetic.main.item_personal_comment.view.*

import java.util.Date

class MineCommentAdapter(data: List<MyCommentBean>,
                         private val toArticle: (Int) -> Unit,
                         private val praiseAct: (Int) -> Unit):
    BaseQuickAdapter<MyCommentBean, BaseViewHolder>(R.layout.item_personal_comment, data) {
    override fun convert(helper: BaseViewHolder?, item: MyCommentBean?) {
        helper?.itemView?.apply {
            // A null star counts as 0, so unrated comments hide the rating block and never build
            // stars.
            niceComment.visibility = if ((item?.star ?: 0) > 0) View.VISIBLE else View.GONE
            if ((item?.star ?: 0) > 0) {
                addStar(starLevel, item?.star)
            }
            commentContent.text = item?.content
            timeStamp.text = TimeUtil.formaTime("yyyy.MM.dd HH:mm", Date(item?.createTime?: 0L).time)
            praiseCount.isSelected = item?.isPraise() ?: false
            // The selected flag and the like icon are both set from isPraise on each bind, so a
            // recycled row never keeps the previous item's praise state.
            praiseCount.setCompoundDrawablesWithIntrinsicBounds(
                mContext.resources.getDrawable(if (item?.isPraise() == true) R.mipmap.ic_like_sel else R.mipmap.ic_like_nor),
                null,
                null,
                null
            )
            praiseCount.setOnClickListener {
                praiseAct(helper.adapterPosition)
            }
            praiseCount.text = "${item?.praiseCount}"
            lookAll.setOnClickListener {
                // Nothing happens when articleId is null.
                item?.articleId?.let { it1 -> toArticle(it1)
                }
            }
        }
    }

    private fun addStar(starLevel: LinearLayout?, starCount: Int?) {
        // Clearing first matters because rows are recycled; otherwise each bind would append five
        // more stars.
        starLevel?.apply { removeAllViews() }
        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.apply { leftMargin = DensityUtil.dp2px(5f) }
        var count = 0
        // The pre-increment runs count from 1 to 5. With starCount 3, stars 1–3 are yellow and 4–5
        // are gray. Any value above 5 shows five yellow stars.
        while (++count <= 5) {
            var img = ImageView(mContext).apply {
                setImageDrawable(if (count > starCount?: 0) mContext.resources.getDrawable(R.mipmap.ic_star_gray) else mContext.resources.getDrawable(R.mipmap.ic_star_yellow))
            }
            starLevel?.addView(img, params)

        }
    }
}
