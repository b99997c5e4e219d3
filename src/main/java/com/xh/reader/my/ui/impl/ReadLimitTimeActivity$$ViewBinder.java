/*
 * Binds the reading-limit screen's exit button, tip text and period list to its activity's fields
 * through ButterKnife's Finder. The exit button also gets a DebouncingOnClickListener that
 * forwards to target.onClick, and unbind nulls the three fields.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class ReadLimitTimeActivity$$ViewBinder<T extends ReadLimitTimeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.system_out_btn, "field 'systemOutBtn' and method 'onClick'");
    target.systemOutBtn = (Button) finder.castView(view, R.id.system_out_btn, "field 'systemOutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required view is cast to its field type; a missing or mistyped view fails here in bind.
    target.readLimitTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.read_limit_tips, "field 'readLimitTipsTv'"), R.id.read_limit_tips, "field 'readLimitTipsTv'");
    target.classReadLimitListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.class_read_limit_list, "field 'classReadLimitListView'"), R.id.class_read_limit_list, "field 'classReadLimitListView'");
  }

  @Override public void unbind(T target) {
    target.systemOutBtn = null;
    target.readLimitTipsTv = null;
    target.classReadLimitListView = null;
  }
}
