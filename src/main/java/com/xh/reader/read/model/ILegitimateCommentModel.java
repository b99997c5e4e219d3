/*
 * Declares the model for the regular comment list: paged loading, deletion, likes and marking a
 * comment improper. Most operations come in two forms. One takes a Context and reports through
 * NetResponseCallback; the other omits the Context and uses a YDHttpCallBack.
 */
package com.xh.reader.read.model;

import android.content.Context;

import com.xh.common.http.bean.DeleteCommentBean;
import com.xh.common.http.bean.RequestCommentListBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.reader.read.bean.ArticleCommentListResponse;

public interface ILegitimateCommentModel {

    /**
     * 加载文章评论分页List
     */
    void loadCommentList(Context context, RequestCommentListBean bean, NetResponseCallback callback);

    /**
     * 删除评论
     */
    void deleteComment(Context context, DeleteCommentBean bean, NetResponseCallback callback);

    /**
     * 评论点赞
     */
    void fabulousComment(Context context, int commentId, int userId, FabulousRequestBean fabulousRequestBean, NetResponseCallback fabulousComment);

    /**
     * 评论点赞 pad
     */
    void fabulousCommentFromPad(int commentId, int userId, FabulousRequestBean fabulousRequestBean,  YDHttpCallBack<String> resultCallback);

    /**
     * Pad form of loadCommentList; the result arrives already typed as ArticleCommentListResponse.
     */
    void loadCommentListByPad(RequestCommentListBean bean, YDHttpCallBack<ArticleCommentListResponse> yDHttpCallBack);

    /**
     * Takes the same arguments as fabulousCommentFromPad and also reports a raw String result.
     */
    void fabulousCommentByPad(int commentId, int userId, FabulousRequestBean fabulousRequestBean, YDHttpCallBack<String> resultCallback);

    /**
     * Marks the given comment improper without a Context; the response is delivered as a String.
     */
    void improperCommentByPad(int commentId, YDHttpCallBack<String> resultCallback);

    /**
     * Uses the same DeleteCommentBean as deleteComment but needs no Context.
     */
    void deleteCommentByPad(DeleteCommentBean bean, YDHttpCallBack<String> resultCallback);

    /**
     * 不当评论
     */
    void improperComment(Context context, int commentId, NetResponseCallback callback);
}
