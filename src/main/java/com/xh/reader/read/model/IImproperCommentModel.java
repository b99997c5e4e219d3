/*
 * Declares paged loading and recovery of improper comments. Each has a Context-based form that
 * reports through NetResponseCallback and a pad form that delivers the raw String response through
 * YDHttpCallBack.
 */
package com.xh.reader.read.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.LoadImproperPagerBean;

public interface IImproperCommentModel {

    void loadImproperCommentListAsPager(Context context, LoadImproperPagerBean bean, int currentPage, NetResponseCallback callback);

    /**
     * actionType is passed on as given, and item identifies the comment to act on.
     */
    void recoveryComment(Context context, int actionType, ArticleCommentDTO item, NetResponseCallback callback);

    void loadImproperCommentListAsPagerByPad(LoadImproperPagerBean bean, int currentPage, YDHttpCallBack<String> resultCallback);

    void recoveryCommentByPad(int actionType, ArticleCommentDTO item, YDHttpCallBack<String> resultCallback);
}
