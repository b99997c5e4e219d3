/*
 * Forwards read-friend list, search and delete operations to PersonalRequest, MineRequest or, for
 * deletion, straight to HTTPRequest as a DELETE. The new-friend count is read from AppConfig
 * instead of the network. Results reach callers only through the callbacks they supply.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.http.base.HTTPRequest;
import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.bean.EmptyObject;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.FriendListAZBean;
import com.xh.reader.my.bean.SearchReqBean;
import com.xh.reader.my.model.IReadFriendsModel;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class ReadFriendsModel implements IReadFriendsModel {

    @Override
    public void getFriendListReq(Context mContext, NetResponseCallback callback) {
        // An EmptyObject is sent as the request bean because the list call carries no parameters.
        PersonalRequest.getFriendListReq(mContext,new EmptyObject(),callback);
    }

    @Override
    public void searchAllReq(Context mContext, String keyword, NetResponseCallback callback) {

    }

    @Override
    public int getNewFriendNum() {
        // Returns the value stored under "GET_FRIEND_NEW_FRIEND_NUM", or 0 when nothing was
        // stored; no request is made.
        return AppConfig.get("GET_FRIEND_NEW_FRIEND_NUM", 0);
    }

    @Override
    public void searchReq(Context mContext, String keyword, NetResponseCallback callback) {
        PersonalRequest.searchDbReq(mContext,new SearchReqBean(keyword),callback);

    }

    @Override
    public void getFriendListReqByPad(YDHttpCallBack<List<FriendListAZBean>> ydHttpCallBack) {
        // Differs from getFriendListReqByNewPad only in calling getFriendListReqByPad instead of
        // getFriendListReqByPadNew.
        MineRequest.getFriendListReqByPad(new EmptyObject(), ydHttpCallBack);
    }

    @Override
    public void getFriendListReqByNewPad(YDHttpCallBack<List<FriendListAZBean>> ydHttpCallBack) {
        MineRequest.getFriendListReqByPadNew(new EmptyObject(), ydHttpCallBack);
    }

    @Override
    public void searchReqByPad(String keyword, YDHttpCallBack<String> ydHttpCallBack) {
        MineRequest.searchDbReqByPad(new SearchReqBean(keyword), ydHttpCallBack);
    }

    @Override
    public void deleteReadFriend(int userId, int friendId, RequestCallback<String> requestCallback) {
        // For user 7 and friend 9 the path is "/api/v1/users/7/friends/9". Both ids are also added
        // as named params, so they travel both in the path and in the params.
        HTTPRequest.Companion.of(String.format(Locale.ROOT,
                "/api/v1/users/%d/friends/%d", userId, friendId),
                HTTPRequest.RequestMethod.DELETE).putParams("userId", userId)
                .putParams("friendId", friendId)
                .sendRequest(new HTTPRequest.ICallback() {

                    @Override
                    public void onSuccess(@Nullable String s) {
                        requestCallback.callbackSuccess(s);
                    }

                    @Override
                    public void onFailed(int i, @Nullable String s, @Nullable String s1) {
                        // On failure the code and both strings are passed through, with a fixed
                        // Chinese text added as the fourth argument.
                        requestCallback.callbackFail(i, s, s1, "删除读友失败");
                    }


                });
    }
}
