/*
 * Binds ShareListActivity's refresh layout, list and shadow view and clears them on unbind. The
 * imported R here is com.xh.areadunc's, so the list id is qualified with com.xh.reader.R, and the
 * shadow is kept as a plain View without a cast.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.areadunc.R;

public class ShareListActivity$$ViewBinder<T extends ShareListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'srl'");
    target.srl = finder.castView(view, R.id.refreshLayout, "field 'srl'");
    view = finder.findRequiredView(source, com.xh.reader.R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, com.xh.reader.R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.v_shadow, "field 'vShadow'");
    target.vShadow = view;
  }

  @Override public void unbind(T target) {
    target.srl = null;
    target.recyclerview = null;
    target.vShadow = null;
  }
}
