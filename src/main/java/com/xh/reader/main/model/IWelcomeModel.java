/*
 * Declares the welcome screen's server calls: version check, automatic login from a name and
 * password, the whetherlogin query for a user type, and an isCanLogin check with a String result.
 */
package com.xh.reader.main.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;

/**
 * 功能描述： 欢迎界面数据层
 */

public interface IWelcomeModel {

    void isHasNewVersion (NetResponseCallback responseCallback);

    void autoLogin(Context mContext, String sLogonName, String sLogonPwd, NetResponseCallback responseCallback);

    void whetherloginReq(Context mContext,int userType,NetResponseCallback responseCallback);

    void isCanLogin(YDHttpCallBack<String> responseCallback);
}
