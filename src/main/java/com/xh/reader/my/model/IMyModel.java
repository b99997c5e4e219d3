/*
 * Groups account requests: time update, name change, user info, student comment count, notify
 * lookup by request id, and logout. Several come in pairs, one taking a Context and a
 * NetResponseCallback and one taking only a YDHttpCallBack.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.bean.NotifyRemindBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.CommentCountResponse;

public interface IMyModel {
    /**
     * switch中的时间段更新
     *
     * @param context
     * @param callBack
     */
    void updateTime(Context context, NetResponseCallback callBack);

    /**
     * Raw YDHttpCallBack, as with logoutReq, so the delivered type is left to the implementation.
     */
    void updateTime(YDHttpCallBack responseCallback);

    /**
     * @param context
     * @param userName
     * @param callBack
     */
    void modifyTheNameReq(Context context, String userName, NetResponseCallback callBack);



    /**
     * "个人信息" 接口
     *
     * @param context
     * @param callBack
     */
    void getUserInfoReq(Context context, NetResponseCallback callBack);

    void getStudentComment(int studentId, YDHttpCallBack<CommentCountResponse> callBack);

    void notifyRemind(Context context, long requestId, NetResponseCallback callBack);

    void notifyReq(long requestId, YDHttpCallBack<NotifyRemindBean> callBack);

    void logoutReq(YDHttpCallBack responseCallback);

    void logOutReq(Context context, NetResponseCallback callBack);


}
