/*
 * Wires the notice list's refresh layout, recycler view and empty prompt into the target's fields.
 * bind must run before the target uses them, and unbind nulls all three.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.areadunc.R;

public class NewMessageNoticeActivity$$ViewBinder<T extends NewMessageNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        // castView turns the found view into the field's RefreshLayout type. The ids are drawn
        // from both com.xh.areadunc.R and com.xh.reader.R.
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, com.xh.reader.R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, com.xh.reader.R.id.recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, com.xh.reader.R.id.layout_prompt, "field 'prompt'");
        target.prompt = finder.castView(view, com.xh.reader.R.id.layout_prompt, "field 'prompt'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields leaves the target without view references once it is unbound.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.prompt = null;
    }
}
