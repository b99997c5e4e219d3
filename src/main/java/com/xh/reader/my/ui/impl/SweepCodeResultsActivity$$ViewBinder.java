/*
 * Wires the views of the scanned-friend screen into the activity's fields and sends clicks on the
 * relate button to the activity's onClick, while unbind clears the same fields again. Every lookup
 * goes through findRequiredView, so a layout that lacks any listed id makes binding fail with the
 * quoted field description instead of leaving that field null.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class SweepCodeResultsActivity$$ViewBinder<T extends com.xh.reader.my.ui.impl.SweepCodeResultsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view by id and then casts it to the field's declared type; the
    // quoted text is only used to describe the field in the error raised when the view is absent
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'tvSchoolName'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.layout_friend, "field 'layoutFriend'");
    target.layoutFriend = finder.castView(view, R.id.layout_friend, "field 'layoutFriend'");
    view = finder.findRequiredView(source, R.id.layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = finder.castView(view, R.id.layout_prompt, "field 'layoutPrompt'");
    view = finder.findRequiredView(source, R.id.rv_comment_dynamic, "field 'rvCommentDynamic'");
    target.rvCommentDynamic = finder.castView(view, R.id.rv_comment_dynamic, "field 'rvCommentDynamic'");
    view = finder.findRequiredView(source, R.id.rl_not_read_friends, "field 'rlNotReadFriends'");
    target.rlNotReadFriends = finder.castView(view, R.id.rl_not_read_friends, "field 'rlNotReadFriends'");
    view = finder.findRequiredView(source, R.id.fragment_smart_tab_layout, "field 'fragmentSmartTabLayout'");
    target.fragmentSmartTabLayout = finder.castView(view, R.id.fragment_smart_tab_layout, "field 'fragmentSmartTabLayout'");
    view = finder.findRequiredView(source, R.id.fragment_pager, "field 'fragmentPager'");
    target.fragmentPager = finder.castView(view, R.id.fragment_pager, "field 'fragmentPager'");
    view = finder.findRequiredView(source, R.id.layout_read_friends, "field 'layoutReadFriends'");
    target.layoutReadFriends = finder.castView(view, R.id.layout_read_friends, "field 'layoutReadFriends'");
    view = finder.findRequiredView(source, R.id.tv_agreed, "field 'tvAgreed' and method 'onClick'");
    target.tvAgreed = finder.castView(view, R.id.tv_agreed, "field 'tvAgreed'");
    // The debouncing listener suppresses back-to-back repeat clicks before calling target.onClick,
    // so quick double taps on the relate button do not each start a relate request through the
    // presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_applied, "field 'layoutApplied'");
    target.layoutApplied = finder.castView(view, R.id.layout_applied, "field 'layoutApplied'");
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no references to views after
   * unbinding; the click listener stays attached to the view itself and is not removed here.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvSchoolName = null;
    target.tvClassName = null;
    target.layoutFriend = null;
    target.layoutPrompt = null;
    target.rvCommentDynamic = null;
    target.rlNotReadFriends = null;
    target.fragmentSmartTabLayout = null;
    target.fragmentPager = null;
    target.layoutReadFriends = null;
    target.tvAgreed = null;
    target.layoutApplied = null;
  }
}
