/*
 * Declares loading a user's shared article list, either by separate userId, page and typeId
 * arguments or packed into a request bean.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.bean.GetSerialArticleListReqBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.ArticleInfoDTO;

import java.util.List;

public interface IShareListModel {
    void getShareList(Context context, int userId, int page,
                      int typeId, NetResponseCallback finishCallBack);
    /**
     * Takes all paging and filter values inside GetSerialArticleListReqBean and yields a typed
     * list of ArticleInfoDTO.
     */
    void loadShareList(GetSerialArticleListReqBean getSerialArticleListReqBean,
                       YDHttpCallBack<List<ArticleInfoDTO>> yDHttpCallBack);
}
