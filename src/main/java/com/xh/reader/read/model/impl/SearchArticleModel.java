/*
 * Builds a paged article search from the caller's type, page and title plus the current user's id.
 * search sends it through MineRequest with a list-typed callback. searchByPhone URL-encodes the
 * title first and sends it through PersonalRequest.
 */
package com.xh.reader.read.model.impl;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.common.http.requests.SearchRequest;
import com.xh.reader.bean.daobean.ArticleDTO;
import com.xh.reader.read.model.ISearchArticleModel;

import java.net.URLEncoder;
import java.util.List;

public class SearchArticleModel implements ISearchArticleModel {
    @Override
    public void search(int type, int pageNumber, String title, YDHttpCallBack<List<ArticleDTO>> callBack) {
        try {
            SearchRequest searchRequest = new SearchRequest();
            searchRequest.setPageNumer(pageNumber);
            searchRequest.setUserId(BaseUserInfo.getInstances().getUserId());
            // Page size is fixed at 10 in both methods, so a caller only picks which page to
            // fetch.
            searchRequest.setPageSize(10);
            searchRequest.setType(type);
            searchRequest.setTitle(title);
            MineRequest.searchArticle(searchRequest, callBack);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchByPhone(int type, int pageNumber, String title, NetResponseCallback callBack) {
        try {
            SearchRequest searchRequest = new SearchRequest();
            searchRequest.setPageNumer(pageNumber);
            searchRequest.setUserId(BaseUserInfo.getInstances().getUserId());
            searchRequest.setPageSize(10);
            searchRequest.setType(type);
            // The title is form-encoded, so "a b" is sent as "a+b". A null title throws here and
            // lands in the catch below.
            searchRequest.setTitle(URLEncoder.encode(title, "UTF8"));
            PersonalRequest.searchArticleByPhone(searchRequest, callBack);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
