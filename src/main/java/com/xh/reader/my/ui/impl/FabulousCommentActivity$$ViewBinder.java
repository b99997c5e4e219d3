/*
 * Binds FabulousCommentActivity's SmartRefreshLayout (field srl), its RecyclerView and its
 * layout_prompt LinearLayout. Each view is looked up by id in the source view and cast to its
 * field's type, and unbind sets all three fields to null. The refreshLayout id comes from
 * com.xh.areadunc.R, imported here as R, while the other two ids use com.xh.reader.R.
 */
package com.xh.reader.my.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.areadunc.R;

public class FabulousCommentActivity$$ViewBinder<T extends FabulousCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'srl'");
    target.srl = finder.castView(view, R.id.refreshLayout, "field 'srl'");
    view = finder.findRequiredView(source, com.xh.reader.R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, com.xh.reader.R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, com.xh.reader.R.id.layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = finder.castView(view, com.xh.reader.R.id.layout_prompt, "field 'layoutPrompt'");
  }

  @Override public void unbind(T target) {
    target.srl = null;
    target.recyclerView = null;
    target.layoutPrompt = null;
  }
}
