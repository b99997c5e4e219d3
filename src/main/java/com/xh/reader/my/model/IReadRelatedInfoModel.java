/*
 * Declares the operations on another user's profile: loading their info and comments, cancelling
 * an association, and agreeing to or refusing a friend request. Most operations come in two forms.
 * One takes a Context and reports through NetResponseCallback. The ByPad form takes no Context and
 * reports through a YDHttpCallBack. Only the ByPad profile call yields a typed FriendListBean.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.FriendListBean;

import java.util.List;

public interface IReadRelatedInfoModel {
    void getOtherFriendInfoReq(Context context, long friendId,
                               NetResponseCallback responseCallback);

    void getOtherFriendCommentReq(Context context, long friendId, int page,
                                  int size, NetResponseCallback responseCallback);

    void cancelAssociated(Context context, boolean isAssociate, long friendId,
                          NetResponseCallback responseCallback);

    /**
     * Refusing and agreeing take the same parameters: both user names, the friend id, a
     * requestType code and the friend's role list.
     */
    void refusedFriendReq(Context context, String userName, String friendName, long friendId,
                          int requestType, NetResponseCallback responseCallback, List<String> friendRoles);

    void agreedFriendReq(Context context, String userName, String friendName, long friendId,
                         int requestType, NetResponseCallback responseCallback, List<String> friendRoles);

    /**
     * Answers synchronously, unlike every other member here.
     */
    boolean getFriendDetailedInfo();
    /**
     * Unlike agreedFriendReq, this form also takes className and schoolName and needs no Context.
     */
    void agreedFriendReqByPad(String userName, String friendName, long friendId,
                              int requestType, String className, String schoolName,
                              YDHttpCallBack<String> yDHttpCallBack, List<String> friendRoles);

    void getOtherFriendInfoReqByPad(long friendId, YDHttpCallBack<FriendListBean> yDHttpCallBack);

    /**
     * Pages with a commentId and a page number but no size, unlike getOtherFriendCommentReq.
     */
    void getOtherFriendCommentReqByPad(long friendId, int commentId, int page,
                                       YDHttpCallBack<String> yDHttpCallBack);

    void cancelAssociatedByPad(boolean isAssociate, long friendId,
                               YDHttpCallBack<String> yDHttpCallBack);

    void refusedFriendReqByPad(String userName, String friendName, long friendId,
                               int requestType, YDHttpCallBack<String> yDHttpCallBack, List<String> friendRoles);
}
