/*
 * Connects the tag article list screen's refresh layout, list and top shadow view to the
 * activity's fields, and unbind clears them again. The imported R is com.xh.areadunc's, so the
 * list's id is qualified with the reader module's R.
 */
package com.xh.reader.read.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.areadunc.R;

public class TagArticleList2Activity$$ViewBinder<T extends TagArticleList2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'srl'");
    target.srl = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'srl'");
    view = finder.findRequiredView(source, com.xh.reader.R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, com.xh.reader.R.id.recyclerview, "field 'recyclerview'");
    // The shadow field is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_shadow, "field 'tvShadow'");
    target.tvShadow = view;
  }

  @Override public void unbind(T target) {
    target.srl = null;
    target.recyclerview = null;
    target.tvShadow = null;
  }
}
