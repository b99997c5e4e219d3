/*
 * Binds MyTimeRemindFragment's views. bind looks up the auto_load__notice_rv list and the
 * layout_prompt container as required views and casts them into autoLoadNoticeRV and prompt.
 * unbind sets both fields back to null.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class MyTimeRemindFragment$$ViewBinder<T extends com.xh.reader.my.ui.impl.MyTimeRemindFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.auto_load__notice_rv, "field 'autoLoadNoticeRV'");
		target.autoLoadNoticeRV = finder.castView(view, R.id.auto_load__notice_rv, "field 'autoLoadNoticeRV'");
		view = finder.findRequiredView(source, R.id.layout_prompt, "field 'prompt'");
		target.prompt = finder.castView(view, R.id.layout_prompt, "field 'prompt'");
	}

	@Override
	public void unbind(T target) {
		target.autoLoadNoticeRV = null;
		target.prompt = null;
	}
}
