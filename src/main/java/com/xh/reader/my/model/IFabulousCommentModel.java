/*
 * Offers one list request in two forms, both taking a RequestTimeRemindBean as the request
 * parameters. One form needs a Context and an untyped NetResponseCallback; the other drops the
 * Context and hands back a parsed FabulousResponse.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.FabulousResponse;
import com.xh.reader.my.bean.RequestTimeRemindBean;

/**
 * Describe：点赞
 */
public interface IFabulousCommentModel {

    void loadFabulousList(Context context, RequestTimeRemindBean requestTimeRemindBean, NetResponseCallback responseCallback);

    void loadFabulousListByPad(RequestTimeRemindBean requestTimeRemindBean, YDHttpCallBack<FabulousResponse> responseCallback);
}
