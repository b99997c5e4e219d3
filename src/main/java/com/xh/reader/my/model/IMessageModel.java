/*
 * Loads received messages in three ways: by raw page and size, by a RequestToThankRemindBean, or
 * by that bean without a Context. The last form delivers a parsed ToThankResponse.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.RequestToThankRemindBean;
import com.xh.reader.my.bean.ToThankResponse;

/**
 * Describe：我收到的谢谢你
 */
public interface IMessageModel {


    void getThankMessageReq(Context context, int page, int size, NetResponseCallback callBack);

    void getThankMessageReq(Context context, RequestToThankRemindBean requestToThankRemindBean, NetResponseCallback callBack);

    void getThankMessageReqByPad(RequestToThankRemindBean requestToThankRemindBean, YDHttpCallBack<ToThankResponse> callBack);
}
