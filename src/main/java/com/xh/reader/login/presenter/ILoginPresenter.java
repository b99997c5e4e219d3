/*
 * Actions the login screen forwards to its presenter: field handling, password visibility, login,
 * navigation to registration and recovery, and teardown.
 */
package com.xh.reader.login.presenter;

import android.content.Context;

import com.xh.xhcore.common.base.IBasePresenter;

public interface ILoginPresenter extends IBasePresenter {

    void init();

    void onClearAccount();

    void onLookHidePassword();

    void onRememberPassword(boolean isChecked);

    void onForgetPassword();

    void onLogin(Context context, String phone, String password);

    void onRegister();

    void onDestroy();
}
