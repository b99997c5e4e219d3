/*
 * Binds WelcomeActivity's two splash text views from the layout, failing if either id is missing,
 * and clears both fields on unbind.
 */
package com.xh.reader.main.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_loadinginfo, "field 'splashLoadingInfo'");
    target.splashLoadingInfo = finder.castView(view, R.id.splash_loadinginfo, "field 'splashLoadingInfo'");
    view = finder.findRequiredView(source, R.id.splash_versionNumber, "field 'splashVersionNumber'");
    target.splashVersionNumber = finder.castView(view, R.id.splash_versionNumber, "field 'splashVersionNumber'");
  }

  @Override
  public void unbind(T target) {
    target.splashLoadingInfo = null;
    target.splashVersionNumber = null;
  }
}
