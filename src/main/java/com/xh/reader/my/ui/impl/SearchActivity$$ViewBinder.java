/*
 * Binds the views of a SearchActivity layout into its fields and clears them again. bind looks up
 * each required view by id in the given source, casts it to the field's type and stores it on the
 * target. The search button also gets a debouncing click listener that calls the target's onClick.
 * unbind sets all eight bound fields back to null, so it pairs with a prior bind when the target's
 * views go away.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each id names the field for the error ButterKnife raises when a
    // required view is absent from the layout.
    view = finder.findRequiredView(source, R.id.et_friend_name, "field 'mEtFriendName'");
    target.mEtFriendName = finder.castView(view, R.id.et_friend_name, "field 'mEtFriendName'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
    target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so one tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.no_result_txt, "field 'mNoResultTxt'");
    target.mNoResultTxt = finder.castView(view, R.id.no_result_txt, "field 'mNoResultTxt'");
    view = finder.findRequiredView(source, R.id.no_result_img, "field 'mNoResultImg'");
    target.mNoResultImg = finder.castView(view, R.id.no_result_img, "field 'mNoResultImg'");
    view = finder.findRequiredView(source, R.id.layout_prompt, "field 'mLayoutPrompt'");
    target.mLayoutPrompt = finder.castView(view, R.id.layout_prompt, "field 'mLayoutPrompt'");
    // This id comes from com.xh.areadunc.R, not the app's own R used for the other views.
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.refreshLayout, "field 'srl'");
    target.srl = finder.castView(view, com.xh.areadunc.R.id.refreshLayout, "field 'srl'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.mEtFriendName = null;
    target.mLayoutSearch = null;
    target.mTvSearch = null;
    target.mNoResultTxt = null;
    target.mNoResultImg = null;
    target.mLayoutPrompt = null;
    target.srl = null;
    target.recyclerView = null;
  }
}
