/*
 * Connects the share-detail screen's list, refresh layout and empty-data text to the activity's
 * fields. bind looks up each view by id through the Finder and casts it to the field's type, and
 * the quoted field name is used in the error if a view is absent. unbind sets the same three
 * fields to null, so the activity no longer holds its views.
 */
package com.xh.reader.read.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.reader.R;

public class ShareDetailActivity$$ViewBinder<T extends ShareDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
        // This id comes from com.xh.areadunc's R class, not from the reader module's R.
        view = finder.findRequiredView(source, com.xh.areadunc.R.id.refreshLayout, "field 'srl'");
        target.srl = (SmartRefreshLayout) finder.castView(view, com.xh.areadunc.R.id.refreshLayout, "field 'srl'");
        view = finder.findRequiredView(source, R.id.share_detail_null_tv, "field 'mShareDetailNullTv'");
        target.mShareDetailNullTv = (TextView) finder.castView(view, R.id.share_detail_null_tv, "field 'mShareDetailNullTv'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.srl = null;
        target.mShareDetailNullTv = null;
    }
}
