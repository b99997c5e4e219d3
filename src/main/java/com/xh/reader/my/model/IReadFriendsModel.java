/*
 * Declares the friend-list operations: loading, deleting and searching friends. Results come back
 * through callbacks rather than return values. The Context-taking methods report through
 * NetResponseCallback, while the ByPad methods deliver typed results such as
 * List<FriendListAZBean> through YDHttpCallBack.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.FriendListAZBean;

import java.util.List;

public interface IReadFriendsModel {
    void getFriendListReq(Context context, NetResponseCallback responseCallback);

    /**
     * The outcome comes back as a String through RequestCallback, a third callback style in this
     * interface.
     */
    void deleteReadFriend(int userId, int friendId, RequestCallback<String> requestCallback);

    void searchReq(Context context, String searchContent,
                   NetResponseCallback responseCallback);

    void searchAllReq(Context context, String searchContent,
                      NetResponseCallback responseCallback);
    void getFriendListReqByPad(YDHttpCallBack<List<FriendListAZBean>> yDHttpCallBack);
    void getFriendListReqByNewPad(YDHttpCallBack<List<FriendListAZBean>> yDHttpCallBack);
    void searchReqByPad(String searchContent,
                        YDHttpCallBack<String> yDHttpCallBack);
    /**
     * The only member that returns its value directly instead of through a callback.
     */
    int getNewFriendNum();
}
