/*
 * Serves both IMyImproperCommentModel and IImproperCommentModel, routing improper-comment list
 * loads and comment deletion to the request helpers. Context-based calls go through ArticleRequest
 * or PersonalRequest with a NetResponseCallback. The calls below the Http marker go through
 * MineRequest with YDHttpCallBack results. The class has no fields, so one instance can serve both
 * interfaces.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.AssociatedBean;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.model.IMyImproperCommentModel;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.LoadImproperPagerBean;
import com.xh.reader.read.model.IImproperCommentModel;

import java.util.List;

public class MyImproperCommentModel implements IMyImproperCommentModel, IImproperCommentModel {


    @Override
    public void loadMyImproperComment(Context context, String userId, int page, LoadImproperPagerBean data, NetResponseCallback netCallBack) {

    }

    @Override
    public void loadImproperCommentListAsPager(Context context, LoadImproperPagerBean data, int userId, NetResponseCallback netCallBack) {
        // The caller's LoadImproperPagerBean and userId are passed unchanged; this class does not
        // build or alter the paging bean.
        ArticleRequest.loadImproperCommentAsPage(context, data, userId, netCallBack);
    }

    @Override
    public void deleteCommentReq(Context context, int articleType, int articleId, NetResponseCallback netCallBack) {
        // Same body as MyCommentModel.deleteCommentReq: an empty AssociatedBean is sent along with
        // the article type and id.
        AssociatedBean bean = new AssociatedBean();
        PersonalRequest.deleteCommentReq(context, articleType, articleId, bean, netCallBack);
    }

    /*-------------------------------------------------Http--------------------------------------------------*/

    @Override
    public void loadImproperList(LoadImproperPagerBean data, int userId, YDHttpCallBack<List<ArticleCommentDTO>> back) {
        // Results arrive as ArticleCommentDTO lists, whereas loadMyImproperList below receives
        // MyCommentBean lists from loadMyImproperFromPad.
        MineRequest.loadImproperFromPad(data, userId, back);
    }

    @Override
    public void loadMyImproperList(LoadImproperPagerBean data, int userId, YDHttpCallBack<List<MyCommentBean>> back) {
        MineRequest.loadMyImproperFromPad(data, userId, back);
    }

    @Override
    public void loadImproperCommentListAsPagerByPad(LoadImproperPagerBean data, int userId, YDHttpCallBack back) {
        // Takes a raw YDHttpCallBack, so the result type is not checked at compile time. The
        // callback must handle whatever MineRequest delivers.
        MineRequest.loadImproperCommentAsPageByPad(data, userId, back);
    }

    @Override
    public void recoveryComment(Context context, int id, ArticleCommentDTO dto, NetResponseCallback netCallBack) {

    }

    @Override
    public void recoveryCommentByPad(int id, ArticleCommentDTO dto, YDHttpCallBack<String> back) {

    }
}
