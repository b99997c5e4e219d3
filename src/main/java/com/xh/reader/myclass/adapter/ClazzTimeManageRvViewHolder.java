/*
 * Row view holder for the class time adapter, adding nothing to BaseViewHolder.
 */
package com.xh.reader.myclass.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class ClazzTimeManageRvViewHolder extends BaseViewHolder {
    public ClazzTimeManageRvViewHolder(View view) {
        super(view);
    }
}
