/*
 * Loads the list of likes. The caller builds the RequestTimeRemindBean query, and it reaches the
 * request unchanged in both forms.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.FabulousResponse;
import com.xh.reader.my.bean.RequestTimeRemindBean;
import com.xh.reader.my.model.IFabulousCommentModel;

public class FabulousCommentModel implements IFabulousCommentModel {
    @Override
    public void loadFabulousList(Context context, RequestTimeRemindBean requestTimeRemindBean,
                                 NetResponseCallback responseCallback) {
        // Goes through PersonalRequest with a Context and an untyped NetResponseCallback.
        PersonalRequest.loadFabulousList(context, requestTimeRemindBean, responseCallback);
    }

    @Override
    public void loadFabulousListByPad(RequestTimeRemindBean requestTimeRemindBean, YDHttpCallBack<FabulousResponse> yDHttpCallBack) {
        // Goes through MineRequest without a Context, and the result arrives parsed as a
        // FabulousResponse.
        MineRequest.loadFabulousListByPad(requestTimeRemindBean, yDHttpCallBack);
    }
}
