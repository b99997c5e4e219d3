/*
 * Binds the search screen's seven view fields to views found by id and sends taps on the clear,
 * back and search buttons to the activity's onClick. Every lookup is required, so a missing id
 * fails with the field description shown. unbind clears all seven fields but leaves the click
 * listeners on the views.
 */
package com.xh.reader.read.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class SearchArticleActivity$$ViewBinder<T extends com.xh.reader.read.ui.impl.SearchArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The result list is only stored as a field; it gets no listener here.
    view = finder.findRequiredView(source, R.id.search_result_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.search_result_rv, "field 'recyclerView'");
    // Clear, back and search each become a field and also get a debouncing listener that forwards
    // the tap to onClick.
    view = finder.findRequiredView(source, R.id.delete_content, "field 'deleteContent' and method 'onClick'");
    target.deleteContent = finder.castView(view, R.id.delete_content, "field 'deleteContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.come_back, "field 'comeBack' and method 'onClick'");
    target.comeBack = finder.castView(view, R.id.come_back, "field 'comeBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn, "field 'confirmSearchbtn' and method 'onClick'");
    target.confirmSearchbtn = finder.castView(view, R.id.search_btn, "field 'confirmSearchbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_content_et, "field 'searchContentEt'");
    target.searchContentEt = finder.castView(view, R.id.search_content_et, "field 'searchContentEt'");
    // These three ids are taken from com.xh.areadunc.R, while the lookups above use
    // com.xh.reader.R.
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.xh.areadunc.R.id.refreshLayout, "field 'refreshLayout'");
    // vShadow is kept as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.v_shadow, "field 'vShadow'");
    target.vShadow = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.deleteContent = null;
    target.comeBack = null;
    target.confirmSearchbtn = null;
    target.searchContentEt = null;
    target.refreshLayout = null;
    target.vShadow = null;
  }
}
