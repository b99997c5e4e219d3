/*
 * Declares two list requests. Each takes a Context and reports its result through a
 * NetResponseCallback rather than returning a value.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;

/**
 * 查询关注好友列表(我的关注),查询关注我的人的列表（关于我的）
 */
public interface IAssociatedListModel {
    void getAssociatedListReq(Context context, NetResponseCallback callBack);
    void getBeAssociatedListReq(Context context, NetResponseCallback callBack);
}
