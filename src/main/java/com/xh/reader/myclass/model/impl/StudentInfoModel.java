/*
 * Handles one student's profile, comment bans and time settings. The Context-based methods
 * delegate to PersonalRequest with a NetResponseCallback. The ByPad methods use MineRequest or,
 * for a timed ban, send a PUT through HTTPRequest and relay its result to a YDHttpCallBack. Both
 * ban builders fill the same LimitStudentCommentBean: a one-element id list, the ban length in
 * days and, when it is known, the teacher's name.
 */
package com.xh.reader.myclass.model.impl;

import android.content.Context;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.base.HTTPRequest;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.myclass.bean.LimitStudentCommentBean;
import com.xh.reader.myclass.bean.RestrictCommentReqBean;
import com.xh.reader.myclass.bean.TimeManagementReqBean;
import com.xh.reader.myclass.model.IStudentInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class StudentInfoModel implements IStudentInfoModel {
    @Override
    public void getStudentInfoReq(Context context, long studentId, NetResponseCallback netResponseCallback) {
        PersonalRequest.getUser(context,studentId,netResponseCallback);
    }

    @Override
    public void restrictCommentReq(Context context, long userId, NetResponseCallback netResponseCallback) {
        // Only the user id goes into the restrict request; no duration is attached, unlike
        // limitStudentCommentAsDay.
        RestrictCommentReqBean restrictCommentReqBean=new RestrictCommentReqBean(userId);
        PersonalRequest.restrictCommentReq(context,restrictCommentReqBean,netResponseCallback);
    }

    @Override
    public void timeManagementReq(Context context, TimeManagementReqBean freeTimeManagementReqBean, NetResponseCallback netResponseCallback) {
        // The time request bean is forwarded exactly as the caller built it; nothing is added
        // here.
        PersonalRequest.timeManagementReq(context,freeTimeManagementReqBean, netResponseCallback);
    }

    @Override
    public void limitStudentCommentAsDay(Context context,int day, long userId, NetResponseCallback netResponseCallback) {
        LimitStudentCommentBean limitStudentCommentBean=new LimitStudentCommentBean();
        List<Integer> userIdList=new ArrayList<>();
        // The bean holds Integer ids, so the long id is narrowed with an int cast, and ids beyond
        // the int range would wrap.
        userIdList.add((int) userId);
        limitStudentCommentBean.setUserIdList(userIdList);
        limitStudentCommentBean.setForbidDay(day);
        UserInfoDTO userInfoDTO=BaseUserInfo.getInstances().getUserInfoDTO();
        // With no cached user info, the teacher name is left unset and the request still goes out.
        if (userInfoDTO!=null) {
            limitStudentCommentBean.setTeacherName(userInfoDTO.getName());
        }
        PersonalRequest.limitStudentCommentAsDay(context,limitStudentCommentBean,netResponseCallback);
    }

    @Override
    public void cancelLimitComment(Context context, long userId, NetResponseCallback netResponseCallback) {
        PersonalRequest.cancelLimitComment(context,userId,netResponseCallback);
    }

    @Override
    public void cancelLimitCommentByPad(long userId, YDHttpCallBack ydHttpCallBack) {
        MineRequest.cancelLimitComment(userId,ydHttpCallBack);
    }

    @Override
    public void limitStudentCommentAsDayByPad(int day, long userId, YDHttpCallBack ydHttpCallBack) {
        LimitStudentCommentBean limitStudentCommentBean=new LimitStudentCommentBean();
        List<Integer> userIdList=new ArrayList<>();
        userIdList.add((int) userId);
        limitStudentCommentBean.setUserIdList(userIdList);
        limitStudentCommentBean.setForbidDay(day);
        UserInfoDTO userInfoDTO=BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO!=null) {
            limitStudentCommentBean.setTeacherName(userInfoDTO.getName());
        }

        // Uses the same path shape as MyClassListModel.limitStudentTalk, the signed-in user's id
        // followed by the forbid day, so user 42 with a 7-day ban gives /api/v2/users/42/limits/7.
        String method = String.format(Locale.ROOT,"/api/v2/users/%d/limits/%d", BaseUserInfo.getInstances().getUserId(), limitStudentCommentBean.getForbidDay());
        HTTPRequest.Companion.of(method, HTTPRequest.RequestMethod.PUT)
                .setParams(limitStudentCommentBean)
                .sendRequest(new HTTPRequest.ICallback() {
                    @Override
                    public void onSuccess(@Nullable String it) {
                        // The raw body, possibly null, is handed to netSuccess without parsing.
                        ydHttpCallBack.netSuccess(it);
                    }

                    @Override
                    public void onFailed(int i, @Nullable String s, @Nullable String s1) {
                        // s goes into both the second and the fourth slots of netFailure.
                        ydHttpCallBack.netFailure(i,s,s1,s);
                    }
                });
    }

    @Override
    public void getStudentInfoReqByPad(long studentId, YDHttpCallBack<UserInfoDTO> ydHttpCallBack) {
        MineRequest.getUserByPad(studentId,ydHttpCallBack);
    }
}
