/*
 * Declares the model behind the article reading screen. It covers fetching article details and the
 * user's operation permissions, updating time, reporting that the user left, thanking, collecting
 * or uncollecting, and checking or saving comments. Most actions have a Context form that reports
 * through NetResponseCallback and a pad form that uses YDHttpCallBack. getArticleInformation
 * instead returns an RxJava Single.
 */
package com.xh.reader.read.model;

import android.content.Context;

import com.xh.common.http.bean.CancelCollectionBean;
import com.xh.common.http.bean.GetShareDetailReqBean;
import com.xh.common.http.bean.RequestArticleCollectionBean;
import com.xh.common.http.bean.SaveCommentBean;
import com.xh.common.http.bean.SubmitCommentResBean;
import com.xh.common.http.bean.ToThankBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.bean.BaseResponse;
import com.xh.reader.read.bean.UserLeaveReadBean;

import io.reactivex.Single;

public interface IReadPictureModel {

    /**
     * 请求信息
     */
    void loadArticleInformation(Context context, GetShareDetailReqBean bean, NetResponseCallback callback);

    /**
     * Returns an RxJava Single for the article's information instead of taking a callback, so the
     * caller must subscribe to receive the value or an error.
     */
    Single<ArticleInformation> getArticleInformation(int articleId);

    void loadUserOperatePermission(Context context, int articleId, NetResponseCallback callback);

    void updateTime(Context context, NetResponseCallback simpleCallback);

    /**
     * Takes no callback, so the caller gets no result or failure from this report.
     */
    void informServerUserLeave(UserLeaveReadBean readBean);

    void toThank(Context context, ToThankBean bean, NetResponseCallback response);

    void collection(Context context, RequestArticleCollectionBean requestBean, NetResponseCallback callback);

    void cancelCollection(Context context, CancelCollectionBean cancelCollectionBean, NetResponseCallback requestListResponse);

    void loadArticleInformationByPad(GetShareDetailReqBean bean, YDHttpCallBack<ArticleInformation> resultCallback);

    /**
     * The permission result is delivered as an ArticleInformation, the same type
     * loadArticleInformationByPad yields.
     */
    void loadUserOperatePermissionByPad(int articleId, YDHttpCallBack<ArticleInformation> resultCallback);

    /**
     * This and the next two pad methods take a raw YDHttpCallBack, so their signatures do not fix
     * the result type.
     */
    void toThankByPad(ToThankBean bean, YDHttpCallBack response);

    void collectionByPad(RequestArticleCollectionBean requestBean, YDHttpCallBack callback);

    void cancelCollectionByPad(CancelCollectionBean cancelCollectionBean, YDHttpCallBack requestListResponse);

    void readCommentStatus(Context context, int articleId, NetResponseCallback callback);

    void saveComment(Context context, SaveCommentBean commentBean, int articleId, NetResponseCallback commentCallback);

    void saveCommentByPad(SaveCommentBean commentParams, int articleId, YDHttpCallBack<SubmitCommentResBean> yDHttpCallBack);

    /**
     * Pad form of readCommentStatus; the status arrives as a BaseResponse.
     */
    void readCommentStatusByPad(int id, YDHttpCallBack<BaseResponse> yDHttpCallBack);
}
