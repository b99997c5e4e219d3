/*
 * Contract, not extending IBasePresenter, with a time-limit action and an unlock message send that
 * reports through a NetResponseCallback.
 */
package com.xh.reader.my.presenter;

import com.xh.common.http.callback.NetResponseCallback;

public interface IReadTimeLimitPresenter {
    void readTimeLimit();

    void userUnLockScreenSendMessage(NetResponseCallback netResponseCallback);
}
