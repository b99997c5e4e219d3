/*
 * Binds the two views MyNormalCommentFragment needs from its layout. bind looks up rvComment and
 * layout_prompt as required views and casts them into the fragment's fields. unbind sets both
 * fields back to null, so the fragment no longer holds those views.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class MyNormalCommentFragment$$ViewBinder<T extends com.xh.reader.my.ui.impl.MyNormalCommentFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rvComment, "field 'rvComment'");
		target.rvComment = finder.castView(view, R.id.rvComment, "field 'rvComment'");
		view = finder.findRequiredView(source, R.id.layout_prompt, "field 'layoutPrompt'");
		target.layoutPrompt = finder.castView(view, R.id.layout_prompt, "field 'layoutPrompt'");
	}

	@Override
	public void unbind(T target) {
		target.rvComment = null;
		target.layoutPrompt = null;
	}
}
