/*
 * Backs the article reading screen by passing each request to a static request helper; apart from
 * one reactive call, it returns nothing itself. Phone-style methods take a Context and a
 * NetResponseCallback and go through ArticleRequest. The ByPad methods take no Context, use a
 * typed YDHttpCallBack and go through MineRequest. The class has no fields, so each call depends
 * only on its arguments.
 */
package com.xh.reader.read.model.impl;

import android.content.Context;

import com.xh.common.http.api.ArticleApi;
import com.xh.common.http.bean.CancelCollectionBean;
import com.xh.common.http.bean.GetShareDetailReqBean;
import com.xh.common.http.bean.RequestArticleCollectionBean;
import com.xh.common.http.bean.SaveCommentBean;
import com.xh.common.http.bean.SubmitCommentResBean;
import com.xh.common.http.bean.ToThankBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.bean.BaseResponse;
import com.xh.reader.read.bean.UserLeaveReadBean;
import com.xh.reader.read.model.IReadPictureModel;

import io.reactivex.Single;

public class ReadPictureModel implements IReadPictureModel {

    @Override
    public void loadArticleInformation(Context context, GetShareDetailReqBean reqBean, NetResponseCallback callback) {
        ArticleRequest.loadArticleInformation(context, reqBean, callback);
    }

    @Override
    public void toThank(Context context, ToThankBean toThankBean, NetResponseCallback callback) {
        ArticleRequest.toThank(context, toThankBean, callback);
    }

    @Override
    public void cancelCollection(Context context, CancelCollectionBean cancelCollectionBean, NetResponseCallback callback) {
        ArticleRequest.cancelCollection(context, cancelCollectionBean, callback);
    }

    @Override
    public void updateTime(Context context, NetResponseCallback callback) {
        // Despite the method name, the request sent is ArticleRequest.loadUserReadTime. Only a
        // Context and callback are passed, so no article id goes with it.
        ArticleRequest.loadUserReadTime(context, callback);
    }

    @Override
    public void informServerUserLeave(UserLeaveReadBean leaveReadBean) {
        // No callback is taken, so the caller gets no result or error back from this leave notice.
        ArticleRequest.informServerUserLeave(leaveReadBean);
    }


    @Override
    public void loadUserOperatePermission(Context context, int articleId, NetResponseCallback callback) {
        ArticleRequest.loadOperatePermission(context ,articleId ,callback);
    }

    @Override
    public void readCommentStatus(Context context, int articleId, NetResponseCallback callback) {
        ArticleRequest.readCommentStatus(context ,articleId ,callback);
    }

    @Override
    public void readCommentStatusByPad(int articleId , YDHttpCallBack<BaseResponse> callBack) {
        MineRequest.readCommentStatusByPad(articleId, callBack);
    }

    @Override
    public void loadUserOperatePermissionByPad(int articleId, YDHttpCallBack<ArticleInformation> callBack) {
        MineRequest.loadOperatePermissionByPad(articleId, callBack);
    }

    @Override
    public void loadArticleInformationByPad(GetShareDetailReqBean reqBean, YDHttpCallBack<ArticleInformation> callBack) {
        // Forwards to MineRequest.loadArtilceInformationByPad. The reply is typed as
        // ArticleInformation, the same type that getArticleInformation yields through its Single.
        MineRequest.loadArtilceInformationByPad(reqBean, callBack);
    }

    @Override
    public void saveCommentByPad(SaveCommentBean commentBean , int articleId ,YDHttpCallBack<SubmitCommentResBean> callBack) {
        // Here the second argument is the article id, whereas saveComment passes an
        // articleCommentId in the same position.
        MineRequest.saveCommentByPad(commentBean, articleId, callBack);
    }


    @Override
    public void cancelCollectionByPad(CancelCollectionBean cancelCollectionBean, YDHttpCallBack callback) {
        MineRequest.cancelCollectionByPad(cancelCollectionBean, callback);
    }

    @Override
    public void collectionByPad(RequestArticleCollectionBean collectionBean, YDHttpCallBack callback) {
        MineRequest.collectArticleByPad(collectionBean, callback);
    }

    @Override
    public void toThankByPad(ToThankBean toThankBean, YDHttpCallBack callback) {
        MineRequest.toThankByPad(toThankBean, callback);
    }

    @Override
    public Single<ArticleInformation> getArticleInformation(int id) {
        // Unlike the other methods, this one returns its result as an RxJava Single instead of
        // delivering it to a callback, so whoever subscribes sets the threading and error
        // handling.
        return ArticleApi.getArticleInfo(id);
    }

    @Override
    public void saveComment(Context context, SaveCommentBean saveCommentBean,int articleCommentId, NetResponseCallback callback) {
        ArticleRequest.saveComment(context, saveCommentBean, articleCommentId, callback);
    }

    @Override
    public void collection(Context context, RequestArticleCollectionBean collectionBean, NetResponseCallback callback) {
        ArticleRequest.collectArticle(context, collectionBean, callback);
    }


}
