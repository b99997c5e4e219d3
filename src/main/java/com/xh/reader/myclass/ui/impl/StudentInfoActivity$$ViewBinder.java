/*
 * Connects each view field of StudentInfoActivity to its widget in the inflated layout, and
 * releases the fields again. bind looks up one id at a time with findRequiredView, which fails
 * when the id is absent, and then casts the found view to the field's declared type. unbind sets
 * the same eleven fields back to null.
 */
package com.xh.reader.myclass.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

// Generated code from Butter Knife. Do not modify!
public class StudentInfoActivity$$ViewBinder<T extends com.xh.reader.myclass.ui.impl.StudentInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. The quoted field description is only used to
   * name the field if a lookup or cast fails, so a missing or mistyped widget is reported by field
   * name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_portrait, "field 'headPortrait'");
    target.headPortrait = finder.castView(view, R.id.head_portrait, "field 'headPortrait'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_sectors, "field 'tvSectors'");
    target.tvSectors = finder.castView(view, R.id.tv_sectors, "field 'tvSectors'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.tv_class_name_stu, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name_stu, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_grade_name_stu, "field 'tvGradeName'");
    target.tvGradeName = finder.castView(view, R.id.tv_grade_name_stu, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tv_sectors_name_stu, "field 'tvSectorsName'");
    target.tvSectorsName = finder.castView(view, R.id.tv_sectors_name_stu, "field 'tvSectorsName'");
    // tvTime takes the widget with id tv_comment_total, not an id matching its own name.
    view = finder.findRequiredView(source, R.id.tv_comment_total, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_comment_total, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_school_name_stu, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.tv_school_name_stu, "field 'schoolName'");
  }

  /**
   * Clears every field set in bind, in the same order, so the activity stops holding the views.
   * Touching any of them after this gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.headPortrait = null;
    target.tvUserName = null;
    target.tvSchool = null;
    target.tvSectors = null;
    target.tvGrade = null;
    target.tvClass = null;
    target.tvClassName = null;
    target.tvGradeName = null;
    target.tvSectorsName = null;
    target.tvTime = null;
    target.schoolName = null;
  }
}
