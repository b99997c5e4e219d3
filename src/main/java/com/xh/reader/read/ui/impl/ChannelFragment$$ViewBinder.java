/*
 * Copies three views from a source view into the fields of a ChannelFragment through ButterKnife,
 * and clears those fields again on unbind.
 */
package com.xh.reader.read.ui.impl;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mrw.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.xh.reader.R;

public class ChannelFragment$$ViewBinder<T extends ChannelFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, so a layout lacking load_anim, line or list fails
     * here; only loadIV and mList need a cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.load_anim, "field 'loadIV'");
        target.loadIV = (ImageView) finder.castView(view, R.id.load_anim, "field 'loadIV'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (AutoLoadRecyclerView) finder.castView(view, R.id.list, "field 'mList'");
    }

    @Override public void unbind(T target) {
        target.loadIV = null;
        target.line = null;
        target.mList = null;
    }
}
