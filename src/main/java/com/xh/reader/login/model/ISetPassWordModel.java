/*
 * Contract for the last step after phone verification: creating an account or changing its
 * password. Each reports through the callback.
 */
package com.xh.reader.login.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;

public interface ISetPassWordModel {

    void registerAccount(Context context, String phone, String authCode, String pwd, NetResponseCallback callback);

    void changePwd(Context context, String phone, String authCode, String pwd, NetResponseCallback callback);
}
