/*
 * Row view holder for the comment list adapter, adding nothing to BaseViewHolder.
 */
package com.xh.reader.myclass.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class MineCommentListViewHolder extends BaseViewHolder {
    public MineCommentListViewHolder(View view) {
        super(view);
    }
}
