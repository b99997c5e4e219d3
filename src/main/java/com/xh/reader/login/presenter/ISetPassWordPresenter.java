/*
 * Actions of the password-setting screen: reading its intent, toggling visibility of two password
 * fields, and submitting both entries.
 */
package com.xh.reader.login.presenter;

import android.content.Intent;

import com.xh.xhcore.common.base.IBasePresenter;

public interface ISetPassWordPresenter extends IBasePresenter {

    void getIntent(Intent mIntent);

    void onShowHidePassword();

    void onShowHidePassword2();

    void onFinish(String pwd, String pwd2);
}
