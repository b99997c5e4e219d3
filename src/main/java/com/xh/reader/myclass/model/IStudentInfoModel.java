/*
 * Declares student-level requests keyed by a long studentId: time management, restricting
 * comments, limiting comments for forbidDay days, cancelling a limit and loading student info.
 * Most come as a Context/NetResponseCallback form paired with a ByPad form using YDHttpCallBack;
 * timeManagementReq and restrictCommentReq have no ByPad form.
 */
package com.xh.reader.myclass.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.myclass.bean.TimeManagementReqBean;

public interface IStudentInfoModel {

    void timeManagementReq(Context context, TimeManagementReqBean timeManageBean, NetResponseCallback callback);

    void restrictCommentReq(Context context, long studentId, NetResponseCallback callback);

    void limitStudentCommentAsDay(Context context, int forbidDay, long studentId, NetResponseCallback callback);

    void limitStudentCommentAsDayByPad(int forbidDay, long studentId, @NonNull YDHttpCallBack callback);

    void cancelLimitCommentByPad(long studentId,YDHttpCallBack callback);

    void cancelLimitComment(Context context, long studentId, NetResponseCallback callback);

    void getStudentInfoReq(Context context, long studentId, NetResponseCallback callback);

    /**
     * Typed to UserInfoDTO, while the other ByPad callbacks here are raw.
     */
    void getStudentInfoReqByPad(long studentId,YDHttpCallBack<UserInfoDTO> callBack);
}
