/*
 * Connects RegisterActivity's five @Bind fields to views in its layout. Taps on the delete,
 * send-code and next views go to its single onClick, which dispatches on the view id. unbind nulls
 * the fields but leaves the listeners on the views.
 */
package com.xh.reader.login.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.reader.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids makes bind fail with the
    // field description given here.
    view = finder.findRequiredView(source, R.id.register_edit_account, "field 'mRegisterEditAccount'");
    target.mRegisterEditAccount = finder.castView(view, R.id.register_edit_account, "field 'mRegisterEditAccount'");
    view = finder.findRequiredView(source, R.id.register_delete_account, "field 'mRegisterDeleteAccount' and method 'onClick'");
    target.mRegisterDeleteAccount = finder.castView(view, R.id.register_delete_account, "field 'mRegisterDeleteAccount'");
    // Debounced, so a burst of taps on delete, send-code or next reaches onClick once until the
    // main thread re-enables the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The auth code field is only bound; onClick reads its text when next is tapped.
    view = finder.findRequiredView(source, R.id.register_edit_auth_code, "field 'mRegisterEditAuthCode'");
    target.mRegisterEditAuthCode = finder.castView(view, R.id.register_edit_auth_code, "field 'mRegisterEditAuthCode'");
    view = finder.findRequiredView(source, R.id.register_send_auth_code, "field 'mRegisterSendAuthCode' and method 'onClick'");
    target.mRegisterSendAuthCode = finder.castView(view, R.id.register_send_auth_code, "field 'mRegisterSendAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn_next, "field 'mRegisterBtnNext' and method 'onClick'");
    target.mRegisterBtnNext = finder.castView(view, R.id.register_btn_next, "field 'mRegisterBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRegisterEditAccount = null;
    target.mRegisterDeleteAccount = null;
    target.mRegisterEditAuthCode = null;
    target.mRegisterSendAuthCode = null;
    target.mRegisterBtnNext = null;
  }
}
