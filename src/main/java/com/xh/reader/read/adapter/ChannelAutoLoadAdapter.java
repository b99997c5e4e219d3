/*
 * RecyclerView adapter typed to ChannelAdapterViewHolder that, as written, reports zero items, so
 * RecyclerView never calls its create or bind methods.
 */
package com.xh.reader.read.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.xh.reader.read.holder.ChannelAdapterViewHolder;

public class ChannelAutoLoadAdapter extends RecyclerView.Adapter<ChannelAdapterViewHolder> {

  @Override
  public ChannelAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public void onBindViewHolder(ChannelAdapterViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    return 0;
  }
}
