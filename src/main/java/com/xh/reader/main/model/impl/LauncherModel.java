/*
 * Implements the launch screen's data calls by passing each one to a static request helper,
 * without touching the results. The Context-based methods use ArticleRequest, LoginRequest and
 * ChannelRequest with a NetResponseCallback, while the typed YDHttpCallBack methods all go through
 * MineRequest. The two getUserInfo overloads build the same request from the application's C, M
 * and S values and differ only in helper and callback.
 */
package com.xh.reader.main.model.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.XHApplication;
import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.http.bean.GetChannelListReqBean;
import com.xh.common.http.bean.GetStudentListBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.ChannelRequest;
import com.xh.common.http.requests.LoginRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.login.bean.RequestUserInfoBean;
import com.xh.reader.main.model.ILauncherModel;

import java.util.List;

/**
 * 功能描述： 启动界面数据层实现
 */

public class LauncherModel implements ILauncherModel {

    @Override
    public void readTimeLimit(Context mContext, NetResponseCallback callback) {
        ArticleRequest.readTimeLimit(mContext, callback);
    }

    @Override
    @Deprecated
    public void getStudentListByTeacher(Context mContext, NetResponseCallback netResponseCallback) {
        // AppConfig gives -1 when school_id is absent, and nothing here checks it, so a missing id
        // is sent in the request as -1.
        int iSchoolId=AppConfig.get("school_id", Integer.valueOf(-1)).intValue();
        LoginRequest.getStudentListByTeacher(mContext,
                new GetStudentListBean(iSchoolId),
                netResponseCallback);
    }

    @Override
    public void getChannelListReq(Context mContext, GetChannelListReqBean bean, NetResponseCallback callback) {
        ChannelRequest.getChannelsList(mContext, bean, callback);
    }

    @Override
    public void getUserInfo(Context context, NetResponseCallback netResponseCallback) {
        // C, M and S are read from the XHApplication singleton at call time, so each request
        // carries whatever values the application holds at that moment.
        RequestUserInfoBean requestUpteBean = new RequestUserInfoBean();
        requestUpteBean.setC(XHApplication.getXHApplication().getC());
        requestUpteBean.setM(XHApplication.getXHApplication().getM());
        requestUpteBean.setS(XHApplication.getXHApplication().getS());
        ChannelRequest.getUserInfo(context, requestUpteBean, netResponseCallback);
    }

    @Override
    public void getUserInfo(YDHttpCallBack<UserInfoDTO> httpCallBack) {
        RequestUserInfoBean requestUpteBean = new RequestUserInfoBean();
        requestUpteBean.setC(XHApplication.getXHApplication().getC());
        requestUpteBean.setM(XHApplication.getXHApplication().getM());
        requestUpteBean.setS(XHApplication.getXHApplication().getS());
        MineRequest.getUserInfo(requestUpteBean,httpCallBack);
    }

    @Override
    public void readTimeLimitByPad(YDHttpCallBack<UserAlreadyReadTimerResponse> httpCallBack) {
        MineRequest.readTimeLimit(httpCallBack);
    }

    /**
     * The Context-free channel list goes to MineRequest.getColumnList rather than ChannelRequest,
     * with the bean passed on unchanged.
     */
    @Override
    public void getChannelListReqByPad(GetChannelListReqBean bean, YDHttpCallBack<List<ChannelDTO>> httpCallBack) {
        MineRequest.getColumnList(bean,httpCallBack);
    }
}
