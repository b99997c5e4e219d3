/*
 * ButterKnife binder that assigns the launcher's loading-info and version-number labels and nulls
 * both in unbind.
 */
package com.xh.reader.main.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class LauncherActivity$$ViewBinder<T extends LauncherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Both lookups go through findRequiredView, so binding throws if the layout lacks either id.
    target.splashLoadingInfo = finder.castView((View) finder.findRequiredView(source, R.id.splash_loadinginfo, "field 'splashLoadingInfo'"), R.id.splash_loadinginfo, "field 'splashLoadingInfo'");
    target.splashVersionNumber = finder.castView((View) finder.findRequiredView(source, R.id.splash_versionNumber, "field 'splashVersionNumber'"), R.id.splash_versionNumber, "field 'splashVersionNumber'");
  }

  @Override
  public void unbind(T target) {
    target.splashLoadingInfo = null;
    target.splashVersionNumber = null;
  }
}
