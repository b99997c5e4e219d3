/*
 * Turns login input into a LoginReqBean and passes it, along with the allow-login check, to
 * LoginRequest.
 */
package com.xh.reader.login.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.requests.LoginRequest;
import com.xh.common.util.CommonUtil;
import com.xh.reader.login.bean.LoginReqBean;
import com.xh.reader.login.model.ILoginModel;

public class LoginModel implements ILoginModel {

    @Override
    public void loginReq(Context context, String username, String password, NetResponseCallback callback) {
        LoginReqBean bean = new LoginReqBean();
        bean.setsLogonName(username);
        // The password is hashed here, so callers pass the plain text and only the digest goes
        // into the bean.
        bean.setsLogonPwd(CommonUtil.toMD5(password));
        // The logon type is fixed at 3 for every call from this model.
        bean.setiLogonType(3);
        LoginRequest.login(context, bean, callback);
    }

    @Override
    public void whetherloginReq(Context context,int loginApp, NetResponseCallback callback) {
        // loginApp is passed on unchanged; LoginPresenter supplies the user type taken from the
        // login reply.
        LoginRequest.whetherlogin(context, loginApp,callback);
    }
}
