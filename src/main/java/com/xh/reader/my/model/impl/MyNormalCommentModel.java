/*
 * Serves both IMyCommentModel and IMyNormalCommentModel. The Context-based methods mirror
 * MyCommentModel's list and delete requests through PersonalRequest. The Pad methods send paged
 * comment loads and deletions through MineRequest with YDHttpCallBack results. No fields are kept,
 * and getMyCommentBean here does not touch the AppConfig cache.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.CommentListInPutDTO;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.common.http.response.MineCommentResponse;
import com.xh.reader.my.bean.AssociatedBean;
import com.xh.reader.my.model.IMyCommentModel;
import com.xh.reader.my.model.IMyNormalCommentModel;

public class MyNormalCommentModel implements IMyCommentModel, IMyNormalCommentModel {
    @Override
    public void getCommentListReq(Context context, int pageSize, int pageNumber, int lastId, NetResponseCallback netCallBack) {
        // As in MyCommentModel, only pageNumber is set, as the size, and user id 0 is sent.
        CommentListInPutDTO bean = new CommentListInPutDTO();
        bean.setSize(pageNumber);
        PersonalRequest.getFriendCommentListReq(context, 0, bean, netCallBack);
    }

    @Override
    public void deleteCommentReq(Context context, int articleType, int articleId, NetResponseCallback netCallBack) {
        AssociatedBean bean = new AssociatedBean();
        PersonalRequest.deleteCommentReq(context, articleType, articleId, bean, netCallBack);
    }

    @Override
    public boolean getMyCommentBean() {
        return false;
    }

    @Override
    public void loadCommentFromPad(int page, int pageSize, int lastId, YDHttpCallBack<MineCommentResponse> back) {
        // Here page and pageSize map to page and size by name, so loadCommentFromPad(1, 20, x, cb)
        // sends page 1 and size 20. lastId is not placed in the bean.
        CommentListInPutDTO bean = new CommentListInPutDTO();
        bean.setSize(pageSize);
        bean.setPage(page);
        MineRequest.loadCommentFromPad(bean, back);
    }

    @Override
    public void deleteCommentReqByPad(int articleType, int articleId, YDHttpCallBack<String> httpCallBack) {
        // An empty AssociatedBean is sent with the article type and id, matching the Context-based
        // delete.
        AssociatedBean bean = new AssociatedBean();
        MineRequest.deleteCommentReqByPad(articleType, articleId, bean, httpCallBack);
    }
}
