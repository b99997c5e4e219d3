/*
 * Declares the main screen's server calls: logout and uploading the user's reading record, the
 * upload also in a Context-free form whose callback receives a UserAlreadyReadTimerResponse.
 */
package com.xh.reader.main.model;

import android.content.Context;

import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;

/**
 * 功能描述： 主界面数据层
 */

public interface IMainModel {

    /**
     * 退出登录
     */
    void systemExist(Context mContext,NetResponseCallback responseCallback);
    /**
     * 更新服务端的用户阅读记录
     */
    void updateTime(Context mContext,NetResponseCallback responseCallback);

    void updateTimeByPad(YDHttpCallBack<UserAlreadyReadTimerResponse> httpCallBack);
}
