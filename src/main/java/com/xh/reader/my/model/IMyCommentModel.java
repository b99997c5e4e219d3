package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;

public interface IMyCommentModel {

    /**
     * Pages by page and size, with no lastId, unlike the remind lists.
     */
    void getCommentListReq(Context context, int page, int size, int type, NetResponseCallback callBack);

    /**
     * 删除评论
     *
     * @param context
     * @param commentId 评论id
     * @param position
     * @param callBack
     */
    void deleteCommentReq(Context context, int commentId, int position, NetResponseCallback callBack);

    /**
     * Returns a flag only. It makes no request.
     */
    boolean getMyCommentBean();
}
