/*
 * Connects MyImproperCommentFragment's rvComment and layoutPrompt fields to views in its layout.
 * bind finds each view by id with findRequiredView, which fails if the view is missing, and casts
 * it to the field's type. unbind sets both fields back to null.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.xh.common.widget.SwipeRecyclerView;
import com.xh.reader.R;

public class MyImproperCommentFragment$$ViewBinder<T extends MyImproperCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvComment, "field 'rvComment'");
    target.rvComment = finder.castView(view, R.id.rvComment, "field 'rvComment'");
    view = finder.findRequiredView(source, R.id.layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = finder.castView(view, R.id.layout_prompt, "field 'layoutPrompt'");
  }

  @Override 
  public void unbind(T target) {
    target.rvComment = null;
    target.layoutPrompt = null;
  }
}
