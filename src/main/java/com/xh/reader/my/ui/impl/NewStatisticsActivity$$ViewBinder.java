/*
 * Binds the statistics screen's views to NewStatisticsActivity's fields and sends its two buttons
 * to the activity's onClick. bind looks up each view by id in the source, casts it to the field's
 * type and stores it, and unbind clears the same four fields. The back button gets a click
 * listener but no field.
 */
package com.xh.reader.my.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.reader.R;

public class NewStatisticsActivity$$ViewBinder<T extends NewStatisticsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the source has no view with this id, and the quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.read_situation_recycle_view, "field 'readSituationRecycleView'");
        target.readSituationRecycleView = (RecyclerView) finder.castView(view, R.id.read_situation_recycle_view, "field 'readSituationRecycleView'");
        // This id comes from the com.xh.areadunc R class, unlike the other ids bound here.
        view = finder.findRequiredView(source, com.xh.areadunc.R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, com.xh.areadunc.R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.read_title_tv, "field 'readTitleTv'");
        target.readTitleTv = (TextView) finder.castView(view, R.id.read_title_tv, "field 'readTitleTv'");
        view = finder.findRequiredView(source, R.id.cancel_relation_new, "field 'cancelRelationIv' and method 'onClick'");
        target.cancelRelationIv = (ImageView) finder.castView(view, R.id.cancel_relation_new, "field 'cancelRelationIv'");
        // DebouncingOnClickListener filters rapid repeated taps before they reach onClick, so both
        // buttons share one handler that switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.come_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * 解除view
     * @param target
     */
    @Override
    public void unbind(T target) {
        // Only the four fields are cleared here. The click listeners set in bind stay on their
        // views.
        target.readSituationRecycleView = null;
        target.refreshLayout = null;
        target.readTitleTv = null;
        target.cancelRelationIv = null;
    }
}
