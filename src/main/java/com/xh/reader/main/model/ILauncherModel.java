/*
 * Declares the launch screen's server calls: channel list, user info, reading-time limit and a
 * teacher's student list. All but the student list also come in a second form that takes no
 * Context and reports through a typed YDHttpCallBack instead of a NetResponseCallback.
 */
package com.xh.reader.main.model;

import android.content.Context;

import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.http.bean.GetChannelListReqBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.bean.daobean.UserInfoDTO;

import java.util.List;

/**
 * 功能描述： 启动界面数据层
 */

public interface ILauncherModel {

    void getChannelListReq(Context mContext, GetChannelListReqBean bean,NetResponseCallback callback);
    void getUserInfo(Context mContext,NetResponseCallback callback);
    void readTimeLimit(Context mContext, NetResponseCallback callback);
    void getStudentListByTeacher(Context mContext, NetResponseCallback netResponseCallback);

    void getUserInfo(YDHttpCallBack<UserInfoDTO> httpCallBack);

    void readTimeLimitByPad(YDHttpCallBack<UserAlreadyReadTimerResponse> httpCallBack);

    void getChannelListReqByPad(GetChannelListReqBean bean, YDHttpCallBack<List<ChannelDTO>> httpCallBack);
}
