/*
 * Connects each view field of StudentInfoActivity2 to its widget in the inflated layout, and
 * releases the fields again. bind finds each id with findRequiredView, which fails if the id is
 * missing, and casts the view to the field's type. This covers text views, the three action rows,
 * the reading time row, the gag row and the bad-comment button. unbind sets all sixteen fields
 * back to null.
 */
package com.xh.reader.myclass.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

// Generated code from Butter Knife. Do not modify!
public class StudentInfoActivity2$$ViewBinder<T extends com.xh.reader.myclass.ui.impl.StudentInfoActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for each lookup. The quoted description names the field in the error
   * raised when a lookup or cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_portrait, "field 'headPortrait'");
    target.headPortrait = finder.castView(view, R.id.head_portrait, "field 'headPortrait'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_sectors, "field 'tvSectors'");
    target.tvSectors = finder.castView(view, R.id.tv_sectors, "field 'tvSectors'");
    view = finder.findRequiredView(source, R.id.tv_class_name_stu, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name_stu, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_grade_name_stu, "field 'tvGradeName'");
    target.tvGradeName = finder.castView(view, R.id.tv_grade_name_stu, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tv_sectors_name_stu, "field 'tvSectorsName'");
    target.tvSectorsName = finder.castView(view, R.id.tv_sectors_name_stu, "field 'tvSectorsName'");
    // tvTime is bound to the tv_comment_total id.
    view = finder.findRequiredView(source, R.id.tv_comment_total, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_comment_total, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bad_comment_totals, "field 'tvBadComments'");
    target.tvBadComments = finder.castView(view, R.id.bad_comment_totals, "field 'tvBadComments'");
    view = finder.findRequiredView(source, R.id.limit_comment_tv, "field 'limitCommentTv'");
    target.limitCommentTv = finder.castView(view, R.id.limit_comment_tv, "field 'limitCommentTv'");
    view = finder.findRequiredView(source, R.id.tv_school_name_stu, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.tv_school_name_stu, "field 'schoolName'");
    // The action rows are bound to ids whose names differ from the field names: timeManagerLl to
    // layout_grade, limitCommentLl to layout_class, and readDynamicsLl to layout_school.
    view = finder.findRequiredView(source, R.id.layout_grade, "field 'timeManagerLl'");
    target.timeManagerLl = finder.castView(view, R.id.layout_grade, "field 'timeManagerLl'");
    view = finder.findRequiredView(source, R.id.layout_class, "field 'limitCommentLl'");
    target.limitCommentLl = finder.castView(view, R.id.layout_class, "field 'limitCommentLl'");
    view = finder.findRequiredView(source, R.id.layout_school, "field 'readDynamicsLl'");
    target.readDynamicsLl = finder.castView(view, R.id.layout_school, "field 'readDynamicsLl'");
    // readTimeRel is a RelativeLayout field bound to info2_layout_time, so the widget with that id
    // must be a RelativeLayout or the cast fails.
    view = finder.findRequiredView(source, R.id.info2_layout_time, "field 'readTimeRel'");
    target.readTimeRel = finder.castView(view, R.id.info2_layout_time, "field 'readTimeRel'");
    view = finder.findRequiredView(source, R.id.gag, "field 'gag'");
    target.gag = finder.castView(view, R.id.gag, "field 'gag'");
    // badCommentDetails must be a Button, matching its field type.
    view = finder.findRequiredView(source, R.id.btn_bad_comment_details, "field 'badCommentDetails'");
    target.badCommentDetails = finder.castView(view, R.id.btn_bad_comment_details, "field 'badCommentDetails'");
  }

  /**
   * Nulls every field set in bind, in the same order. Any handler that runs after this and touches
   * a view would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.headPortrait = null;
    target.tvUserName = null;
    target.tvSectors = null;
    target.tvClassName = null;
    target.tvGradeName = null;
    target.tvSectorsName = null;
    target.tvTime = null;
    target.tvBadComments = null;
    target.limitCommentTv = null;
    target.schoolName = null;
    target.timeManagerLl = null;
    target.limitCommentLl = null;
    target.readDynamicsLl = null;
    target.readTimeRel = null;
    target.gag = null;
    target.badCommentDetails = null;
  }
}
