/*
 * Binds the statistics screen's views for ButterKnife. bind looks up each required view by
 * resource id in the source, casts it to the type of the matching target field and stores it
 * there. Two of the views, come_back and cancel_relation, also get click listeners that forward to
 * the target's single onClick method. unbind then clears the same fields, so bind has to run
 * before the activity uses any of them.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class StatisticsActivity$$ViewBinder<T extends com.xh.reader.my.ui.impl.StatisticsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and findRequiredView fails with its description string, which
   * names the field, when the id is absent from the source. A layout lacking any one of these ids
   * therefore stops binding at that view, and the later fields are left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.today, "field 'todayCustomView'");
    target.todayCustomView = finder.castView(view, R.id.today, "field 'todayCustomView'");
    view = finder.findRequiredView(source, R.id.today_already_used, "field 'todayAlreadyUsedCustomView'");
    target.todayAlreadyUsedCustomView = finder.castView(view, R.id.today_already_used, "field 'todayAlreadyUsedCustomView'");
    view = finder.findRequiredView(source, R.id.system_time, "field 'systemTimeCustomView'");
    target.systemTimeCustomView = finder.castView(view, R.id.system_time, "field 'systemTimeCustomView'");
    view = finder.findRequiredView(source, R.id.reward_listview, "field 'rewardListView'");
    target.rewardListView = finder.castView(view, R.id.reward_listview, "field 'rewardListView'");
    view = finder.findRequiredView(source, R.id.reward_time, "field 'rewardTimeCustomView'");
    target.rewardTimeCustomView = finder.castView(view, R.id.reward_time, "field 'rewardTimeCustomView'");
    view = finder.findRequiredView(source, R.id.read_situation_recycle_view, "field 'readSituationRecycleView'");
    target.readSituationRecycleView = finder.castView(view, R.id.read_situation_recycle_view, "field 'readSituationRecycleView'");
    view = finder.findRequiredView(source, R.id.refresh_data, "field 'refreshDataSRL'");
    target.refreshDataSRL = finder.castView(view, R.id.refresh_data, "field 'refreshDataSRL'");
    view = finder.findRequiredView(source, R.id.come_back, "field 'comeBackIv' and method 'onClick'");
    target.comeBackIv = finder.castView(view, R.id.come_back, "field 'comeBackIv'");
    // The come_back and cancel_relation listeners both call the same target.onClick, which tells
    // them apart by view id. DebouncingOnClickListener drops clicks that arrive in quick
    // succession before the previous one has been handled, so a rapid double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.read_title_tv, "field 'readTitleTv'");
    target.readTitleTv = finder.castView(view, R.id.read_title_tv, "field 'readTitleTv'");
    view = finder.findRequiredView(source, R.id.read_state_tv, "field 'readStateTv'");
    target.readStateTv = finder.castView(view, R.id.read_state_tv, "field 'readStateTv'");
    view = finder.findRequiredView(source, R.id.cancel_relation, "field 'cancelRelationIv' and method 'onClick'");
    target.cancelRelationIv = finder.castView(view, R.id.cancel_relation, "field 'cancelRelationIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields that bind assigned, so the target no longer refers to its
   * views. The click listeners stay attached to the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.todayCustomView = null;
    target.todayAlreadyUsedCustomView = null;
    target.systemTimeCustomView = null;
    target.rewardListView = null;
    target.rewardTimeCustomView = null;
    target.readSituationRecycleView = null;
    target.refreshDataSRL = null;
    target.comeBackIv = null;
    target.readTitleTv = null;
    target.readStateTv = null;
    target.cancelRelationIv = null;
  }
}
