/*
 * Wraps the network calls for a class's students. Two calls build request beans and delegate to
 * PersonalRequest with a NetResponseCallback. Three build REST paths, send them through
 * HTTPRequest, and adapt its success and failure callbacks to a RequestCallback. Every call is
 * asynchronous and returns nothing, so results arrive only through the callback passed in.
 */
package com.xh.reader.myclass.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.http.base.HTTPRequest;
import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.bean.StudentTimeManageBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.common.util.SPUtils;
import com.xh.reader.myclass.bean.GetAllStudentReqBean;
import com.xh.reader.myclass.bean.GetMyClassStudentReqBean;
import com.xh.reader.myclass.bean.LimitStudentCommentBean;
import com.xh.reader.myclass.bean.UserControlBean;
import com.xh.reader.myclass.bean.UserControlRequestBean;
import com.xh.reader.myclass.model.IMyClassListModel;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class MyClassListModel implements IMyClassListModel {
    @Override
    public void getMyClassListReq(Context context, long classId, NetResponseCallback netResponseCallback) {
        GetMyClassStudentReqBean getMyClassStudentReqBean=new GetMyClassStudentReqBean();
        // The class id travels as a string in this bean, so 7 becomes "7".
        getMyClassStudentReqBean.setsClassId(String.valueOf(classId));
        getMyClassStudentReqBean.setiAppCode(XHApplication.getXHApplication().getC());
        PersonalRequest.getMyclassStudentReq(context,getMyClassStudentReqBean,netResponseCallback);
    }

    @Override
    public void getAllStudents(Context context, NetResponseCallback netResponseCallback) {
        GetAllStudentReqBean reqBean=new GetAllStudentReqBean();
        // The teacher id comes from the "USER_ID" shared-preferences entry; when it was never
        // saved, the request carries 0.
        reqBean.setiTchId(SPUtils.getSP("USER_ID").getInt("USER_ID",0));
        reqBean.setiAppCode(XHApplication.getXHApplication().getC());
        PersonalRequest.getAllStudentsReq(context,reqBean,netResponseCallback);
    }

    @Override
    public void limitStudentTalk(LimitStudentCommentBean limitStudentCommentBean, final RequestCallback<String> stringRequestCallback) {
        // Locale.ROOT keeps the digits ASCII whatever the device locale is. The path holds the
        // signed-in user's id and the ban length, so user 42 with forbidDay 3 gives
        // /api/v2/users/42/limits/3, while the affected students are sent only in the params.
        String method = String.format(Locale.ROOT,"/api/v2/users/%d/limits/%d",
                BaseUserInfo.getInstances().getUserId(), limitStudentCommentBean.getForbidDay());
        HTTPRequest.Companion.of(method, HTTPRequest.RequestMethod.PUT)
                .setParams(limitStudentCommentBean)
                .sendRequest(new HTTPRequest.ICallback() {
                    @Override
                    public void onSuccess(@Nullable String it) {
                        stringRequestCallback.callbackSuccess(it);
                    }

                    @Override
                    public void onFailed(int i, @Nullable String s, @Nullable String s1) {
                        // s is repeated as the fourth argument, the same slot that timeManagement
                        // fills with a fixed message.
                        stringRequestCallback.callbackFail(i,s,s1,s);
                    }
                });
    }

    @Override
    public void timeManagement(StudentTimeManageBean studentTimeManageBean, final RequestCallback<String> requestCallback) {
        String method = String.format(Locale.ROOT,"/api/v1/users/%d/limits/power", BaseUserInfo.getInstances().getUserId());
        HTTPRequest.Companion.of(method, HTTPRequest.RequestMethod.PUT)
                .setParams(studentTimeManageBean)
                .sendRequest(new HTTPRequest.ICallback() {
                    @Override
                    public void onSuccess(@Nullable String it) {
                        requestCallback.callbackSuccess(it);
                    }

                    @Override
                    public void onFailed(int i, @Nullable String s, @Nullable String s1) {
                        // The fourth argument here is a fixed text rather than the server's s, so
                        // callers see the same message for every failure of this call.
                        requestCallback.callbackFail(i,s,s1,"操作失败");
                    }
                });
    }

    @Override
    public void getReadTimeAndNoTalkDays(List<Integer> userIdList, final RequestCallback<List<UserControlBean>> listRequestCallback) {
        // The ids are wrapped in UserControlRequestBean and POSTed; an empty list is sent as it
        // is.
        HTTPRequest.Companion.of("/api/v1/users/control/list",HTTPRequest.RequestMethod.POST)
                .setParams(new UserControlRequestBean(userIdList))
                .sendRequest(new HTTPRequest.ICallback() {
                    @Override
                    public void onSuccess(@Nullable String it) {
                        // A null body triggers neither callbackSuccess nor callbackFail, so the
                        // caller hears nothing back.
                        if (it != null){
                            // The body is parsed as a JSON array, and the TypeToken keeps the
                            // List<UserControlBean> element type that erasure would otherwise
                            // drop. Malformed JSON makes Gson throw inside this callback.
                            List<UserControlBean> list = new Gson().fromJson(it, new TypeToken<List<UserControlBean>>(){}.getType());
                            listRequestCallback.callbackSuccess(list);
                        }
                    }

                    @Override
                    public void onFailed(int i, @Nullable String s, @Nullable String s1) {
                        listRequestCallback.callbackFail(i,s,s1,s);
                    }
                });
    }

}
