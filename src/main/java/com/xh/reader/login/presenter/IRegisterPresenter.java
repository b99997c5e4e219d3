/*
 * Actions the phone-verification screen forwards: reading its mode from the intent, sending a
 * code, and advancing with the entered code.
 */
package com.xh.reader.login.presenter;

import android.content.Intent;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IRegisterPresenter extends IBasePresenter {

    void getIntent(Intent mIntent);

    void onDeleteAccount();

    void onSendAuthCode(String phone);

    void onNextStep(String phone, String authCode);

    void onDestroy();

}
