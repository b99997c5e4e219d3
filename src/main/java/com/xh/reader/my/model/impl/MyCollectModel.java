/*
 * Builds list and delete requests for the user's collected items. It sends them either through
 * PersonalRequest with a Context and NetResponseCallback or through MineRequest with a typed
 * YDHttpCallBack. Each call creates its own request bean, so calls share no state.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.common.http.response.NewMyCollectListResponse;
import com.xh.reader.my.bean.DeleteCollectBean;
import com.xh.reader.my.bean.GetCollectListReqBean;
import com.xh.reader.my.model.IMyCollectModel;

public class MyCollectModel implements IMyCollectModel {

    @Override
    public void getCollectListReq(Context context, int pageSize, int pageNumber, int lastId,NetResponseCallback netCallBack) {
        // Here the article type is fixed at 5 and the channel at 0. The first paging argument
        // becomes page, the second becomes size, and lastId is passed as given.
        GetCollectListReqBean bean = new GetCollectListReqBean();
        bean.setArticleType(5);
        bean.setChannelId(0);
        bean.setPage(pageSize);
        bean.setSize(pageNumber);
        bean.setLastId(lastId);
        PersonalRequest.getCollectListReq(context, bean, netCallBack);
    }

    @Override
    public void deleteItemReq(Context context, int itemId, NetResponseCallback netCallBack) {
        // The item id is wrapped in a DeleteCollectBean, which forms the request body.
        DeleteCollectBean collectBean = new DeleteCollectBean(itemId);
        PersonalRequest.deleteCollectReq(context, netCallBack, collectBean, netCallBack);
    }

    @Override
    public void loadCollectListReq(int pageSize, int pageNumber, int lastId, YDHttpCallBack<NewMyCollectListResponse> back) {
        // Unlike getCollectListReq, this sets no article type, so the bean keeps its default for
        // that field. Channel, paging and lastId match the Context-based request.
        GetCollectListReqBean bean = new GetCollectListReqBean();
        bean.setChannelId(0);
        bean.setPage(pageSize);
        bean.setSize(pageNumber);
        bean.setLastId(lastId);
        MineRequest.loadMineCollectListReq(bean, back);
    }

    @Override
    public void deleteMineCollect(int itemId, YDHttpCallBack<String> back) {
        DeleteCollectBean collectBean = new DeleteCollectBean(itemId);
        MineRequest.deleteMineCollectReq(collectBean, back);

    }
}
