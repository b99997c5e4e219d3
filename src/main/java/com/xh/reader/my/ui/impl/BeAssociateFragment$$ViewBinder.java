/*
 * Binds BeAssociateFragment's RecyclerView, its tvShow text and its SmartRefreshLayout (field
 * srl). Each view is looked up by id in the source view and cast to its field's type. The quoted
 * field names label each lookup. unbind sets all three fields to null so the fragment stops
 * referring to the views.
 */
package com.xh.reader.my.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.reader.R;

public class BeAssociateFragment$$ViewBinder<T extends BeAssociateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
    target.tvShow = finder.castView(view, com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.refreshLayout, "field 'srl'");
    target.srl = finder.castView(view, com.xh.areadunc.R.id.refreshLayout, "field 'srl'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.tvShow = null;
    target.srl = null;
  }
}
