/*
 * Contract for requesting a verification code for registration or for recovery, and for checking
 * an entered code. Each reports back through NetResponseCallback.
 */
package com.xh.reader.login.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;

public interface IRegisterModel {

    void getAuthCode(Context context, String phone, int codeType, NetResponseCallback callback);

    void getBackCode(Context context, String phone, int codeType, NetResponseCallback callback);

    void verifyAuthCode(Context context,String phone, String authCode, int codeType, NetResponseCallback callback);

}
