/*
 * ButterKnife binder for MyClassActivity. It takes the tab layout id from com.xh.areadunc.R and
 * the pager id from com.xh.reader.R, matching the activity's @Bind annotations, and clears both
 * fields on unbind.
 */
package com.xh.reader.myclass.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.areadunc.R;
import com.xh.common.widget.BlockIndicatorTabLayout;
import com.xh.common.widget.smarttab.XViewPager;

public class MyClassActivity$$ViewBinder<T extends MyClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTabLayout = (BlockIndicatorTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.fragmentPager = (XViewPager) finder.castView((View) finder.findRequiredView(source, com.xh.reader.R.id.fragment_pager, "field 'fragmentPager'"), com.xh.reader.R.id.fragment_pager, "field 'fragmentPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.fragmentPager = null;
  }
}
