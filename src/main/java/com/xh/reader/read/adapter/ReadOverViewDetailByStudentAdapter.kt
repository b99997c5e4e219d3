/*
 * Fills each row of a ranked student list with rank, avatar, name and number of articles read.
 */
package com.xh.reader.read.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xh.common.util.Utils
import com.xh.reader.R
import com.xh.reader.read.bean.ReadOverViewByStuBean
import kotlinx.android.synthetic.main.item_read_over_view.view.*

class ReadOverViewDetailByStudentAdapter(data: MutableList<ReadOverViewByStuBean>) :
    BaseQuickAdapter<ReadOverViewByStuBean, BaseViewHolder>(R.layout.item_read_over_view, data) {
    override fun convert(helper: BaseViewHolder?, item: ReadOverViewByStuBean?) {
        helper?.itemView?.run {
            // Rank follows the current list order, not any field of the item.
            num.text = (helper.adapterPosition + 1).toString()
            // The avatar view, student name and id go to Utils.judgeUserType; a null item or id is
            // passed as 0L.
            Utils.judgeUserType(context, "", avatar, item?.studentName, item?.studentId?.toLong() ?: 0L)

            name.text = item?.studentName
            // A null item shows the text "null" here.
            readCount.text = item?.readArticleNum.toString()
        }
    }
}
