/*
 * Shows the same comment rows through BaseQuickAdapter, which inflates the layout given to super
 * and calls convert for each bound row, passing the shared holder.
 */
package com.xh.reader.read.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.reader.R;
import com.xh.reader.read.bean.ArticleCommentDTO;

import java.util.List;

public class ImproperCommentRecycleViewAdapter2 extends BaseQuickAdapter<ArticleCommentDTO, ImproperCommentRecycleViewAdapterViewHolder> {

    Context context;

    public ImproperCommentRecycleViewAdapter2(@Nullable List<ArticleCommentDTO> data) {
        super(R.layout.item_imperor_comment, data);
    }

    @Override
    protected void convert(ImproperCommentRecycleViewAdapterViewHolder helper, ArticleCommentDTO item) {

        // The position comes from the holder itself, because convert receives no position
        // argument.
        helper.update(item, helper.getAdapterPosition());
    }
}
