/*
 * Finds the comment list and the empty-state prompt by resource id in the given source, casts each
 * to its field type and stores it on the fragment. unbind sets both fields back to null.
 */
package com.xh.reader.myclass.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class StuProperCommentFragment$$ViewBinder<T extends com.xh.reader.myclass.ui.impl.StuProperCommentFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView makes ButterKnife fail with the given description if the layout lacks
        // this id.
        target.rvComment = finder.castView((View) finder.findRequiredView(source, R.id.rvComment, "field 'rvComment'"), R.id.rvComment, "field 'rvComment'");
        target.layoutPrompt = finder.castView((View) finder.findRequiredView(source, R.id.layout_prompt, "field 'layoutPrompt'"), R.id.layout_prompt, "field 'layoutPrompt'");
    }

    @Override
    public void unbind(T target) {
        target.rvComment = null;
        target.layoutPrompt = null;
    }
}
