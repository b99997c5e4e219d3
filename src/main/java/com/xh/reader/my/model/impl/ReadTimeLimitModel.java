/*
 * Requests the reading time-limit data in one of two ways: through ArticleRequest with a
 * NetResponseCallback, or through MineRequest with a callback typed to
 * UserAlreadyReadTimerResponse. Neither call takes any parameters.
 */
package com.xh.reader.my.model.impl;

import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.reader.my.model.IReadTimeLimitModel;

public class ReadTimeLimitModel implements IReadTimeLimitModel {

    @Override
    public void readTimeLimit(NetResponseCallback callbak) {
        ArticleRequest.readTimeLimit(callbak);
    }

    @Override
    public void readTimeLimitByPad(YDHttpCallBack<UserAlreadyReadTimerResponse> ydHttpCallBack) {
        MineRequest.readTimeLimit(ydHttpCallBack);
    }
}
