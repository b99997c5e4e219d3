/*
 * Binds MessageNoticeActivity's back and delete buttons, tab layout and pager into its fields.
 * Both buttons send their clicks to target.onClick through ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks until it re-enables itself. unbind nulls
 * the four fields, but the click listeners stay on the views.
 */
package com.xh.reader.my.ui.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.areadunc.R;
import com.xh.common.widget.BlockIndicatorTabLayout;

public class MessageNoticeActivity$$ViewBinder<T extends com.xh.reader.my.ui.impl.MessageNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // This listener and the delete button's listener call the same onClick, which switches on the
    // view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.xh.reader.R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, com.xh.reader.R.id.delete, "field 'delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The tab layout and pager ids come from com.xh.areadunc.R, while the delete id comes from
    // com.xh.reader.R.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.delete = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
