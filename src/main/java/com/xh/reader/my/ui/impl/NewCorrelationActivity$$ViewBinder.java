/*
 * Binds NewCorrelationActivity's views. bind looks up rv_new_correlation from the app's resources
 * and tv_show from the com.xh.areadunc resources as required views, then casts them into
 * rvNewCorrelation and tvShow. unbind nulls both fields.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class NewCorrelationActivity$$ViewBinder<T extends com.xh.reader.my.ui.impl.NewCorrelationActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_new_correlation, "field 'rvNewCorrelation'");
		target.rvNewCorrelation = finder.castView(view, R.id.rv_new_correlation, "field 'rvNewCorrelation'");
		view = finder.findRequiredView(source, com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
		target.tvShow = finder.castView(view, com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
	}

	@Override
	public void unbind(T target) {
		target.rvNewCorrelation = null;
		target.tvShow = null;
	}
}
