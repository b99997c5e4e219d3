/*
 * Connects LoginActivity's @Bind fields and its onClick handler to the views of the inflated
 * layout, and clears those fields on unbind. bind looks up nine views by id and casts each one
 * into its field. Six of those views get a listener that forwards to target.onClick, which then
 * dispatches on the view id.
 */
package com.xh.reader.login.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. Every lookup is required, so if an id is missing from source,
    // ButterKnife fails the bind with the description string that names the field.
    View view;
    view = finder.findRequiredView(source, R.id.login_edit_account, "field 'mLoginEditAccount'");
    target.mLoginEditAccount = finder.castView(view, R.id.login_edit_account, "field 'mLoginEditAccount'");
    view = finder.findRequiredView(source, R.id.login_edit_password, "field 'mLoginEditPassword'");
    target.mLoginEditPassword = finder.castView(view, R.id.login_edit_password, "field 'mLoginEditPassword'");
    view = finder.findRequiredView(source, R.id.login_cb_remember, "field 'mLoginCbRemember' and method 'onClick'");
    target.mLoginCbRemember = finder.castView(view, R.id.login_cb_remember, "field 'mLoginCbRemember'");
    // DebouncingOnClickListener ignores clicks that follow the first one until the main thread
    // re-enables it, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete, eye, forget-password, login and register views all call the same onClick, so
    // each one must have a case there or its tap does nothing.
    view = finder.findRequiredView(source, R.id.login_delete_account, "field 'mLoginDeleteAccount' and method 'onClick'");
    target.mLoginDeleteAccount = finder.castView(view, R.id.login_delete_account, "field 'mLoginDeleteAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_look_password, "field 'mLoginLookPassword' and method 'onClick'");
    target.mLoginLookPassword = finder.castView(view, R.id.login_look_password, "field 'mLoginLookPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_forget_pwd, "field 'mLoginTvForgetPwd' and method 'onClick'");
    target.mLoginTvForgetPwd = finder.castView(view, R.id.login_tv_forget_pwd, "field 'mLoginTvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'mLoginBtnLogin' and method 'onClick'");
    target.mLoginBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'mLoginBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_register, "field 'mLoginBtnRegister' and method 'onClick'");
    target.mLoginBtnRegister = finder.castView(view, R.id.login_btn_register, "field 'mLoginBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The background layout and the two edit texts get no click listener; they are only stored in
    // fields.
    view = finder.findRequiredView(source, R.id.bg_login, "field 'bgLoginLL'");
    target.bgLoginLL = finder.castView(view, R.id.bg_login, "field 'bgLoginLL'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind stay on the views, so the activity
    // must not use these fields after unbind.
    target.mLoginEditAccount = null;
    target.mLoginEditPassword = null;
    target.mLoginCbRemember = null;
    target.mLoginDeleteAccount = null;
    target.mLoginLookPassword = null;
    target.mLoginTvForgetPwd = null;
    target.mLoginBtnLogin = null;
    target.mLoginBtnRegister = null;
    target.bgLoginLL = null;
  }
}
