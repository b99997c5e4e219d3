/*
 * Declares how channel article lists are fetched; each request reports its HomeArticleListBean
 * result through a YDHttpCallBack.
 */
package com.xh.reader.read.model;

import com.xh.common.http.bean.GetChannelArticleReqBean;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.HomeArticleListBean;
import com.xh.reader.read.bean.HomeListBean;

public interface IChannelModel {

    void loadColumnArticlesList(GetChannelArticleReqBean httpBean, YDHttpCallBack<HomeArticleListBean> callback);

    /**
     * The received HomeListBean itself serves as the request for the newest articles.
     */
    void queryNewlyChannelArticlesListByPad(HomeListBean receivedBean, YDHttpCallBack<HomeArticleListBean> yDHttpCallBack);
}
