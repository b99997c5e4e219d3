/*
 * Handles sharing an article with friends: loading the share detail, listing the friends who can
 * receive it, and sending the share. Each of the three actions has a phone form that goes through
 * ArticleRequest with a Context and a NetResponseCallback. Each also has a ByPad form that goes
 * through MineRequest with a typed YDHttpCallBack. The class keeps no state between calls.
 */
package com.xh.reader.read.model.impl;

import android.content.Context;

import com.xh.common.http.bean.GetShareDetailReqBean;
import com.xh.common.http.bean.RequestShareArticleBean;
import com.xh.common.http.bean.SearchShareFriendBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.reader.my.bean.ShareDetailResponse;
import com.xh.reader.read.bean.ShareReadFriendAZBean;
import com.xh.reader.read.model.IShareArticleModel;

import java.util.List;

public class ShareArticleModel implements IShareArticleModel {


    @Override
    public void getSharedDetail(Context context, GetShareDetailReqBean reqBean, NetResponseCallback callback) {
        // The helper called is named getShareList. Its ByPad twin receives the reply as a
        // ShareDetailResponse.
        ArticleRequest.getShareList(context,reqBean,callback);
    }

    @Override
    public void loadShareFriendList(Context context, SearchShareFriendBean reqBean, NetResponseCallback callback) {
        ArticleRequest.loadShareFriendList(context, reqBean, callback);
    }

    @Override
    public void shareArticleToFriend(Context context, RequestShareArticleBean reqBean, NetResponseCallback callback) {
        ArticleRequest.shareArticleToFriend(context, reqBean, callback);
    }

    @Override
    public void shareArticleToFriendByPad(RequestShareArticleBean reqBean, YDHttpCallBack<String> callBack) {
        MineRequest.shareArticleToFriendByPad(reqBean, callBack);
    }

    @Override
    public void loadShareFriendListByPad(SearchShareFriendBean reqBean, YDHttpCallBack<List<ShareReadFriendAZBean>> callBack) {
        // Friends come back as a list of ShareReadFriendAZBean, while sending a share only yields
        // a String.
        MineRequest.loadShareFriendListByPad(reqBean, callBack);
    }

    @Override
    public void getSharedDetailByPad(GetShareDetailReqBean reqBean, YDHttpCallBack<ShareDetailResponse> callBack) {
        MineRequest.getShareListByPad(reqBean, callBack);
    }
}
