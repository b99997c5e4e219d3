/*
 * Sends feedback text in two ways: a call without a Context that uses a String-typed callback, and
 * a Context-based call that uses a NetResponseCallback.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;

public interface IFeedBackModel {

    void sendFeedReq(String content, YDHttpCallBack<String> callBack);

    void seedFeedReq(Context context, String content, NetResponseCallback callBack);
}
