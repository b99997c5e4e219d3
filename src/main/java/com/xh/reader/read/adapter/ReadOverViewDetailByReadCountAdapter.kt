/*
 * Fills each row of a ranked article list from the constructor's list, showing rank, article title
 * and reader count.
 */
package com.xh.reader.read.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xh.reader.R
import com.xh.reader.read.bean.ReadOverViewByReadCountBean
import kotlinx.android.synthetic.main.item_read_over_view_read_count.view.*

class ReadOverViewDetailByReadCountAdapter(data: MutableList<ReadOverViewByReadCountBean>) :
    BaseQuickAdapter<ReadOverViewByReadCountBean, BaseViewHolder>(
        R.layout.item_read_over_view_read_count, data
    ) {
    override fun convert(helper: BaseViewHolder?, item: ReadOverViewByReadCountBean?) {
        helper?.itemView?.run {
            // Rank is adapter position plus one, so the top row shows 1.
            num.text = (helper.adapterPosition + 1).toString()
            articleTitle.text = item?.articleName
            // A null item shows the text "null", because toString is called on the nullable value.
            readCount.text = item?.readUserNum.toString()
        }
    }


}
