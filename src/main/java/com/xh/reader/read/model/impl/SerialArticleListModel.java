/*
 * Supplies article lists for the serial, tag and received-share screens. Most calls go either to
 * ArticleRequest, with a Context and a NetResponseCallback, or to MineRequest's ByPad calls, whose
 * callbacks receive the raw String response.
 */
package com.xh.reader.read.model.impl;

import android.app.Activity;
import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.http.bean.GetSerialArticleListReqBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.read.model.ISerialArticleListModel;

import java.util.List;

public class SerialArticleListModel implements ISerialArticleListModel {

    @Override
    public void queryChannelArticlesList(Context context, GetSerialArticleListReqBean reqBean, NetResponseCallback callback) {
        ArticleRequest.getSerialArticleList(context, reqBean, callback);
    }

    @Override
    public List<ArticleInfoDTO> getArticleList() {
        // The only method that makes no network request: it reads a list stored in AppConfig under
        // the key "GET_ARTICLE_LIST" and returns it as ArticleInfoDTO items.
        return AppConfig.getList("GET_ARTICLE_LIST", ArticleInfoDTO.class);
    }

    @Override
    public void getReceiveShareArticleList(Activity activity, GetSerialArticleListReqBean reqBean, NetResponseCallback callback) {
        ArticleRequest.getReceiveShareArticleList(activity, reqBean, callback);
    }

    @Override
    public void queryChannelArticlesListByPad(GetSerialArticleListReqBean reqBean, YDHttpCallBack<String> callBack) {
        MineRequest.getSerialArticleListByPad(reqBean, callBack);
    }

    @Override
    public void getReceiveShareArticleListByPad(GetSerialArticleListReqBean reqBean, YDHttpCallBack<String> callBack) {
        MineRequest.getReceiveShareArticleListByPad(reqBean, callBack);
    }

    @Override
    public void queryTagArticlesListByPad(GetSerialArticleListReqBean reqBean, YDHttpCallBack<String> callBack) {
        // Uses the same MineRequest call as queryChannelArticlesListByPad, so channel and tag
        // lists differ only in what the request bean holds.
        MineRequest.getSerialArticleListByPad(reqBean, callBack);
    }
}
