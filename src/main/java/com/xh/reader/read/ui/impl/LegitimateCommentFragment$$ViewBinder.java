/*
 * Finds the recycler view by id in the source and casts it into LegitimateCommentFragment's
 * recyclerView field on bind. unbind nulls that field. A missing view fails the lookup with the
 * quoted field name.
 */
package com.xh.reader.read.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class LegitimateCommentFragment$$ViewBinder<T extends LegitimateCommentFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
