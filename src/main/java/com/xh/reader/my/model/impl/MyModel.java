/*
 * Forwards account actions for the current user to the request helpers: renaming, fetching user
 * info, updating a time record, logging out, reading reminders and reading comment counts.
 * Context-based methods go through PersonalRequest with a NetResponseCallback, and the others go
 * through MineRequest with a YDHttpCallBack. There are two updateTime overloads, one for each
 * form.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.bean.NotifyRemindBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.common.http.response.CommentCountResponse;
import com.xh.reader.my.bean.ChangeUserNameReqBean;
import com.xh.reader.my.model.IMyModel;

public class MyModel implements IMyModel {


    @Override
    public void modifyTheNameReq(Context context, String name, NetResponseCallback netCallBack) {
        // The new name goes into a ChangeUserNameReqBean exactly as given; nothing here trims it
        // or checks its length.
        ChangeUserNameReqBean bean = new ChangeUserNameReqBean();
        bean.setUserName(name);
        PersonalRequest.modifyTheNameReq(context, bean, netCallBack);
    }

    @Override
    public void getUserInfoReq(Context context, NetResponseCallback netCallBack) {
        // Passes 0 as the user id argument instead of taking one from the caller.
        PersonalRequest.getUser(context, 0, netCallBack);
    }

    @Override
    public void updateTime(Context context, NetResponseCallback netCallBack) {
        PersonalRequest.updateTime(context, netCallBack);
    }

    @Override
    public void logOutReq(Context context, NetResponseCallback netCallBack) {
        PersonalRequest.logOutReq(context, netCallBack);
    }

    @Override
    public void notifyRemind(Context context, long useId, NetResponseCallback netCallBack) {
        PersonalRequest.notifyRemind(context, useId, netCallBack);
    }

    @Override
    public void notifyReq(long useId, YDHttpCallBack<NotifyRemindBean> back) {
        MineRequest.notifyRequest(useId, back);
    }

    @Override
    public void logoutReq(YDHttpCallBack back) {
        // Passes false as the second argument to MineRequest.logoutReq; the Context-based
        // logOutReq above takes no such flag.
        MineRequest.logoutReq(back, false);
    }

    @Override
    public void updateTime(YDHttpCallBack back) {
        MineRequest.updateTime(back);
    }

    @Override
    public void getStudentComment(int id, YDHttpCallBack<CommentCountResponse> back) {
        // The id is passed through unchanged, and the result arrives as a CommentCountResponse.
        MineRequest.getCommentCountResponse(id, back);
    }

}
