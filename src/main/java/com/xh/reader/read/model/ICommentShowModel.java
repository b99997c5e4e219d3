/*
 * Declares comment operations for an article view: listing, deleting, checking status and saving
 * comments. The Context-based methods report through NetResponseCallback. The pad methods take no
 * Context and return typed results through YDHttpCallBack.
 */
package com.xh.reader.read.model;

import android.content.Context;

import com.xh.common.http.bean.DeleteCommentBean;
import com.xh.common.http.bean.RequestCommentListBean;
import com.xh.common.http.bean.SaveCommentBean;
import com.xh.common.http.bean.SubmitCommentResBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.read.bean.BaseResponse;

public interface ICommentShowModel {

    /**
     * 加载文章评论List
     */
    void loadCommentList(Context context, RequestCommentListBean bean, NetResponseCallback callback);

    /**
     * 删除评论
     */
    void deleteComment(Context context, DeleteCommentBean bean, NetResponseCallback callback);

    /**
     * 查看评论状态
     */
    void readCommentStatus(Context context, int id, NetResponseCallback callback);

    /**
     * 提交评论
     */
    void saveComment(Context context, SaveCommentBean bean, int articleId, NetResponseCallback callback);

    /**
     * 提交评论 pad
     * @param bean
     * @param articleId
     * @param resultCallback
     */
    void saveCommentByPad(SaveCommentBean bean, int articleId, YDHttpCallBack<SubmitCommentResBean> resultCallback);

    /**
     * Takes the same id as readCommentStatus but no Context, and reports a BaseResponse through
     * the typed callback.
     */
    void readCommentStatusByPad(int id, YDHttpCallBack<BaseResponse> resultCallback);
}
