/*
 * Loads the user's shared article list. One path builds a GetCollectListReqBean for
 * PersonalRequest's collect-list call; the other passes a caller-built GetSerialArticleListReqBean
 * to MineRequest unchanged.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.bean.GetSerialArticleListReqBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.bean.GetCollectListReqBean;
import com.xh.reader.my.model.IShareListModel;

import java.util.List;

public class ShareListModel implements IShareListModel {

    @Override
    public void getShareList(Context mContext, int page, int size, int lastId, NetResponseCallback callback) {
        GetCollectListReqBean bean = new GetCollectListReqBean();
        // Article type and channel are fixed at 5 and 0, and only page, size and lastId come from
        // the caller, so the share list is fetched through getCollectListReq.
        bean.setArticleType(5);
        bean.setChannelId(0);
        bean.setPage(page);
        bean.setSize(size);
        bean.setLastId(lastId);
        PersonalRequest.getCollectListReq(mContext, bean, callback);
    }

    @Override
    public void loadShareList(GetSerialArticleListReqBean bean, YDHttpCallBack<List<ArticleInfoDTO>> ydHttpCallback) {
        MineRequest.loadShareList(bean, ydHttpCallback);
    }

}
