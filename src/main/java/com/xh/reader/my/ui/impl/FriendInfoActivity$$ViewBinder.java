/*
 * Wires FriendInfoActivity's views to its fields and connects three of them to its click handler.
 * bind looks up each id under source through the finder, casts the view to the field's declared
 * type and assigns it to target. tvRefused, tvAgreed and newFriendAddTv also get a listener that
 * forwards to target.onClick. unbind clears the same sixteen fields. bind must run before the
 * activity touches any of these fields.
 */
package com.xh.reader.my.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class FriendInfoActivity$$ViewBinder<T extends FriendInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that every lookup searches. Each lookup is required, so a layout without
   * one of these ids fails here with the quoted description naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its return type from the assignment, so the cast target is the field's type,
    // ImageView here. A view of another class fails at this point instead of later in the
    // activity.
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
    view = finder.findRequiredView(source, R.id.layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = finder.castView(view, R.id.layout_prompt, "field 'layoutPrompt'");
    view = finder.findRequiredView(source, R.id.agree_or_refuse, "field 'agreeOrRefuselL'");
    target.agreeOrRefuselL = finder.castView(view, R.id.agree_or_refuse, "field 'agreeOrRefuselL'");
    view = finder.findRequiredView(source, R.id.layout_applied, "field 'layoutApplied'");
    target.layoutApplied = finder.castView(view, R.id.layout_applied, "field 'layoutApplied'");
    // The description names both the field and onClick because this one view serves both bindings.
    view = finder.findRequiredView(source, R.id.tv_refused, "field 'tvRefused' and method 'onClick'");
    target.tvRefused = finder.castView(view, R.id.tv_refused, "field 'tvRefused'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handed on. It then passes the view to target.onClick, which picks the action by id and
    // applies its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreed, "field 'tvAgreed' and method 'onClick'");
    target.tvAgreed = finder.castView(view, R.id.tv_agreed, "field 'tvAgreed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_add_friend_tv, "field 'newFriendAddTv' and method 'onClick'");
    target.newFriendAddTv = finder.castView(view, R.id.new_add_friend_tv, "field 'newFriendAddTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set. The click listeners stay on the views, and their
   * closures still reference target.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvSchoolName = null;
    target.tvClassName = null;
    target.layoutFriend = null;
    target.rvCommentDynamic = null;
    target.rlNotReadFriends = null;
    target.fragmentSmartTabLayout = null;
    target.fragmentPager = null;
    target.layoutReadFriends = null;
    target.layoutPrompt = null;
    target.agreeOrRefuselL = null;
    target.layoutApplied = null;
    target.tvRefused = null;
    target.tvAgreed = null;
    target.newFriendAddTv = null;
  }
}
