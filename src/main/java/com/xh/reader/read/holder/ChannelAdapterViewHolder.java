package com.xh.reader.read.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds no child view references; only the item view is kept.
 */
public class ChannelAdapterViewHolder extends RecyclerView.ViewHolder{

    /**
     * constructor
     *
     * @param itemView The view in which to display the data
     */
    public ChannelAdapterViewHolder(View itemView) {
        super(itemView);
    }
}
