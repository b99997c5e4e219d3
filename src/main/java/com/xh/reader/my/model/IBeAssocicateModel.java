/*
 * Adds to the associated-list contract a request that needs no Context and whose callback receives
 * a typed FriendListBean list.
 */
package com.xh.reader.my.model;

import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.FriendListBean;

import java.util.List;

public interface IBeAssocicateModel extends IAssociatedListModel {
    void getBeAssociatedListReqByPad(YDHttpCallBack<List<FriendListBean>> callBack);
}
