/*
 * Implements ICommentShowModel as a thin stateless delegate. The Context-based methods forward to
 * ArticleRequest and the pad methods forward to MineRequest, passing every argument and callback
 * through unchanged. Results and errors reach the caller only through the callback it supplied.
 */
package com.xh.reader.read.model.impl;

import android.content.Context;

import com.xh.common.http.bean.DeleteCommentBean;
import com.xh.common.http.bean.RequestCommentListBean;
import com.xh.common.http.bean.SaveCommentBean;
import com.xh.common.http.bean.SubmitCommentResBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.reader.read.bean.BaseResponse;
import com.xh.reader.read.model.ICommentShowModel;

public class CommentShowModel implements ICommentShowModel {

    /**
     * 加载文章评论List
     */
    public void loadCommentList(Context context, RequestCommentListBean bean, NetResponseCallback callback) {
        // This method has no @Override but still implements the interface method with the same
        // signature.
        ArticleRequest.loadArticleCommentList(context, bean, callback);
    }


    @Override
    public void deleteComment(Context context, DeleteCommentBean bean, NetResponseCallback callback) {
        // The delete bean goes to ArticleRequest as is, and the outcome arrives through callback.
        ArticleRequest.deleteComment(context, bean, callback);
    }


    @Override
    public void readCommentStatus(Context context, int id, NetResponseCallback callback) {
        // id is handed on untouched, and ArticleRequest.readCommentStatus decides how it is used.
        ArticleRequest.readCommentStatus(context, id, callback);
    }


    @Override
    public void saveComment(Context context, SaveCommentBean bean, int articleId, NetResponseCallback callback) {
        // articleId is passed alongside the bean rather than read from it.
        ArticleRequest.saveComment(context, bean, articleId, callback);
    }

    @Override
    public void saveCommentByPad(SaveCommentBean bean, int articleId, YDHttpCallBack<SubmitCommentResBean> resultCallback) {
        // Pad path: no Context is needed, and the typed SubmitCommentResBean reaches
        // resultCallback.
        MineRequest.saveCommentByPad(bean,articleId,resultCallback);
    }

    @Override
    public void readCommentStatusByPad(int id, YDHttpCallBack<BaseResponse> resultCallback) {
        // Pad path for the status check; MineRequest delivers a BaseResponse to resultCallback.
        MineRequest.readCommentStatusByPad(id,resultCallback);
    }
}
