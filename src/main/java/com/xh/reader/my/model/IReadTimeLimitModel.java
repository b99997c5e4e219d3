/*
 * Declares a single read-time-limit query in two callback styles, the ByPad one delivering a typed
 * UserAlreadyReadTimerResponse.
 */
package com.xh.reader.my.model;

import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;

public interface IReadTimeLimitModel {
    void readTimeLimit(NetResponseCallback responseCallback);
    void readTimeLimitByPad(YDHttpCallBack<UserAlreadyReadTimerResponse> yDHttpCallBack);
}
