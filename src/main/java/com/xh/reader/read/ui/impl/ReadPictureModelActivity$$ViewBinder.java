/*
 * Connects ReadPictureModelActivity's fields to views in its layout and sends their clicks back to
 * the activity's single onClick handler. bind looks up each view by resource id through the
 * ButterKnife Finder and casts it into the matching field. For views that also have a click
 * binding, it attaches a DebouncingOnClickListener that forwards the click to target.onClick.
 * unbind clears the same eleven fields, so the activity no longer holds those views.
 */
package com.xh.reader.read.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class ReadPictureModelActivity$$ViewBinder<T extends ReadPictureModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, so every view listed here must
    // exist in the layout. The description string names the field and method that depend on it,
    // for use in that error.
    view = finder.findRequiredView(source, R.id.come_back, "field 'mComeBack' and method 'onClick'");
    target.mComeBack = finder.castView(view, R.id.come_back, "field 'mComeBack'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs. The
    // activity's onClick then applies its own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.come_back_tv, "field 'comeBackTv' and method 'onClick'");
    target.comeBackTv = finder.castView(view, R.id.come_back_tv, "field 'comeBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'onClick'");
    target.mShareBtn = finder.castView(view, R.id.share_btn, "field 'mShareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mReadTitle and mReadTitleRl are bound as fields only, so no click listener is attached to
    // them.
    view = finder.findRequiredView(source, R.id.read_title, "field 'mReadTitle'");
    target.mReadTitle = finder.castView(view, R.id.read_title, "field 'mReadTitle'");
    view = finder.findRequiredView(source, R.id.read_title_rl, "field 'mReadTitleRl'");
    target.mReadTitleRl = finder.castView(view, R.id.read_title_rl, "field 'mReadTitleRl'");
    view = finder.findRequiredView(source, R.id.read_share, "field 'mReadShare' and method 'onClick'");
    target.mReadShare = finder.castView(view, R.id.read_share, "field 'mReadShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_number, "field 'mCommentNumber' and method 'onClick'");
    target.mCommentNumber = finder.castView(view, R.id.comment_number, "field 'mCommentNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_comment, "field 'mInputComment'");
    target.mInputComment = finder.castView(view, R.id.input_comment, "field 'mInputComment'");
    view = finder.findRequiredView(source, R.id.function_bottom, "field 'mFunctionBottom'");
    target.mFunctionBottom = finder.castView(view, R.id.function_bottom, "field 'mFunctionBottom'");
    view = finder.findRequiredView(source, R.id.comment_close, "field 'commentClose'");
    target.commentClose = finder.castView(view, R.id.comment_close, "field 'commentClose'");
    view = finder.findRequiredView(source, R.id.comment_end_time, "field 'commentEndTime'");
    target.commentEndTime = finder.castView(view, R.id.comment_end_time, "field 'commentEndTime'");
    // ll_share has only a method binding. Its clicks reach onClick, but the view is not stored in
    // a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here. The listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mComeBack = null;
    target.comeBackTv = null;
    target.mShareBtn = null;
    target.mReadTitle = null;
    target.mReadTitleRl = null;
    target.mReadShare = null;
    target.mCommentNumber = null;
    target.mInputComment = null;
    target.mFunctionBottom = null;
    target.commentClose = null;
    target.commentEndTime = null;
  }
}
