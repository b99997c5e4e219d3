/*
 * Implements ILegitimateCommentModel as a stateless pass-through. The Context methods call
 * ArticleRequest and the pad methods call MineRequest, each with the same arguments and callback.
 * The two pad like methods, fabulousCommentFromPad and fabulousCommentByPad, both end in
 * MineRequest.fabulous with their two ints in the order received.
 */
package com.xh.reader.read.model.impl;

import android.content.Context;

import com.xh.common.http.bean.DeleteCommentBean;
import com.xh.common.http.bean.RequestCommentListBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.FabulousRequestBean;
import com.xh.common.http.requests.MineRequest;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.reader.read.model.ILegitimateCommentModel;

public class LegitimateCommentModel implements ILegitimateCommentModel {

    /**
     * 加载文章评论List
     */
    public void loadCommentList(Context context, RequestCommentListBean bean, NetResponseCallback callback) {
        // This method has no @Override but implements the interface method of the same signature,
        // and it uses the same ArticleRequest call as CommentShowModel.
        ArticleRequest.loadArticleCommentList(context, bean, callback);
    }


    @Override
    public void deleteComment(Context context, DeleteCommentBean bean, NetResponseCallback callback) {
        ArticleRequest.deleteComment(context, bean, callback);
    }

    @Override
    public void deleteCommentByPad(DeleteCommentBean bean, YDHttpCallBack<String> resultCallback) {
        // Pad delete: same bean as deleteComment, no Context, and a raw String result.
        MineRequest.deleteCommentByPad(bean, resultCallback);
    }


    @Override
    public void improperComment(Context context, int commentId, NetResponseCallback callback) {
        // Only the comment id is passed on, with the Context and callback.
        ArticleRequest.improperComment(context, commentId, callback);
    }

    @Override
    public void improperCommentByPad(int commentId, YDHttpCallBack<String> resultCallback) {
        // Pad form of improperComment; MineRequest reports a raw String to resultCallback.
        MineRequest.improperCommentByPad(commentId,resultCallback);
    }

    @Override
    public void fabulousComment(Context context, int articleId, int commentId, FabulousRequestBean fabulousRequestBean, NetResponseCallback fabulousComment) {
        // Both ints go to ArticleRequest.fabulousComment in the order received, whatever they are
        // named here.
        ArticleRequest.fabulousComment(context, articleId, commentId, fabulousRequestBean, fabulousComment);
    }

    @Override
    public void fabulousCommentFromPad(int articleId, int commentId, FabulousRequestBean fabulousRequestBean, YDHttpCallBack<String> resultCallback) {
        // Makes the same MineRequest.fabulous call as fabulousCommentByPad, with the arguments in
        // the same order.
        MineRequest.fabulous(articleId,commentId,fabulousRequestBean,resultCallback);
    }

    @Override
    public void loadCommentListByPad(RequestCommentListBean bean, YDHttpCallBack<ArticleCommentListResponse> yDHttpCallBack) {
        // MineRequest produces the typed ArticleCommentListResponse and hands it to
        // yDHttpCallBack.
        MineRequest.loadArticleCommentListByPad(bean,yDHttpCallBack);
    }

    @Override
    public void fabulousCommentByPad(int commentId, int userId, FabulousRequestBean fabulousRequestBean, YDHttpCallBack<String> resultCallback) {
        // Forwards exactly as fabulousCommentFromPad does, so either entry point sends the same
        // request.
        MineRequest.fabulous(commentId,userId,fabulousRequestBean,resultCallback);
    }
}
