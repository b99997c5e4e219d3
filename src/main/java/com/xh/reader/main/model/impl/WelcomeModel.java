/*
 * Implements the welcome screen's data calls by handing them to PersonalRequest, LoginRequest and
 * MineRequest. Only autoLogin does work of its own, building a LoginReqBean before sending it.
 */
package com.xh.reader.main.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.LoginRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.common.util.CommonUtil;
import com.xh.reader.login.bean.LoginReqBean;
import com.xh.reader.main.model.IWelcomeModel;

/**
 * 功能描述： 欢迎界面数据层实现
 */

public class WelcomeModel implements IWelcomeModel {


    @Override
    public void isHasNewVersion(NetResponseCallback responseCallback) {
        PersonalRequest.isHasNewVersion(responseCallback);
    }

    @Override
    public void autoLogin(Context mContext, String sLogonName, String sLogonPwd, NetResponseCallback responseCallback) {
        final LoginReqBean bean = new LoginReqBean();
        bean.setsLogonName(sLogonName);
        // The password is hashed with CommonUtil.toMD5 here, so callers must pass it unhashed; an
        // already hashed value would be hashed a second time.
        bean.setsLogonPwd(CommonUtil.toMD5(sLogonPwd));
        // The logon type is fixed to 3 for every automatic login, whatever the caller passes.
        bean.setiLogonType(3);
        LoginRequest.login(mContext, bean, responseCallback);
    }

    @Override
    public void whetherloginReq(Context mContext, int userType, NetResponseCallback responseCallback) {
        LoginRequest.whetherlogin(mContext, userType, responseCallback);
    }

    @Override
    public void isCanLogin(YDHttpCallBack<String> responseCallback) {
        MineRequest.isCanLogin(responseCallback);
    }


}
