/*
 * Connects MyGagRemindFragment's two view fields to views in its inflated layout and detaches them
 * again. bind looks up each view by id with findRequiredView, which fails when the id is missing,
 * then casts the view to the field's type. unbind sets both fields back to null.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mrw.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.xh.reader.R;

public class MyGagRemindFragment$$ViewBinder<T extends MyGagRemindFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_load__notice_rv, "field 'autoLoadNoticeRV'");
    target.autoLoadNoticeRV = finder.castView(view, R.id.auto_load__notice_rv, "field 'autoLoadNoticeRV'");
    view = finder.findRequiredView(source, R.id.layout_prompt, "field 'prompt'");
    target.prompt = finder.castView(view, R.id.layout_prompt, "field 'prompt'");
  }

  @Override 
  public void unbind(T target) {
    target.autoLoadNoticeRV = null;
    target.prompt = null;
  }
}
