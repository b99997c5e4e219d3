/*
 * Forwards requests for a user's gag reminder list unchanged, either through PersonalRequest with
 * a Context and NetResponseCallback or through MineRequest with a NoticeTimeResponse callback.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.NoticeTimeResponse;
import com.xh.reader.my.model.IMyGagRemindModel;

public class MyGagRemindModel implements IMyGagRemindModel {
    @Override
    public void loadGagRemindList(Context context, int pageSize, int pageNumber, long useId,NetResponseCallback netCallBack) {
        // Paging values and the user id go straight through; no bean is built here and nothing is
        // checked.
        PersonalRequest.loadGagRemindList(context, pageSize, pageNumber, useId, netCallBack);
    }

    @Override
    public void loadGagRemindListByPad(int pageSize, int pageNumber, long useId, YDHttpCallBack<NoticeTimeResponse> back) {
        MineRequest.loadGagRemindListByPad(pageSize, pageNumber, useId, back);
    }

}
