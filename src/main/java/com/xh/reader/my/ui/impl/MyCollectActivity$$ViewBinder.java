/*
 * Binds the three @Bind fields of MyCollectActivity to views found in source, and unbind sets them
 * back to null. Each id goes through findRequiredView, so a layout that lacks one of them fails
 * during bind, and castView applies the field's view type.
 */
package com.xh.reader.my.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.reader.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'");
    target.srl = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.xh.areadunc.R.id.refreshLayout, "field 'srl'"), com.xh.areadunc.R.id.refreshLayout, "field 'srl'");
    target.tvShadow = (View) finder.findRequiredView(source, com.xh.areadunc.R.id.v_shadow, "field 'tvShadow'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.srl = null;
    target.tvShadow = null;
  }
}
