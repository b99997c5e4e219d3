/*
 * Sends a feedback text. Each method wraps the caller's string in a new FeedBackBean and posts it.
 * One method uses PersonalRequest and the other uses MineRequest.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.FeedBackBean;
import com.xh.reader.my.model.IFeedBackModel;

public class FeedBackModel implements IFeedBackModel {

    @Override
    public void seedFeedReq(Context context, String feedConetent, NetResponseCallback responseCallback) {
        // A new bean per call means concurrent submissions never share or overwrite each other's
        // content.
        FeedBackBean feedBackBean = new FeedBackBean();
        // The raw text is stored unchanged; any empty or null handling is left to the bean and the
        // request layer.
        feedBackBean.setsContent(feedConetent);
        PersonalRequest.feedBack(context, feedBackBean, responseCallback);
    }
    @Override
    public void sendFeedReq(String feedConetent, YDHttpCallBack<String> yDHttpCallBack) {
        FeedBackBean feedBackBean = new FeedBackBean();
        // Same wrapping as seedFeedReq, but the result arrives as a String through YDHttpCallBack
        // and no Context is needed.
        feedBackBean.setsContent(feedConetent);
        MineRequest.sendFeedReq(feedBackBean, yDHttpCallBack);
    }
}
