/*
 * Forwards user searches. Keyword searches wrap the text in a SearchReqBean, while searchAllReq
 * takes a prebuilt SearchRequestBean, and its YDHttpCallBack overload goes to MineRequest.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.bean.SearchRequestBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.reader.my.bean.SearchReqBean;
import com.xh.reader.my.bean.SearchUserDTO;
import com.xh.reader.my.model.ISearchModel;

public class SearchModel implements ISearchModel {

    @Override
    public void searchReq(Context mContext, String keyword, NetResponseCallback callback) {
        PersonalRequest.searchDbReq(mContext, new SearchReqBean(keyword), callback);
    }

    @Override
    public void searchAllReq(Context mContext, SearchRequestBean bean, NetResponseCallback callback) {
        PersonalRequest.searchAllReq(mContext, bean, callback);
    }

    @Override
    public void searchAllReq(Context mContext, SearchRequestBean bean, YDHttpCallBack<SearchUserDTO> callback) {
        // When isPadLogin is false, nothing is sent and the callback is never invoked, so the
        // caller gets no reply at all; mContext is unused.
        if (BaseUserInfo.getInstances().isPadLogin()) {
            MineRequest.searchAllReq(bean, callback);
        }
    }

    @Override
    public void searchReqByPad(String keyword, YDHttpCallBack<String> ydHttpCallBack) {
        MineRequest.searchReqByPad(new SearchReqBean(keyword), ydHttpCallBack);
    }
}
