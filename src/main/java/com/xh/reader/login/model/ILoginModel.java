/*
 * Contract for the login call and the follow-up check on whether login is allowed; each reports
 * its result through the NetResponseCallback.
 */
package com.xh.reader.login.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;

public interface ILoginModel {

    void loginReq(Context context, String username, String password, NetResponseCallback callback);

    //判断是否能登录
    void whetherloginReq(Context context, int loginApp,NetResponseCallback callback);
}
