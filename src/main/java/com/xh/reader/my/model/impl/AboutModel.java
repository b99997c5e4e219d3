/*
 * Fetches the addresses of the about pages. Each method hands its callback straight to a shared
 * request helper and keeps no state of its own.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ChannelRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.reader.my.model.IAboutModel;

public class AboutModel implements IAboutModel {

    @Override
    public void getAboutDocumentUrl(Context context, NetResponseCallback netResponseCallback) {
        // Goes through ChannelRequest with a Context; the result arrives through the untyped
        // NetResponseCallback.
        ChannelRequest.getDocument(context, netResponseCallback);
    }
    @Override
    public void getAboutReaderUrl(YDHttpCallBack<String> yDHttpCallBack) {
        // Goes through MineRequest instead and needs no Context.
        MineRequest.loadAboutReaderUrl(yDHttpCallBack);
    }
}
