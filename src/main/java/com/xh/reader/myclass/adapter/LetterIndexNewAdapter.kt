/*
 * Adapter that shows the letter of each LetterNavigationBean in a row; the constructor passes no
 * data, so items must be supplied afterwards.
 */
package com.xh.reader.myclass.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xh.reader.R
import com.xh.reader.myclass.bean.LetterNavigationBean

class LetterIndexNewAdapter : BaseQuickAdapter<LetterNavigationBean, BaseViewHolder>(R.layout.item_letter_index) {
    override fun convert(helper: BaseViewHolder?, item: LetterNavigationBean?) {
        // A null item yields empty text here instead of "null".
        helper?.itemView?.findViewById<TextView>(R.id.letter)?.text = if (item == null) "" else item.letter.toString()
    }
}
