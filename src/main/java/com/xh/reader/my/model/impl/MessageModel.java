/*
 * Forwards thank-message requests either through PersonalRequest, as a prebuilt
 * RequestToThankRemindBean with a Context and NetResponseCallback, or through MineRequest with a
 * typed ToThankResponse callback.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.GetCommentListReqBean;
import com.xh.reader.my.bean.RequestToThankRemindBean;
import com.xh.reader.my.bean.ToThankResponse;
import com.xh.reader.my.model.IMessageModel;

public class MessageModel implements IMessageModel {
    @Override
    public void getThankMessageReq(Context context, int page, int size, NetResponseCallback callback) {
        GetCommentListReqBean bean = new GetCommentListReqBean();
        bean.setPage(page);
        bean.setSize(size);
    }

    @Override
    public void getThankMessageReq(Context context, RequestToThankRemindBean bean, NetResponseCallback callback) {
        // The caller supplies the complete request bean; nothing is added to it or checked here.
        PersonalRequest.getThankMessageReq(context, bean, callback);
    }

    @Override
    public void getThankMessageReqByPad(RequestToThankRemindBean bean, YDHttpCallBack<ToThankResponse> back) {
        MineRequest.getThankMessageReqByPAD(bean, back);
    }
}
