/*
 * Binds the two views AssociatedListFragment needs, the friend list RecyclerView and the tvShow
 * text. Each one is looked up by id in the source view and cast to its field's type. unbind sets
 * both fields back to null, so the fragment no longer holds the views.
 */
package com.xh.reader.my.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class AssociatedListFragment$$ViewBinder<T extends AssociatedListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_associated_content, "field 'rcAssociatedContent'");
    target.rcAssociatedContent = finder.castView(view, R.id.rc_associated_content, "field 'rcAssociatedContent'");
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
    target.tvShow = finder.castView(view, com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
  }

  @Override public void unbind(T target) {
    target.rcAssociatedContent = null;
    target.tvShow = null;
  }
}
