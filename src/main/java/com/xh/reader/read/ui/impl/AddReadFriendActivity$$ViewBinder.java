/*
 * ButterKnife binder for AddReadFriendActivity. bind finds the input EditText and its delete
 * ImageView by id and casts them onto the activity's fields; findRequiredView fails if either view
 * is absent. unbind nulls both fields.
 */
package com.xh.reader.read.ui.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.xh.reader.R;

public class AddReadFriendActivity$$ViewBinder<T extends AddReadFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_input, "field 'userInputET'");
    target.userInputET = (EditText) finder.castView(view, R.id.user_input, "field 'userInputET'");
    view = (View) finder.findRequiredView(source, R.id.delete_user_input, "field 'userInputIM'");
    target.userInputIM = (ImageView) finder.castView(view, R.id.delete_user_input, "field 'userInputIM'");
  }

  /**
   * Clearing the fields drops the activity's references to views from its layout.
   */
  @Override public void unbind(T target) {
    target.userInputET = null;
    target.userInputIM = null;
  }
}
