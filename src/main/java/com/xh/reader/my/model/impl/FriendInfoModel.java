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
import com.xh.reader.my.model.IFriendInfoModel;
import com.xh.reader.read.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds friend requests for the phone form (PersonalRequest) and the pad form (MineRequest).
 * Every add, agree and refuse request narrows friendId to int, so ids must fit in an int; a larger
 * value keeps only its low 32 bits.
 */
public class FriendInfoModel implements IFriendInfoModel {

    @Override
    public void getOtherFriendInfoReq(Context context, long userId,
                                      NetResponseCallback responseCallback) {
        // Only the target user id goes into the request bean.
        GetOtherFriendInfoReqBean infoReqBean = new GetOtherFriendInfoReqBean(
                userId);
        PersonalRequest.getOtherFriendInfoReq(context, infoReqBean,
                responseCallback);
    }

    @Override
    public void getOtherFriendCommentReq(Context context, long userId,
                                         int page, int size, long currentLoginUserId,
                                         NetResponseCallback finishCallBack) {
        // Paging and the viewer's own id go in the DTO; the viewed userId is passed separately.
        CommentListInPutDTO commentListInPutDTO = new CommentListInPutDTO();
        commentListInPutDTO.setPage(page);
        commentListInPutDTO.setSize(size);
        commentListInPutDTO.setCurrentLoginUserId(currentLoginUserId);
        PersonalRequest.getFriendCommentListReq(context, userId,
                commentListInPutDTO, finishCallBack);
    }

    //删除好友
    @Override
    public void deleteFriendReq(Context context, long friendId, NetResponseCallback finishCallBack) {
        // An empty AssociatedBean is sent; only friendId identifies the friend.
        PersonalRequest.deleteFriendReq(context, friendId, new AssociatedBean(), finishCallBack);
    }

    /*=====好友扫码====*/
    @Override
    public void addFriendReqByPhone(Context context, String userName, String friendName, long friendId, int requestType, NetResponseCallback finishCallBack, String className, String schoolName,
                                    List<String> friendRoles) {
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        // User info may be null when it is not loaded. Then userRoles stays unset, but the request
        // is still sent.
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances()
                .getUserInfoDTO();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(requestType);
        scanningAssociatedBean.setUserName(userName);
        scanningAssociatedBean.setFriendName(friendName);
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        // friendRoles is forwarded as given, with no null check.
        scanningAssociatedBean.setFriendRoles(friendRoles);
        scanningAssociatedBean.setFriendClazzName(className);
        scanningAssociatedBean.setFriendSchoolName(schoolName);
        PersonalRequest.scanningAssociatedReq(context,
                scanningAssociatedBean, finishCallBack);
    }

    /**
     * Builds the same bean as addFriendReqByPhone, field for field. Keep the two in step when
     * adding fields.
     */
    @Override
    public void addFriendReqByPad(Context context, String userName, String friendName, long friendId, int requestType, YDHttpCallBack<BaseResponse> finishCallBack, String className, String schoolName,
                                    List<String> friendRoles) {
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances()
                .getUserInfoDTO();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(requestType);
        scanningAssociatedBean.setUserName(userName);
        scanningAssociatedBean.setFriendName(friendName);
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);
        scanningAssociatedBean.setFriendClazzName(className);
        scanningAssociatedBean.setFriendSchoolName(schoolName);
        MineRequest.addReadFriendsByPad(scanningAssociatedBean, finishCallBack);
    }

    /*=====3>拒绝添加====*/
    @Override
    public void refusedFriendReq(Context context, String userName, String friendName, long friendId, int requestType, NetResponseCallback finishCallBack, String className, String schoolName,
                                 List<String> friendRoles) {
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances()
                .getUserInfoDTO();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(requestType);
        scanningAssociatedBean.setUserName(userName);
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);
        PersonalRequest.refusedFriendReq(context,
                scanningAssociatedBean, finishCallBack);
    }

    /*=====2>同意添加====*/
    @Override
    public void agreedFriendReq(Context context, String userName, String friendName, long friendId, int requestType,
                                NetResponseCallback finishCallBack, String className, String schoolName,
                                List<String> friendRoles) {
        // Sets the same fields as addFriendReqByPhone but sends them to the agree endpoint.
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(requestType);
        scanningAssociatedBean.setUserName(userName);
        scanningAssociatedBean.setFriendName(friendName);
        scanningAssociatedBean.setFriendClazzName(className);
        scanningAssociatedBean.setFriendSchoolName(schoolName);
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);
        PersonalRequest.agreedFriendReq(context,
                scanningAssociatedBean, finishCallBack);
    }

    /**
     * Converts the cached GET_COMMENT list into FriendDetailedInfo items and stores them under
     * GET_OTHER_COMMENT. Returns true only when that list has entries; when it is null or empty,
     * nothing is stored and the result is false.
     */
    @Override
    public boolean getFriendDetailedInfo() {
        List<MyCommentBean> myCommentBeanList = AppConfig.getList(
                "GET_COMMENT", MyCommentBean.class);
        List<FriendDetailedInfo> friendDetailedInfoList = new ArrayList<FriendDetailedInfo>();
        if (!Utils.isListEmpty(myCommentBeanList)) {
            // Each field is copied by hand, so a field added to both beans must be added here too
            // or it is lost.
            for (MyCommentBean temp : myCommentBeanList) {
                FriendDetailedInfo item = new FriendDetailedInfo();
                item.setStar(temp.getStar());
                item.setCommentId(temp.getCommentId());
                item.setType(temp.getType());
                item.setContent(temp.getContent());
                item.setCreateTime(temp.getCreateTime());
                item.setArticleId(temp.getArticleId());
                item.setArticleName(temp.getArticleName());
                item.setArticleUrl(temp.getArticleUrl());
                item.setArticleType(temp.getArticleType());
                item.setPraiseCount(temp.getPraiseCount());
                item.setRoles(temp.getRoles());
                item.setPraiseStatus(temp.getPraiseStatus());
                friendDetailedInfoList.add(item);
            }
            // Stored only after the loop has built the whole list, so a partial list is never
            // saved.
            AppConfig.put("GET_OTHER_COMMENT", friendDetailedInfoList);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void agreedFriendByPad(Context context, String userName, String friendName, long friendId, int requestType, YDHttpCallBack<String> finishCallBack,
                                        String className, String schoolName, List<String> friendRoles) {
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        scanningAssociatedBean.setFriendId((int) friendId);
        scanningAssociatedBean.setRequestType(requestType);
        scanningAssociatedBean.setUserName(userName);
        scanningAssociatedBean.setFriendName(friendName);
        // Here className and schoolName are written to the cached user info, not to the request
        // bean. When no user info is loaded, they are dropped.
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
            userInfoDTO.setClassName(className);
            userInfoDTO.setSchoolName(schoolName);
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);
        MineRequest.agreedFriendReqByPad(scanningAssociatedBean, finishCallBack);
    }

    @Override
    public void getOtherFriendInfoReqByPad(Context context, long userId, YDHttpCallBack<FriendListBean> finishCallBack) {
        GetOtherFriendInfoReqBean infoReqBean = new GetOtherFriendInfoReqBean(
                userId);
        MineRequest.getOtherFriendInfoReqByPad(infoReqBean,
                finishCallBack);
    }

    @Override
    public void getOtherFriendCommentReqByPad(long friendId, int page, int size, long currentLoginUserId,
                                               YDHttpCallBack<List<MyCommentBean>> finishCallBack) {
        // Same DTO as getOtherFriendCommentReq; friendId goes to the request separately.
        CommentListInPutDTO commentListInPutDTO = new CommentListInPutDTO();
        commentListInPutDTO.setPage(page);
        commentListInPutDTO.setSize(size);
        commentListInPutDTO.setCurrentLoginUserId(currentLoginUserId);
        MineRequest.getFriendCommentListReqByPadNew(friendId, commentListInPutDTO,
                finishCallBack);
    }

    @Override
    public void deleteFriendReqByPad(long friendId, YDHttpCallBack<String> finishCallBack) {
        // Sends an empty AssociatedBean, as deleteFriendReq does.
        MineRequest.deleteFriendReqByPad(friendId, new AssociatedBean(), finishCallBack);
    }

    @Override
    public void refusedFriendReqByPad(String userName, String friendName, long friendId, int requestType, YDHttpCallBack<String> finishCallBack, String className, String schoolName, List<String> friendRoles) {
        ScanningAssociatedBean scanningAssociatedBean = new ScanningAssociatedBean();
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        scanningAssociatedBean.setFriendId((int) friendId);
        // Unlike the phone refusal, the pad form also sends friendName, className and schoolName.
        scanningAssociatedBean.setFriendClazzName(className);
        scanningAssociatedBean.setFriendSchoolName(schoolName);
        scanningAssociatedBean.setRequestType(requestType);
        scanningAssociatedBean.setUserName(userName);
        scanningAssociatedBean.setFriendName(friendName);
        if (userInfoDTO != null) {
            scanningAssociatedBean.setUserRoles(userInfoDTO.getRoles());
        }
        scanningAssociatedBean.setFriendRoles(friendRoles);

        MineRequest.refusedFriendReqByPad(scanningAssociatedBean, finishCallBack);
    }
}
