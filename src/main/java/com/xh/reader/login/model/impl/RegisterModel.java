/*
 * Builds request objects for the verification-code calls in LoginRequest. Sending a code uses a
 * GetCodeReq that holds only the phone. Verifying uses an AuthCodeReqBean that holds the phone and
 * the code. None of these methods reads codeType; the caller chooses registration or recovery by
 * which method it calls.
 */
package com.xh.reader.login.model.impl;

import android.content.Context;

import com.xh.common.http.bean.GetCodeReq;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.requests.LoginRequest;
import com.xh.reader.login.bean.AuthCodeReqBean;
import com.xh.reader.login.model.IRegisterModel;

public class RegisterModel implements IRegisterModel {

    @Override
    public void getAuthCode(Context context, String phone, int codeType, NetResponseCallback callback) {
        AuthCodeReqBean bean = new AuthCodeReqBean();
        bean.setMobile(phone);
        // The request carries only the phone number.
        GetCodeReq mGetCodeReq = new GetCodeReq(phone);
        LoginRequest.getCode(context, mGetCodeReq, callback);
    }

    @Override
    public void verifyAuthCode(Context context,String phone, String authCode, int codeType, NetResponseCallback callback) {
        AuthCodeReqBean bean = new AuthCodeReqBean();
        bean.setCode(authCode);
        bean.setMobile(phone);
        LoginRequest.verifyCode(context, bean, callback);
    }

    @Override
    public void getBackCode(Context context, String phone, int codeType, NetResponseCallback callback) {
        AuthCodeReqBean bean = new AuthCodeReqBean();
        bean.setMobile(phone);
        GetCodeReq mGetCodeReq = new GetCodeReq(phone);
        // Same request shape as getAuthCode, sent through LoginRequest.getBackCode instead.
        LoginRequest.getBackCode(context, mGetCodeReq, callback);
    }
}
