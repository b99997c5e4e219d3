/*
 * Same shape as the gag reminder model: a paged list by page, size and a long lastId. One form
 * takes a Context and a NetResponseCallback; the other takes no Context and delivers a
 * NoticeTimeResponse.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.NoticeTimeResponse;

public interface IMyTimeRemindModel {

    void loadTimeRemindList(Context context, int page, int size, long lastId, NetResponseCallback callBack);

    void loadTimeRemindListByPad(int page, int size, long lastId, YDHttpCallBack<NoticeTimeResponse> callBack);
}
