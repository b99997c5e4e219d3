package com.xh.reader.my.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.reader.R;

/**
 * Binds three views. The refreshLayout id comes from com.xh.areadunc R. findRequiredView fails if
 * activity_message lacks any id.
 */
public class MessageActivity$$ViewBinder<T extends com.xh.reader.my.ui.impl.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = finder.castView(view, R.id.layout_prompt, "field 'layoutPrompt'");
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.refreshLayout, "field 'srl'");
    target.srl = finder.castView(view, com.xh.areadunc.R.id.refreshLayout, "field 'srl'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'rvMessage'");
    target.rvMessage = finder.castView(view, R.id.recyclerview, "field 'rvMessage'");
  }

  @Override
  public void unbind(T target) {
    // Clears the bound fields so the fragment keeps no views after unbinding.
    target.layoutPrompt = null;
    target.srl = null;
    target.rvMessage = null;
  }
}
