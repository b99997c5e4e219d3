/*
 * Wires the share screen's layout to its activity: each view is found in the source, cast to its
 * field's type and stored. Eight of the views get a click listener that forwards to the single
 * onClick method, which tells them apart by view id. Eleven fields are bound, while the back view
 * and the search image view only get listeners. unbind nulls the eleven fields and leaves the
 * listeners on the views.
 */
package com.xh.reader.read.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class ShareArticleActivity$$ViewBinder<T extends ShareArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the description string names
    // the field and method in that error; castView does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'onClick'");
    target.mShareBtn = finder.castView(view, R.id.share_btn, "field 'mShareBtn'");
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one before
    // calling doClick, and the activity adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'mSelectAll' and method 'onClick'");
    target.mSelectAll = finder.castView(view, R.id.tv_select_all, "field 'mSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_title_rl, "field 'mReadTitleRl'");
    target.mReadTitleRl = finder.castView(view, R.id.read_title_rl, "field 'mReadTitleRl'");
    view = finder.findRequiredView(source, R.id.icon_tips, "field 'mIconTipsTv' and method 'onClick'");
    target.mIconTipsTv = finder.castView(view, R.id.icon_tips, "field 'mIconTipsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchEt' and method 'onClick'");
    target.mSearchEt = finder.castView(view, R.id.search, "field 'mSearchEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_icon, "field 'mSearchIconIv' and method 'onClick'");
    target.mSearchIconIv = finder.castView(view, R.id.search_icon, "field 'mSearchIconIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = finder.castView(view, R.id.search_tv, "field 'mSearchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_parent_layout, "field 'mSearchParentLayoutRl'");
    target.mSearchParentLayoutRl = finder.castView(view, R.id.search_parent_layout, "field 'mSearchParentLayoutRl'");
    view = finder.findRequiredView(source, R.id.friend_rv, "field 'mFriendRv'");
    target.mFriendRv = finder.castView(view, R.id.friend_rv, "field 'mFriendRv'");
    view = finder.findRequiredView(source, R.id.default_img, "field 'defaultIv'");
    target.defaultIv = finder.castView(view, R.id.default_img, "field 'defaultIv'");
    view = finder.findRequiredView(source, R.id.no_result_txt, "field 'noResultTextTv'");
    target.noResultTextTv = finder.castView(view, R.id.no_result_txt, "field 'noResultTextTv'");
    // This view has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.come_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the views and their listeners stay as they are.
   */
  @Override public void unbind(T target) {
    target.mShareBtn = null;
    target.mSelectAll = null;
    target.mReadTitleRl = null;
    target.mIconTipsTv = null;
    target.mSearchEt = null;
    target.mSearchIconIv = null;
    target.mSearchTv = null;
    target.mSearchParentLayoutRl = null;
    target.mFriendRv = null;
    target.defaultIv = null;
    target.noResultTextTv = null;
  }
}
