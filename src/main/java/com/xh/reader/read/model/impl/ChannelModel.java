/*
 * Implements IChannelModel by forwarding each request to a static MineRequest pad call, and keeps
 * no state of its own.
 */
package com.xh.reader.read.model.impl;

import com.xh.common.http.bean.GetChannelArticleReqBean;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.reader.my.bean.HomeArticleListBean;
import com.xh.reader.read.bean.HomeListBean;
import com.xh.reader.read.model.IChannelModel;

public class ChannelModel implements IChannelModel {

    @Override
    public void loadColumnArticlesList(GetChannelArticleReqBean httpBean, YDHttpCallBack<HomeArticleListBean> callback) {
        // The bean and callback pass through unchanged, and the result reaches callback from
        // MineRequest.
        MineRequest.loadColumnArticleListByPad(httpBean, callback);
    }

    @Override
    public void queryNewlyChannelArticlesListByPad(HomeListBean receivedBean, YDHttpCallBack<HomeArticleListBean> yDHttpCallBack) {
        // The received HomeListBean is forwarded as the request for the newest articles.
        MineRequest.loadNewewstArticleListByPad(receivedBean,yDHttpCallBack);
    }
}
