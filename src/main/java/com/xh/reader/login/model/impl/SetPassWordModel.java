/*
 * Sends the final step of registration or password recovery through LoginRequest. Each method
 * copies its arguments into a request bean and passes the callback along unchanged.
 */
package com.xh.reader.login.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.requests.LoginRequest;
import com.xh.reader.login.bean.RegisterReqBean;
import com.xh.reader.login.bean.SetPasswordBean;
import com.xh.reader.login.model.ISetPassWordModel;

public class SetPassWordModel implements ISetPassWordModel {

    @Override
    public void registerAccount(Context context, String phone, String authCode, String pwd, NetResponseCallback callback) {
        RegisterReqBean bean = new RegisterReqBean();
        bean.setMobile(phone);
        // pwd goes into the bean exactly as given; this method applies no MD5.
        bean.setLogonPassword(pwd);
        // The phone number also serves as the logon name.
        bean.setLogonName(phone);
        LoginRequest.registerAccountReq(context, bean, callback);
    }

    @Override
    public void changePwd(Context context, String phone, String authCode, String pwd, NetResponseCallback callback) {
        SetPasswordBean bean = new SetPasswordBean();
        bean.setNewPassword(pwd);
        // The verification code is sent as the token authorizing the change, together with the
        // phone and the new password.
        bean.setToken(authCode);
        bean.setMobile(phone);
        LoginRequest.changePwdAccountReq(context, bean, callback);
    }
}
