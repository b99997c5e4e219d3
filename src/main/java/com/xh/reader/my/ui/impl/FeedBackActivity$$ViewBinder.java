/*
 * Binds the feedback screen's three view fields from the inflated layout and routes clicks on the
 * submit button to the activity's onClick. bind must run before the activity reads those fields,
 * and unbind nulls them again.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.feed_et, "field 'feedEt'");
        target.feedEt =  finder.castView(view, R.id.feed_et, "field 'feedEt'");
        view = finder.findRequiredView(source, R.id.feed_bt, "field 'feedBt' and method 'onClick'");
        target.feedBt =  finder.castView(view, R.id.feed_bt, "field 'feedBt'");
        // The debouncing listener drops rapid repeat clicks before calling onClick, which then
        // applies its own fast-double-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.txt_font_num_statistics, "field 'mTxtFontNumStatistics'");
        target.mTxtFontNumStatistics =  finder.castView(view, R.id.txt_font_num_statistics, "field 'mTxtFontNumStatistics'");
    }

    /**
     * After this the activity must not touch these fields, because each is null.
     */
    @Override
    public void unbind(T target) {
        target.feedEt = null;
        target.feedBt = null;
        target.mTxtFontNumStatistics = null;
    }
}
