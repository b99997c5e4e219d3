/*
 * Reports a screen unlock to the server, with the reply going to a NetResponseCallback.
 */
package com.xh.reader.read.presenter;

import com.xh.common.http.callback.NetResponseCallback;

public interface ILockScreenPresenter {
    /**
     * 用户解锁屏幕,发送消息给服务器
     */
    void userUnLockScreenSendMessage(NetResponseCallback callback);

}
