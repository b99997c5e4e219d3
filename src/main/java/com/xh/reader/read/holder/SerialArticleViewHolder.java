/*
 * Holder for serial reading rows; it only passes the view to BaseViewHolder.
 */
package com.xh.reader.read.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 连载阅读
 */
public class SerialArticleViewHolder extends BaseViewHolder {

    public SerialArticleViewHolder(View view) {
        super(view);
    }
}
