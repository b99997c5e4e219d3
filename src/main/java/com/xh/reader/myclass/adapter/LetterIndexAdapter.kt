/*
 * Adapter that binds a fixed list of characters to rows, one letter per row.
 */
package com.xh.reader.myclass.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xh.reader.R

class LetterIndexAdapter(data: List<Char>) : BaseQuickAdapter<Char, BaseViewHolder>(R.layout.item_letter_index, data) {
    override fun convert(helper: BaseViewHolder?, item: Char?) {
        // A null item shows the text "null", because toString on a nullable Char returns that
        // string.
        helper?.itemView?.findViewById<TextView>(R.id.letter)?.text = item.toString()
    }
}
