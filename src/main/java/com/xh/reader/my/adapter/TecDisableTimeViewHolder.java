/*
 * Adds nothing to BaseViewHolder, so the adapter reaches row views through getView and itemView.
 */
package com.xh.reader.my.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class TecDisableTimeViewHolder extends BaseViewHolder {
    public TecDisableTimeViewHolder(View view) {
        super(view);
    }
}
