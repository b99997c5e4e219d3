/*
 * ButterKnife binder that fills ChildGuideFragment's four view fields from the layout and clears
 * them in unbind; bind also routes taps on the save row to the fragment's onClick.
 */
package com.xh.reader.main.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class ChildGuideFragment$$ViewBinder<T extends ChildGuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so each id bound here must exist in the
    // fragment's layout.
    view = finder.findRequiredView(source, R.id.save_ll, "field 'savell' and method 'onClick'");
    target.savell = finder.castView(view, R.id.save_ll, "field 'savell'");
    // The debouncing listener drops a click that comes too soon after the previous one, then
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.readStatusImg = finder.castView((View) finder.findRequiredView(source, R.id.read_img, "field 'readStatusImg'"), R.id.read_img, "field 'readStatusImg'");
    target.confirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
    target.ruleTv = finder.castView((View) finder.findRequiredView(source, R.id.rule_text_tv, "field 'ruleTv'"), R.id.rule_text_tv, "field 'ruleTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the torn-down views.
    target.savell = null;
    target.readStatusImg = null;
    target.confirmBtn = null;
    target.ruleTv = null;
  }
}
