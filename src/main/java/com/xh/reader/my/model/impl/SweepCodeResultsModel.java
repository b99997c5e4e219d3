/*
 * Builds request beans for fetching another user's info and paged comments, liking a comment and
 * sending association requests, and hands them to the shared request classes. Most network calls
 * come in two forms: one takes a Context and a NetResponseCallback, and the pad form takes a
 * YDHttpCallBack. The association requests fill a ScanningAssociatedBean from the caller's
 * arguments plus the roles of the signed-in user from BaseUserInfo. getFriendDetailedInfo needs no
 * network: it copies comments cached under one AppConfig key into FriendDetailedInfo objects under
 * another key. No instance state is kept, so the methods can be called in any order.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.CommentListInPutDTO;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.common.util.Utils;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.bean.GetOtherFriendInfoReqBean;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.bean.ScanningAssociatedBean;
import com.xh.reader.my.model.ISweepCodeResultsModel;

import java.util.ArrayList;
import java.util.List;

public class SweepCodeResultsModel implements ISweepCodeResultsModel {

    @Override
    public void getOtherFriendInfoReq(Context context, long id, NetResponseCallback netResponseCallback) {
        // The id is wrapped in the same GetOtherFriendInfoReqBean that the pad variant
        // getOtherFriendInfoReqByPad builds.
        PersonalRequest.getOtherFriendInfoReq(context, new GetOtherFriendInfoReqBean(id), netResponseCallback);
    }

    @Override
    public void getOtherFriendCommentReq(Context context, long id, int page, int size, NetResponseCallback
            netResponseCallback) {
        // Only page and size go into the DTO; the friend id travels as a separate argument to the
        // request.
        CommentListInPutDTO list = new CommentListInPutDTO();
        list.setPage(page);
        list.setSize(size);
        PersonalRequest.getFriendCommentListReq(context, id, list, netResponseCallback);
    }

    @Override
    public void scanningAssociatedReqByPhone(Context context, String userName, String friendName, long friendId,
                                             int requestType, NetResponseCallback netResponseCallback, String friendClazzName,
                                             String friendSchoolName, List<String> friendRole) {
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        // The cast keeps only the low 32 bits of friendId, so 2147483648 arrives as -2147483648.
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(requestType);
        scanningAssociatedBean.setUserName(userName);
        scanningAssociatedBean.setFriendName(friendName);

        // Roles come from the shared BaseUserInfo singleton; when no user info is stored,
        // userRoles stays unset and the request is still sent.
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        scanningAssociatedBean.setFriendClazzName(friendClazzName);
        scanningAssociatedBean.setFriendSchoolName(friendSchoolName);
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRole);

        // This Context-based form goes through PersonalRequest, while the pad form goes through
        // MineRequest.requestByPad.
        PersonalRequest.scanningAssociatedReq(context, scanningAssociatedBean, netResponseCallback);
    }

    @Override
    public void scanningAssociatedReqByPad(Context context, String userName, String friendName, long friendId,
                                           int requestType, YDHttpCallBack callBack, String friendClazzName, String
                                                   friendSchoolName, List<String> friendRole) {
        // Fills the same fields as scanningAssociatedReqByPhone; the different setter order does
        // not change the bean, and only the transport and callback type differ.
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(requestType);
        scanningAssociatedBean.setUserName(userName);
        scanningAssociatedBean.setFriendName(friendName);

        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRole);
        scanningAssociatedBean.setFriendClazzName(friendClazzName);
        scanningAssociatedBean.setFriendSchoolName(friendSchoolName);

        MineRequest.requestByPad(scanningAssociatedBean, callBack);
    }

    @Override
    public boolean getFriendDetailedInfo() {
        // Reads the comment list cached under "GET_COMMENT"; the unchecked cast relies on
        // AppConfig returning MyCommentBean elements for that class argument.
        List<MyCommentBean> array = (List<MyCommentBean>) AppConfig.getList("GET_COMMENT", MyCommentBean.class);
        // When Utils.isListEmpty reports the list empty, nothing is written and false is returned.
        if (!Utils.isListEmpty(array)) {
            List<FriendDetailedInfo> temDatas = new ArrayList<>();
            for (MyCommentBean v : array) {
                // Eleven fields are copied one by one; any other MyCommentBean field is not
                // carried into FriendDetailedInfo.
                FriendDetailedInfo info = new FriendDetailedInfo();
                info.setStar(v.getStar());
                info.setCommentId(v.getCommentId());
                info.setType(v.getType());
                info.setContent(v.getContent());
                info.setCreateTime(v.getCreateTime());
                info.setArticleId(v.getArticleId());
                info.setArticleName(v.getArticleName());
                info.setArticleUrl(v.getArticleUrl());
                info.setArticleType(v.getArticleType());
                info.setPraiseStatus(v.getPraiseStatus());
                info.setPraiseCount(v.getPraiseCount());
                temDatas.add(info);
            }
            // The converted list is stored under a different key than the source, so three cached
            // comments yield three entries under "GET_OTHER_COMMENT"; true tells the caller this
            // write happened.
            AppConfig.put("GET_OTHER_COMMENT", temDatas);
            return true;
        }
        return false;
    }

    @Override
    public void fabulousComment(Context context, int commentId, int type, FabulousRequestBean requestBean,
                                NetResponseCallback netResponseCallback) {
        // Direct pass-through; the comment id, type and request bean are forwarded unchanged.
        ArticleRequest.fabulousComment(context, commentId, type, requestBean, netResponseCallback);
    }

    @Override
    public void getOtherFriendInfoReqByPad(long id, YDHttpCallBack<FriendListBean> callBack) {
        MineRequest.getOtherFriendInfoReqByPad(new GetOtherFriendInfoReqBean(id), callBack);
    }

    @Override
    public void getSwipOtherFriendInfoReqByPad(long id, int page, int size, YDHttpCallBack<String> callBack) {
        // Builds the same paging DTO as getOtherFriendCommentReq, but sends it without a Context
        // through MineRequest.
        CommentListInPutDTO list = new CommentListInPutDTO();
        list.setPage(page);
        list.setSize(size);
        MineRequest.getFriendCommentListReqByPad(id, list, callBack);
    }

    @Override
    public void fabulousCommentByPad(int commentId, int type, FabulousRequestBean bean, YDHttpCallBack<String>
            callBack) {
        // Pad counterpart of fabulousComment, forwarding the same values without a Context.
        MineRequest.fabulousCommentByPad(commentId, type, bean, callBack);
    }

}
