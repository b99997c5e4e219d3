/*
 * Connects MyCommentActivity's annotated fields to views in the inflated layout and removes those
 * references again. bind looks up each view by id in source, casts it to the field's type and
 * stores it on target. Three of the views also get click listeners that forward to target.onClick.
 * unbind sets every bound field back to null, so it belongs after the views are no longer needed.
 */
package com.xh.reader.my.ui.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class MyCommentActivity$$ViewBinder<T extends com.xh.reader.my.ui.impl.MyCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field, and the method too where one
   * is bound. ButterKnife puts it in the exception it throws when the id is missing or the cast
   * fails, so a missing layout view stops binding with a message naming that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_prompt, "field 'layoutPrompt'");
    target.layoutPrompt = finder.castView(view, R.id.layout_prompt, "field 'layoutPrompt'");
    view = finder.findRequiredView(source, R.id.my_comment_vp, "field 'myCommentViewPager'");
    target.myCommentViewPager = finder.castView(view, R.id.my_comment_vp, "field 'myCommentViewPager'");
    view = finder.findRequiredView(source, R.id.come_back, "field 'comeBack' and method 'onClick'");
    target.comeBack = finder.castView(view, R.id.come_back, "field 'comeBack'");
    // DebouncingOnClickListener drops clicks that come too quickly after the previous one. doClick
    // passes the clicked view on, which lets the single onClick tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.improper_show_iv, "field 'improperShowIv'");
    target.improperShowIv = finder.castView(view, R.id.improper_show_iv, "field 'improperShowIv'");
    view = finder.findRequiredView(source, R.id.my_normal_comment_tips_tv, "field 'myNormalCommentTipsTv'");
    target.myNormalCommentTipsTv = finder.castView(view, R.id.my_normal_comment_tips_tv, "field 'myNormalCommentTipsTv'");
    view = finder.findRequiredView(source, R.id.my_improper_comment_title_tv, "field 'myImproperCommentTitleTv'");
    target.myImproperCommentTitleTv = finder.castView(view, R.id.my_improper_comment_title_tv, "field 'myImproperCommentTitleTv'");
    view = finder.findRequiredView(source, R.id.my_normal_comment_lines, "field 'myNormalCommentLines'");
    // The field is declared as a plain View, so no cast is needed here.
    target.myNormalCommentLines = view;
    view = finder.findRequiredView(source, R.id.my_improper_comment_title_line_view, "field 'myImproperCommentTitleLineView'");
    target.myImproperCommentTitleLineView = view;
    view = finder.findRequiredView(source, R.id.my_normal_comment_layout_ll, "field 'myNormalCommentLayoutLl' and method 'onClick'");
    target.myNormalCommentLayoutLl = finder.castView(view, R.id.my_normal_comment_layout_ll, "field 'myNormalCommentLayoutLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_improper_comment_layout_ll, "field 'myImproperCommentLayoutLl' and method 'onClick'");
    target.myImproperCommentLayoutLl = finder.castView(view, R.id.my_improper_comment_layout_ll, "field 'myImproperCommentLayoutLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_title_rl, "field 'readTitleRl'");
    target.readTitleRl = finder.castView(view, R.id.read_title_rl, "field 'readTitleRl'");
  }

  /**
   * This has to mirror bind field by field: any field that bind assigns but unbind skips keeps its
   * view alive.
   */
  @Override public void unbind(T target) {
    target.layoutPrompt = null;
    target.myCommentViewPager = null;
    target.comeBack = null;
    target.improperShowIv = null;
    target.myNormalCommentTipsTv = null;
    target.myImproperCommentTitleTv = null;
    target.myNormalCommentLines = null;
    target.myImproperCommentTitleLineView = null;
    target.myNormalCommentLayoutLl = null;
    target.myImproperCommentLayoutLl = null;
    target.readTitleRl = null;
  }
}
