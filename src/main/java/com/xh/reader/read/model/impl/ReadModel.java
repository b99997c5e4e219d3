/*
 * Implements IReadModel. The two channel-list methods forward to ChannelRequest and MineRequest.
 * checkCommentVisiable builds its own GET request with HTTPRequest, putting the school id in both
 * the path and the params. It parses the response body with Gson into CommentViewPermission, hands
 * a non-null result to callbackSuccess and otherwise reports callbackFail with a fixed message.
 */
package com.xh.reader.read.model.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.xh.common.http.base.HTTPRequest;
import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.http.bean.GetChannelListReqBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ChannelRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.read.bean.CommentViewPermission;
import com.xh.reader.read.model.IReadModel;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class ReadModel implements IReadModel {

    /**
     * 获取所有栏目
     */
    public void getChannelListReq(Context context, GetChannelListReqBean httpBean, NetResponseCallback callback) {
        // Context path: ChannelRequest reports all channels through callback.
        ChannelRequest.getChannelsList(context, httpBean, callback);
    }

    @Override
    public void getColumnListResByPad(GetChannelListReqBean bean, YDHttpCallBack<List<ChannelDTO>> resultCallback) {
        // Pad path: MineRequest delivers the channels as a typed ChannelDTO list.
        MineRequest.getColumnList(bean, resultCallback);
    }

    /**
     * 检查当前用户是否有查看评论的权限
     */
    @Override
    public void checkCommentVisiable(int schoolId, RequestCallback<CommentViewPermission> callback) {
        // schoolId fills the path, so 12 gives /api/v1/school/12/comment/view. %d uses ASCII
        // digits whatever the default locale.
        String url = String.format(Locale.ROOT, "/api/v1/school/%d/comment/view", schoolId);
        // sendRequest starts the call, and its outcome comes back only through the anonymous
        // ICallback below.
        HTTPRequest.Companion
                .of(url, HTTPRequest.RequestMethod.GET)
                .putParams("schoolId", schoolId)
                .sendRequest(new HTTPRequest.ICallback() {
                    @Override
                    public void onSuccess(@Nullable String response) {
                        // Each response gets a new Gson instance. A null or empty body yields null
                        // here, while malformed JSON makes fromJson throw before either callback
                        // branch is reached.
                        CommentViewPermission data = new Gson().fromJson(response, CommentViewPermission.class);
                        if (data != null) {
                            callback.callbackSuccess(data);
                        } else {
                            // With null data a toast is shown and the caller's failure callback
                            // is called.
                            CustomToastUtil.showToast("获取评论查看权限失败");
                            // -1 marks the parse failure; no server message is passed, and the url
                            // is the request path built above.
                            callback.callbackFail(-1, null, url, "获取评论查看权限失败");
                        }
                    }

                    @Override
                    public void onFailed(int code, @Nullable String message, @Nullable String url) {
                        // Server or network failures pass their code, message and url straight
                        // through with the same fixed text as the parse failure, but without a
                        // toast.
                        callback.callbackFail(code, message, url, "获取评论查看权限失败");
                    }
                });
    }
}
