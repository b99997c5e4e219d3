/*
 * Declares paged article search by text. search yields a typed ArticleDTO list, while
 * searchByPhone reports through NetResponseCallback.
 */
package com.xh.reader.read.model;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.bean.daobean.ArticleDTO;

import java.util.List;

public interface ISearchArticleModel {

    void search(int pager, int pageSize, String sSearchContent, YDHttpCallBack<List<ArticleDTO>> yDHttpCallBack);

    void searchByPhone(int pager, int pageSize, String sSearchContent, NetResponseCallback netResponseCallback);
}
