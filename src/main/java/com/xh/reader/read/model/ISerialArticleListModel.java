/*
 * Declares loading of article lists for a channel, a tag or received shares. Each list can be
 * requested in a Context form that reports through NetResponseCallback or in a pad form that hands
 * back the raw String response.
 */
package com.xh.reader.read.model;

import android.app.Activity;
import android.content.Context;

import com.xh.common.http.bean.GetSerialArticleListReqBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.ArticleInfoDTO;

import java.util.List;

public interface ISerialArticleListModel {


    /**
     * Exposes an article list directly, without a callback.
     */
    List<ArticleInfoDTO> getArticleList();

    void queryChannelArticlesList(Context context, GetSerialArticleListReqBean articleHttpBean, NetResponseCallback netResponseCallback);

    /**
     * 收到的分享文章
     * @param context
     * @param httpBean
     * @param netResponseCallback
     */
    void getReceiveShareArticleList(Activity context, GetSerialArticleListReqBean httpBean, NetResponseCallback netResponseCallback);


    void queryChannelArticlesListByPad(GetSerialArticleListReqBean articleHttpBean, YDHttpCallBack<String> yDHttpCallBack);

    /**
     * Tag lists have only a pad form, and it takes the same request bean type as the channel
     * lists.
     */
    void queryTagArticlesListByPad(GetSerialArticleListReqBean articleHttpBean, YDHttpCallBack<String> yDHttpCallBack);

    void getReceiveShareArticleListByPad(GetSerialArticleListReqBean httpBean, YDHttpCallBack<String> yDHttpCallBack);
}
