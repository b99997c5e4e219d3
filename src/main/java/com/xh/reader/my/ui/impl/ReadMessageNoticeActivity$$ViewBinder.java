/*
 * Ties the activity's layout views to its fields and sends clicks on four of those views to the
 * activity's single onClick method. bind looks up each id in source, casts the view when the field
 * is narrower than View, and stores it on target; unbind later sets those fields back to null.
 * bind must run before the activity touches any bound field.
 */
package com.xh.reader.my.ui.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class ReadMessageNoticeActivity$$ViewBinder<T extends ReadMessageNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing id in source is reported by field name.
    view = finder.findRequiredView(source, R.id.my_normal_comment_tips_tv, "field 'myNormalCommentTipsTv'");
    target.myNormalCommentTipsTv = (TextView) finder.castView(view, R.id.my_normal_comment_tips_tv, "field 'myNormalCommentTipsTv'");
    view = finder.findRequiredView(source, R.id.my_improper_comment_title_tv, "field 'myImproperCommentTitleTv'");
    target.myImproperCommentTitleTv = (TextView) finder.castView(view, R.id.my_improper_comment_title_tv, "field 'myImproperCommentTitleTv'");
    view = finder.findRequiredView(source, R.id.my_normal_comment_lines, "field 'myNormalCommentLines'");
    // The field is declared as plain View, so the looked-up view is stored without a cast.
    target.myNormalCommentLines = view;
    view = finder.findRequiredView(source, R.id.my_improper_comment_title_line_view, "field 'myImproperCommentTitleLineView'");
    target.myImproperCommentTitleLineView = view;
    view = finder.findRequiredView(source, R.id.vp_remind, "field 'remindVP'");
    target.remindVP = (ViewPager) finder.castView(view, R.id.vp_remind, "field 'remindVP'");
    // One view serves as both the timeRemindRl field and a click source, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.my_normal_comment_layout_ll, "field 'timeRemindRl' and method 'onClick'");
    target.timeRemindRl = (RelativeLayout) finder.castView(view, R.id.my_normal_comment_layout_ll, "field 'timeRemindRl'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before it forwards the
    // click to target.onClick, where the view id picks the action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_improper_comment_layout_ll, "field 'gagRemindRl' and method 'onClick'");
    target.gagRemindRl = (RelativeLayout) finder.castView(view, R.id.my_improper_comment_layout_ll, "field 'gagRemindRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.come_back, "field 'comeBack' and method 'onClick'");
    target.comeBack = (ImageView) finder.castView(view, R.id.come_back, "field 'comeBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // clean_all has no field, only a click listener, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.clean_all, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.myNormalCommentTipsTv = null;
    target.myImproperCommentTitleTv = null;
    target.myNormalCommentLines = null;
    target.myImproperCommentTitleLineView = null;
    target.remindVP = null;
    target.timeRemindRl = null;
    target.gagRemindRl = null;
    target.comeBack = null;
  }
}
