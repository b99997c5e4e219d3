/*
 * Binds the fragment's view fields from its inflated layout through ButterKnife's Finder, and
 * clears them again on unbind. bind looks up each required view by id, casts it to the field's
 * declared type and stores it on the target. Four of the views (all-select, time reward, time
 * punish and ban setting) also get a debouncing click listener that forwards to the fragment's
 * onClick. The description string passed with each lookup names the field, so a missing or
 * mistyped id fails at bind time with a message pointing to that field.
 */
package com.xh.reader.myclass.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class MyClassListFragment$$ViewBinder<T extends MyClassListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_class_content, "field 'rcClassContent'");
    target.rcClassContent = finder.castView(view, R.id.rc_class_content, "field 'rcClassContent'");
    // Some ids come from com.xh.areadunc.R rather than com.xh.reader.R, and they must be the same
    // ones the fragment's @Bind annotations use, or the lookup targets a different view.
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
    target.tvShow = finder.castView(view, com.xh.areadunc.R.id.tv_show, "field 'tvShow'");
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.v_shadow, "field 'tvShadow'");
    // The shadow field is a plain View, so it is stored without a cast.
    target.tvShadow = view;
    view = finder.findRequiredView(source, R.id.rcv_letterList, "field 'letterList'");
    target.letterList = finder.castView(view, R.id.rcv_letterList, "field 'letterList'");
    view = finder.findRequiredView(source, R.id.selectedCount, "field 'selectedCount'");
    target.selectedCount = finder.castView(view, R.id.selectedCount, "field 'selectedCount'");
    view = finder.findRequiredView(source, R.id.allSelected, "field 'IvAllSelected' and method 'onClick'");
    target.IvAllSelected = finder.castView(view, R.id.allSelected, "field 'IvAllSelected'");
    // The debouncing listener drops repeated taps that arrive too close together before reaching
    // onClick, and onClick still runs its own FastClickUtil check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.timeReward, "field 'tvTimeReward' and method 'onClick'");
    target.tvTimeReward = finder.castView(view, com.xh.areadunc.R.id.timeReward, "field 'tvTimeReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.xh.areadunc.R.id.timePunish, "field 'tvTimePunish' and method 'onClick'");
    target.tvTimePunish = finder.castView(view, com.xh.areadunc.R.id.timePunish, "field 'tvTimePunish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forbiddenSetting, "field 'tvForbiddenSetting' and method 'onClick'");
    target.tvForbiddenSetting = finder.castView(view, R.id.forbiddenSetting, "field 'tvForbiddenSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here so the fragment keeps no view references once its
    // view is gone. A binding added to bind needs a matching line here.
    target.rcClassContent = null;
    target.tvShow = null;
    target.tvShadow = null;
    target.letterList = null;
    target.selectedCount = null;
    target.IvAllSelected = null;
    target.tvTimeReward = null;
    target.tvTimePunish = null;
    target.tvForbiddenSetting = null;
  }
}
