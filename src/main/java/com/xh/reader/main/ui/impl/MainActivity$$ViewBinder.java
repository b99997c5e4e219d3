/*
 * Wires MainActivity's layout views into its fields and routes clicks on the two tab containers to
 * its onClick, then clears those fields again on unbind. Each lookup uses findRequiredView, so a
 * missing id in the inflated layout fails binding rather than leaving a null field.
 */
package com.xh.reader.main.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.areadunc.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The tab containers are both stored in a field and given a debounced click listener, so rapid
    // repeated taps on a tab reach onClick only once; the same view object serves both purposes.
    view = finder.findRequiredView(source, R.id.tab_one_rl, "field 'tabOneRl' and method 'onClick'");
    target.tabOneRl = finder.castView(view, R.id.tab_one_rl, "field 'tabOneRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_two_rl, "field 'tabTwoRl' and method 'onClick'");
    target.tabTwoRl = finder.castView(view, R.id.tab_two_rl, "field 'tabTwoRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_one_img, "field 'tabOneImg'");
    target.tabOneImg = finder.castView(view, R.id.tab_one_img, "field 'tabOneImg'");
    view = finder.findRequiredView(source, R.id.tab_one_tv, "field 'tabOneTv'");
    target.tabOneTv = finder.castView(view, R.id.tab_one_tv, "field 'tabOneTv'");
    view = finder.findRequiredView(source, R.id.tab_two_img, "field 'tabTwoImg'");
    target.tabTwoImg = finder.castView(view, R.id.tab_two_img, "field 'tabTwoImg'");
    view = finder.findRequiredView(source, R.id.tab_two_tv, "field 'tabTwoTv'");
    target.tabTwoTv = finder.castView(view, R.id.tab_two_tv, "field 'tabTwoTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity keeps no view references after unbinding.
    target.content = null;
    target.tabOneRl = null;
    target.tabTwoRl = null;
    target.tabOneImg = null;
    target.tabOneTv = null;
    target.tabTwoImg = null;
    target.tabTwoTv = null;
  }
}
