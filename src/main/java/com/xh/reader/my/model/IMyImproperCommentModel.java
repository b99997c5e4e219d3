/*
 * Loads and deletes improper comments. List calls take a LoadImproperPagerBean plus a page number
 * and differ by result type: an ArticleCommentDTO list, a MyCommentBean list, or a raw
 * YDHttpCallBack. The Context-based calls report through a NetResponseCallback instead.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.LoadImproperPagerBean;

import java.util.List;

/**
 * Describe：我的不良评论
 */
public interface IMyImproperCommentModel {

    //我的不良评论
    void loadMyImproperComment(Context context, String userId, int page, LoadImproperPagerBean improperPagerBean, NetResponseCallback responseCallback);


    //删除不良评论
    void deleteCommentReq(Context context, int commentId, int type, NetResponseCallback callBack);


    //不良评论列表
    void loadImproperList(LoadImproperPagerBean improperPagerBean, int page, YDHttpCallBack<List<ArticleCommentDTO>> responseCallback);

    //我的不良评论列表
    void loadMyImproperList(LoadImproperPagerBean improperPagerBean, int page, YDHttpCallBack<List<MyCommentBean>> responseCallback);

    /**
     * The callback is a raw YDHttpCallBack with no type argument, so the implementation decides
     * the result type and callers receive it unchecked.
     */
    void loadImproperCommentListAsPagerByPad(LoadImproperPagerBean improperPagerBean, int page, YDHttpCallBack responseCallback);

}
