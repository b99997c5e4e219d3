/*
 * Loads one page of message notices for the current user through MineRequest, passing along a last
 * date that is stored per user in SharedPreferences.
 */
package com.xh.reader.my.model.impl;

import android.content.SharedPreferences;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MessageNoitceRes;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.util.SPUtils;
import com.xh.reader.my.bean.MessageNotice;
import com.xh.reader.my.model.INewMessageNoticeModel;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class NewMessageNoticeModel implements INewMessageNoticeModel {
    @Override
    public void loadNoticeMessage(int page, YDHttpCallBack<List<MessageNotice>> ydHttpCallBack) {
        // The preferences name depends on the user: id 42 gives "MessageCount42". Inside it the
        // long is read under the fixed key "MessageCount" and is 0 if it was never written.
        String MsgCountKey = "MessageCount" + BaseUserInfo.getInstances().getUserId();
        SharedPreferences messageCount = SPUtils.getSP(MsgCountKey);
        XHLog.e("lastDate", MsgCountKey);
        long lastDate = messageCount.getLong("MessageCount", 0);
        XHLog.e("lastDate", MsgCountKey + "=" + lastDate);
        MessageNoitceRes messageNoitceRes = new MessageNoitceRes();
        messageNoitceRes.setPage(page);
        // Page size is fixed at 10; only the page number comes from the caller.
        messageNoitceRes.setPageSize(10);
        messageNoitceRes.setLastDate(lastDate);
        MineRequest.loadNoticeMessage(messageNoitceRes, ydHttpCallBack);
    }

}
