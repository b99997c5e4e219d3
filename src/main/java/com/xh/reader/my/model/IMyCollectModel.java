/*
 * Lists and deletes collected items. Each action has a form with a Context and a
 * NetResponseCallback and a form without a Context that uses a typed YDHttpCallBack. Listing is
 * paged by current page and page size and filtered by a search type.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.NewMyCollectListResponse;

public interface IMyCollectModel {

    /**
     * 加载收藏列表
     *
     * @param context
     * @param callBack
     */
    void getCollectListReq(Context context, int current, int pageSize, int SearchType, NetResponseCallback callBack);

    /**
     * 删除收藏
     *
     * @param context
     * @param callBack
     */
    void deleteItemReq(Context context, int iId, NetResponseCallback callBack);
    void deleteMineCollect(int iId, YDHttpCallBack<String> callBack);
    //删除收藏

    void loadCollectListReq(int current, int pageSize, int searchType, YDHttpCallBack<NewMyCollectListResponse> callBack);
    //我的收藏


}
