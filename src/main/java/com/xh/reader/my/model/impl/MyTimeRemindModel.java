/*
 * Forwards requests for a user's time reminder list either through PersonalRequest with a Context
 * and NetResponseCallback or through MineRequest with a NoticeTimeResponse callback. It builds no
 * request bean of its own.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.NoticeTimeResponse;
import com.xh.reader.my.model.IMyTimeRemindModel;

public class MyTimeRemindModel implements IMyTimeRemindModel {

    @Override
    public void loadTimeRemindList(Context context, int pageSize, int pageNumber, long useId, NetResponseCallback netCallBack) {
        // pageSize, pageNumber and useId are passed in the order the helper receives them, with no
        // checks or defaults applied here.
        PersonalRequest.loadTimeRemindList(context, pageSize, pageNumber, useId, netCallBack);
    }

    @Override
    public void loadTimeRemindListByPad(int pageSize, int pageNumber, long useId, YDHttpCallBack<NoticeTimeResponse> back) {
        MineRequest.loadTimeRemindListByPad(pageSize, pageNumber, useId, back);
    }

}
