/*
 * Binds the activity's date tip, holiday label, class pager and tab strip by id through
 * ButterKnife's Finder, and nulls them on unbind. No click listeners are bound here; the activity
 * wires its two buttons itself with findViewById.
 */
package com.xh.reader.myclass.ui.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.xh.common.widget.XhScrollViewPager;
import com.xh.reader.R;

public class OperateTimeManagerActivity$$ViewBinder<T extends OperateTimeManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_tips_tv, "field 'timeTipsTv'");
    target.timeTipsTv = finder.castView(view, R.id.time_tips_tv, "field 'timeTipsTv'");
    view = finder.findRequiredView(source, R.id.is_holiday_tv, "field 'isHolidayTv'");
    target.isHolidayTv = finder.castView(view, R.id.is_holiday_tv, "field 'isHolidayTv'");
    view = finder.findRequiredView(source, R.id.vp_time_manager, "field 'vpTimePager'");
    target.vpTimePager = finder.castView(view, R.id.vp_time_manager, "field 'vpTimePager'");
    view = finder.findRequiredView(source, R.id.time_manager_stl, "field 'timeManagerStl'");
    target.timeManagerStl = finder.castView(view, R.id.time_manager_stl, "field 'timeManagerStl'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is cleared so the activity holds no views after unbinding.
    target.timeTipsTv = null;
    target.isHolidayTv = null;
    target.vpTimePager = null;
    target.timeManagerStl = null;
  }
}
