/*
 * Finds the refresh layout and the list view in the given source, casts each to its field's type
 * and stores it on the activity, and unbind nulls both fields. The two ids come from different R
 * classes, matching the activity's @Bind annotations.
 */
package com.xh.reader.read.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.areadunc.R;

public class SerialArticleListActivity$$ViewBinder<T extends SerialArticleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'srl'");
    target.srl = finder.castView(view, R.id.refreshLayout, "field 'srl'");
    view = finder.findRequiredView(source, com.xh.reader.R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, com.xh.reader.R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.srl = null;
    target.recyclerview = null;
  }
}
