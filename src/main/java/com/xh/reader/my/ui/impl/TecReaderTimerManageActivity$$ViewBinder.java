/*
 * Binds the disable-time screen's list, add button, system-time label and last-editor label to the
 * activity, and forwards clicks on the add button to onClick through a debouncing listener. unbind
 * nulls the four fields again, and any missing id makes binding fail.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class TecReaderTimerManageActivity$$ViewBinder<T extends com.xh.reader.my.ui.impl.TecReaderTimerManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tec_disable_user_time_rv, "field 'tecDisableUserTimeRv'");
    target.tecDisableUserTimeRv = finder.castView(view, R.id.tec_disable_user_time_rv, "field 'tecDisableUserTimeRv'");
    view = finder.findRequiredView(source, R.id.add_disable_time, "field 'addDisableTimeTv' and method 'onClick'");
    target.addDisableTimeTv = finder.castView(view, R.id.add_disable_time, "field 'addDisableTimeTv'");
    // The activity's onClick also checks Utils.isFastDoubleClick, so a tap on the add button
    // passes both this debounce and that check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_time_show, "field 'systemTimeShow'");
    target.systemTimeShow = finder.castView(view, R.id.system_time_show, "field 'systemTimeShow'");
    view = finder.findRequiredView(source, R.id.last_manager_time_tec_name, "field 'lastManagerTimeTecName'");
    target.lastManagerTimeTecName = finder.castView(view, R.id.last_manager_time_tec_name, "field 'lastManagerTimeTecName'");
  }

  @Override public void unbind(T target) {
    target.tecDisableUserTimeRv = null;
    target.addDisableTimeTv = null;
    target.systemTimeShow = null;
    target.lastManagerTimeTecName = null;
  }
}
