/*
 * ButterKnife binder for CommentFriendActivity: bind finds the comment list and the user photo by
 * id in the source and stores them, cast, in the activity's fields, and unbind sets both fields
 * back to null. findRequiredView fails, naming the given field, when a view is missing.
 */
package com.xh.reader.read.ui.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class CommentFriendActivity$$ViewBinder<T extends CommentFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_comment_list, "field 'userCommnetListRecycleView'");
    target.userCommnetListRecycleView = finder.castView(view, R.id.user_comment_list, "field 'userCommnetListRecycleView'");
    view = finder.findRequiredView(source, R.id.commnet_user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.commnet_user_photo, "field 'userPhoto'");
  }

  @Override
  public void unbind(T target) {
    target.userCommnetListRecycleView = null;
    target.userPhoto = null;
  }
}
