/*
 * Binds the fragment's six view fields to views found by id and sends taps on avatar, settings and
 * search to the fragment's one onClick handler. Every lookup is required, so bind can only run
 * once the layout exists, and a missing id fails with the given field description. unbind clears
 * the same six fields so the fragment no longer holds the views.
 */
package com.xh.reader.read.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class ReadFragment$$ViewBinder<T extends com.xh.reader.read.ui.impl.ReadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.fragment_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.fragment_smart_tab_layout, "field 'mFragmentSmartTabLayout'");
    target.mFragmentSmartTabLayout = finder.castView(view, R.id.fragment_smart_tab_layout, "field 'mFragmentSmartTabLayout'");
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = finder.castView(view, com.xh.areadunc.R.id.avatar, "field 'avatar'");
    // The debouncing listener drops rapid repeat taps before onClick runs, and onClick applies its
    // own fast-click check too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = finder.castView(view, com.xh.areadunc.R.id.setting, "field 'setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.resetTime, "field 'resetTime'");
    target.resetTime = finder.castView(view, R.id.resetTime, "field 'resetTime'");
    // The search view is only wired for clicks, so it gets no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on the views; only the field references are dropped.
    target.mViewPager = null;
    target.mFragmentSmartTabLayout = null;
    target.avatar = null;
    target.setting = null;
    target.root = null;
    target.resetTime = null;
  }
}
