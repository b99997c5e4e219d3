/*
 * Serves another user's profile page: fetching their info and comments, agreeing to or refusing a
 * friend request, and cancelling an association. Each network method has a Context version using
 * PersonalRequest with a NetResponseCallback and a ByPad twin using MineRequest with a
 * YDHttpCallBack, and both build the same request beans. The agree and refuse methods attach the
 * logged-in user's roles from BaseUserInfo when they are cached. getFriendDetailedInfo uses only
 * AppConfig: it reads the list stored under "GET_COMMENT" and writes a converted copy under
 * "GET_OTHER_COMMENT". It returns false until that first list has been stored.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.CommentListInPutDTO;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.common.util.Utils;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.AssociatedBean;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.bean.GetOtherFriendInfoReqBean;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.bean.ScanningAssociatedBean;
import com.xh.reader.my.model.IReadRelatedInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ReadRelatedInfoModel implements IReadRelatedInfoModel {

    @Override
    public void getOtherFriendInfoReq(Context mContext, long userId, NetResponseCallback callback) {
        // userId stays a long inside GetOtherFriendInfoReqBean.
        PersonalRequest.getOtherFriendInfoReq(mContext, new GetOtherFriendInfoReqBean(userId), callback);
    }

    @Override
    public void getOtherFriendCommentReq(Context mContext, long userId, int page, int size, NetResponseCallback callback) {
        // Only page and size go into the bean; userId is passed to getFriendCommentListReq as a
        // separate argument.
        CommentListInPutDTO reqBean = new CommentListInPutDTO();
        reqBean.setPage(page);

        reqBean.setSize(size);
        PersonalRequest.getFriendCommentListReq(mContext, userId, reqBean, callback);
    }

    @Override
    public void refusedFriendReq(Context mContext, String selfUserName, String friendUserName, long friendId, int attestation, NetResponseCallback callback, List<String> friendRoles) {
        // attestation is stored as requestType. The friend's class and school names are not set
        // here, unlike in the ByPad agree method.
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(attestation);
        scanningAssociatedBean.setUserName(selfUserName);
        scanningAssociatedBean.setFriendName(friendUserName);
        // Roles are added only when a UserInfoDTO is cached; otherwise userRoles stays unset.
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);
        PersonalRequest.refusedFriendReq(mContext,scanningAssociatedBean,callback);
    }

    @Override
    public void agreedFriendReq(Context mContext, String selfUserName, String friendUserName, long friendId, int attestation, NetResponseCallback callback, List<String> friendRoles) {
        // Builds the same bean as refusedFriendReq and differs only in calling agreedFriendReq, so
        // class and school names are left out here as well.
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(attestation);
        scanningAssociatedBean.setUserName(selfUserName);
        scanningAssociatedBean.setFriendName(friendUserName);
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);
        PersonalRequest.agreedFriendReq(mContext,scanningAssociatedBean,callback);
    }

    @Override
    public void cancelAssociated(Context mContext, boolean isRead, long userId, NetResponseCallback callback) {
        // A fresh, empty AssociatedBean is sent, with the isRead flag and the user id passed
        // alongside it.
        PersonalRequest.cancelAssociated(isRead, mContext, userId, new AssociatedBean(), callback);
    }

    @Override
    public boolean getFriendDetailedInfo() {
        // Converts the cached comment list into FriendDetailedInfo entries, stores them and
        // returns true. When Utils.isListEmpty reports the cache empty, it writes nothing and
        // returns false.
        List<MyCommentBean> currentCacheList;
        currentCacheList =
                AppConfig.getList("GET_COMMENT", MyCommentBean.class);
        List<FriendDetailedInfo> friendDetailedInfoList = new ArrayList<>();
        if (!Utils.isListEmpty(currentCacheList)) {
            // Only the eleven fields set below reach each FriendDetailedInfo, and the entries keep
            // the cache order.
            for (MyCommentBean cache : currentCacheList) {
                FriendDetailedInfo info = new FriendDetailedInfo();
                info.setStar(cache.getStar());
                info.setCommentId(cache.getCommentId());
                info.setType(cache.getType());
                info.setContent(cache.getContent());
                info.setCreateTime(cache.getCreateTime());
                info.setArticleId(cache.getArticleId());
                info.setArticleName(cache.getArticleName());
                info.setArticleUrl(cache.getArticleUrl());
                info.setArticleType(cache.getArticleType());
                info.setPraiseCount(cache.getPraiseCount());
                info.setPraiseStatus(cache.getPraiseStatus());
                friendDetailedInfoList.add(info);
            }
            // The store happens only after every entry is converted, so the saved list matches the
            // source entry for entry.
            AppConfig.put("GET_OTHER_COMMENT", friendDetailedInfoList);//存入了本地
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void getOtherFriendInfoReqByPad(long userId, YDHttpCallBack<FriendListBean> ydHttpCallBack) {
        MineRequest.getOtherFriendInfoReqByPad(new GetOtherFriendInfoReqBean(userId), ydHttpCallBack);
    }

    @Override
    public void agreedFriendReqByPad(String selfUserName, String friendUserName, long friendId, int attestation, String friendClazzName, String friendSchoolName, YDHttpCallBack<String> ydHttpCallBack, List<String> friendRoles) {
        // Unlike agreedFriendReq, this version also sends the friend's class and school names.
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(attestation);
        scanningAssociatedBean.setUserName(selfUserName);
        scanningAssociatedBean.setFriendName(friendUserName);
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);
        scanningAssociatedBean.setFriendClazzName(friendClazzName);
        scanningAssociatedBean.setFriendSchoolName(friendSchoolName);
        MineRequest.agreedFriendReqByPad(scanningAssociatedBean, ydHttpCallBack);
    }

    @Override
    public void refusedFriendReqByPad(String selfUserName, String friendUserName, long friendId, int attestation, YDHttpCallBack<String> ydHttpCallBack, List<String> friendRoles) {
        // Fills the same bean as refusedFriendReq and sends it through MineRequest instead.
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(attestation);
        scanningAssociatedBean.setUserName(selfUserName);
        scanningAssociatedBean.setFriendName(friendUserName);
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);
        MineRequest.refusedFriendReqByPad(scanningAssociatedBean, ydHttpCallBack);
    }

    @Override
    public void cancelAssociatedByPad(boolean isRead, long userId, YDHttpCallBack<String> ydHttpCallBack) {
        // Here the cast passes the user id as an int, while the Context version passes the long
        // unchanged.
        MineRequest.cancelAssociatedByPad(isRead, (int) userId, new AssociatedBean(), ydHttpCallBack);
    }

    @Override
    public void getOtherFriendCommentReqByPad(long userId, int page, int size, YDHttpCallBack<String> ydHttpCallBack) {
        // Fills the same bean as the Context version, and userId again travels beside it as a
        // long.
        CommentListInPutDTO reqBean = new CommentListInPutDTO();
        reqBean.setPage(page);
        reqBean.setSize(size);
        MineRequest.getFriendCommentListReqByPad(userId, reqBean, ydHttpCallBack);
    }
}
