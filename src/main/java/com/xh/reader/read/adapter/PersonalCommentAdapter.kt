/*
 * Binds ReadCommentBean.Data items into item_personal_comment rows, with the same star, text, time
 * and praise display as MineCommentAdapter. It takes no callbacks. Praise and look-all taps are
 * registered as child clicks, so the owner handles them through the BaseQuickAdapter item-child
 * click listener and tells them apart by view id.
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
import com.xh.reader.read.bean.ReadCommentBean

import kotlinx.android.synthetic.main.item_personal_comment.view.*

class PersonalCommentAdapter: BaseQuickAdapter<ReadCommentBean.Data, BaseViewHolder>(R.layout.item_personal_comment) {
    override fun convert(helper: BaseViewHolder?, item: ReadCommentBean.Data?) {
        helper?.itemView?.apply {
            niceComment.visibility = if ((item?.star ?: 0) > 0) View.VISIBLE else View.GONE
            if ((item?.star ?: 0) > 0) {
                addStar(starLevel, item?.star)
            }
            commentContent.text = item?.content
            // createTime is converted to Long, and a null value falls back to 0 before it is
            // formatted with the given pattern.
            timeStamp.text = TimeUtil.formaTime("yyyy.MM.dd HH:mm", item?.createTime?.toLong() ?: 0L)
            praiseCount.isSelected = item?.isPraise() ?: false
            praiseCount.setCompoundDrawablesWithIntrinsicBounds(
                mContext.resources.getDrawable(if (item?.isPraise() == true) R.mipmap.ic_like_sel else R.mipmap.ic_like_nor),
                null,
                null,
                null
            )
            praiseCount.text = "${item?.praiseCount}"
            helper.addOnClickListener(R.id.praiseCount).addOnClickListener(R.id.lookAll)
        }
    }

    private fun addStar(starLevel: LinearLayout?, starCount: Int?) {
        // Rows are recycled, so the star container is emptied before five new images are added.
        starLevel?.apply { removeAllViews() }
        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.apply { leftMargin = DensityUtil.dp2px(5f) }
        var count = 0
        // count takes the values 1 to 5, and positions above starCount get the gray drawable. For
        // example, starCount 2 gives two yellow and three gray stars.
        while (++count <= 5) {
            var img = ImageView(mContext).apply {
                setImageDrawable(if (count > starCount?: 0) mContext.resources.getDrawable(R.mipmap.ic_star_gray) else mContext.resources.getDrawable(R.mipmap.ic_star_yellow))
            }
            starLevel?.addView(img, params)

        }
    }
}
