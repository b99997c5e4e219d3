/*
 * Implements the main screen's data calls as direct hand-offs: logout and the reading-record
 * upload go to PersonalRequest with a NetResponseCallback, and the Context-free upload goes to
 * MineRequest with a typed callback. No state is kept, and results reach the caller only through
 * the callbacks.
 */
package com.xh.reader.main.model.impl;

import android.content.Context;

import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.main.model.IMainModel;

/**
 * 功能描述： 主界面数据层实现
 */

public class MainModel implements IMainModel {

    @Override
    public void systemExist(Context mContext, NetResponseCallback responseCallback) {
        PersonalRequest.systemExit(mContext, responseCallback);
    }

    @Override
    public void updateTime(Context mContext, NetResponseCallback responseCallback) {
        PersonalRequest.updateTime(mContext, responseCallback);
    }

    @Override
    public void updateTimeByPad(YDHttpCallBack<UserAlreadyReadTimerResponse> httpCallBack) {
        MineRequest.updateTime(httpCallBack);
    }
}
