/*
 * Typed result callback; a failure carries a long code, a message, optional data and the raw reply
 * text.
 */
package com.xh.common.http.callback;

import android.support.annotation.Nullable;

public interface YDHttpCallBack<T> {

    // 返回成功的回调
    void netSuccess(T result);

    // 返回失败的回调
    void netFailure(long code, String msg, @Nullable Object data, String originalResult);
}
