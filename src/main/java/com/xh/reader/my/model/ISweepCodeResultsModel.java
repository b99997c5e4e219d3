/*
 * Declares the operations behind a scanned-code result: loading the scanned user's info and
 * comments, sending an association request and liking a comment. Each comes in a
 * Context-plus-NetResponseCallback form and a ByPad form. The association request carries class,
 * school and role details in both forms.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.reader.my.bean.FriendListBean;

import java.util.List;

public interface ISweepCodeResultsModel {
    void getOtherFriendInfoReq(Context context, long friendId,
                               NetResponseCallback responseCallback);

    void getOtherFriendCommentReq(Context context, long friendId, int page,
                                  int size, NetResponseCallback responseCallback);

    /**
     * The class name, school name and friend role list travel with the request alongside the user
     * names, friend id and requestType code.
     */
    void scanningAssociatedReqByPhone(Context context, String userName, String friendName, long friendId,
                                      int requestType, NetResponseCallback responseCallback, String className, String schoolName, List<String> friendRoles);

    /**
     * Answers synchronously, unlike every other member here.
     */
    boolean getFriendDetailedInfo();

    /**
     * Combines the friend id with the caller's userId and a pageIndex, and returns the raw result
     * as a String.
     */
    void getSwipOtherFriendInfoReqByPad(long friendId, int userId,
                                              int pageIndex,
                                              YDHttpCallBack<String> yDHttpCallBack);

    /**
     * The like request is described by FabulousRequestBean, alongside the userId and the commentId
     * of the comment being liked.
     */
    void fabulousComment(Context context, int userId, int commentId,
                         FabulousRequestBean fabulousRequestBean, NetResponseCallback finishCallBack);

    /**
     * Same parameters as the phone form; the callback is declared without a type argument.
     */
    void scanningAssociatedReqByPad(Context context, String userName, String friendName, long friendId, int requestType, YDHttpCallBack yDHttpCallBack, String className, String schoolName,List<String> friendRoles);

    void fabulousCommentByPad(int userId, int commentId,
                              FabulousRequestBean fabulousRequestBean, YDHttpCallBack<String> yDHttpCallBack);

    void getOtherFriendInfoReqByPad(long friendId, YDHttpCallBack<FriendListBean> yDHttpCallBack);
}
