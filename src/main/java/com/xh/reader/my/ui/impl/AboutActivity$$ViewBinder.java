/*
 * ButterKnife binder for AboutActivity: bind finds the required wv_about view in the source and
 * casts it into wvAbout, and unbind clears that field so the reference is dropped.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.wvAbout = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_about, "field 'wvAbout'"), R.id.wv_about, "field 'wvAbout'");
  }

  @Override
  public void unbind(T target) {
    target.wvAbout = null;
  }
}
