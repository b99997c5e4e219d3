/*
 * ButterKnife binder for ClazzTimeManagerFragment. bind finds R.id.xh_sv_rv under the source view,
 * casts it to XHScrollViewRecycleView and stores it in the fragment's field. unbind clears that
 * field so the fragment no longer holds the view.
 */
package com.xh.reader.myclass.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.common.widget.XHScrollViewRecycleView;
import com.xh.reader.R;

public class ClazzTimeManagerFragment$$ViewBinder<T extends ClazzTimeManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.xhScrollViewRecycleView = (XHScrollViewRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.xh_sv_rv, "field 'xhScrollViewRecycleView'"), R.id.xh_sv_rv, "field 'xhScrollViewRecycleView'");
  }

  @Override public void unbind(T target) {
    target.xhScrollViewRecycleView = null;
  }
}
