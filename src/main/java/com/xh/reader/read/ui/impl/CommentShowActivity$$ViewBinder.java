/*
 * ButterKnife binder for CommentShowActivity: bind stores the closed-notice and end-time text
 * views in the activity's fields and attaches a click listener to four views (back, write comment,
 * article content, share), each forwarding to the activity's single onClick. unbind only clears
 * the two fields; the click listeners stay on their views.
 */
package com.xh.reader.read.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class CommentShowActivity$$ViewBinder<T extends CommentShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_close, "field 'commentClose'");
    target.commentClose = finder.castView(view, R.id.comment_close, "field 'commentClose'");
    view = finder.findRequiredView(source, R.id.comment_end_time, "field 'commentEndTime'");
    target.commentEndTime = finder.castView(view, R.id.comment_end_time, "field 'commentEndTime'");
    // Each clickable id gets its own DebouncingOnClickListener, which drops a click arriving right
    // after another, before onClick applies its own fast-double-click check.
    view = finder.findRequiredView(source, R.id.come_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_comment, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_content, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_share, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commentClose = null;
    target.commentEndTime = null;
  }
}
