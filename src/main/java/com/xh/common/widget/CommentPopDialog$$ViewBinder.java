/*
 * Binds CommentPopDialog's views once its layout exists. It looks up the comment input and the
 * submit button by id and stores them in the dialog's fields, then sends debounced submit clicks
 * to onViewClick. unbind clears both fields so the dialog no longer holds the views.
 */
package com.xh.common.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.areadunc.R;

public class CommentPopDialog$$ViewBinder<T extends CommentPopDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.commentContent, "field 'input'");
    target.input = finder.castView(view, R.id.commentContent, "field 'input'");
    view = finder.findRequiredView(source, com.xh.reader.R.id.submitComment, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = finder.castView(view, com.xh.reader.R.id.submitComment, "field 'tvSubmit'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.input = null;
    target.tvSubmit = null;
  }
}
