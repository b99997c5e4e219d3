/*
 * ButterKnife binder that assigns ChildGuideV2Fragment's confirm button and countdown label and
 * clears both in unbind; it binds no click listener.
 */
package com.xh.reader.main.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class ChildGuideV2Fragment$$ViewBinder<T extends ChildGuideV2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Both ids are required, so binding throws if either one is missing from the layout.
    target.confirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.confirmBtn = null;
    target.tvTime = null;
  }
}
