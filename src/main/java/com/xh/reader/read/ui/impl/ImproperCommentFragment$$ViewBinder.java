/*
 * Binds and clears the two views of ImproperCommentFragment. bind finds the recycler view and the
 * prompt layout in the source by id and casts them into the fragment's fields. A missing view
 * fails with the quoted field name.
 */
package com.xh.reader.read.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class ImproperCommentFragment$$ViewBinder<T extends ImproperCommentFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.layout_prompt, "field 'layoutPromptLl'");
    target.layoutPromptLl = finder.castView(view, R.id.layout_prompt, "field 'layoutPromptLl'");
  }

  /**
   * Nulls both fields so the fragment keeps no view references after its layout is released.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.layoutPromptLl = null;
  }
}
