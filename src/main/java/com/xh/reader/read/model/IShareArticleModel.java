/*
 * Declares sharing an article with friends: searching the friend list, sending the share and
 * fetching share details. Each operation has a Context form that reports through
 * NetResponseCallback and a pad form whose YDHttpCallBack carries the result.
 */
package com.xh.reader.read.model;

import android.content.Context;

import com.xh.common.http.bean.GetShareDetailReqBean;
import com.xh.common.http.bean.RequestShareArticleBean;
import com.xh.common.http.bean.SearchShareFriendBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.ShareDetailResponse;
import com.xh.reader.read.bean.ShareReadFriendAZBean;

import java.util.List;

public interface IShareArticleModel {

    void loadShareFriendList(Context context, SearchShareFriendBean friendBean, NetResponseCallback response);

    void shareArticleToFriend(Context context, RequestShareArticleBean shareArticleBean, NetResponseCallback response);

    void getSharedDetail(Context context, GetShareDetailReqBean bean, NetResponseCallback callback);

    /**
     * The share detail arrives already parsed as a ShareDetailResponse.
     */
    void getSharedDetailByPad(GetShareDetailReqBean bean, YDHttpCallBack<ShareDetailResponse> yDHttpCallBack);

    /**
     * Friends come back as a list of ShareReadFriendAZBean items.
     */
    void loadShareFriendListByPad(SearchShareFriendBean friendBean, YDHttpCallBack<List<ShareReadFriendAZBean>> response);

    /**
     * The share outcome is passed back as a raw String.
     */
    void shareArticleToFriendByPad(RequestShareArticleBean shareArticleBean, YDHttpCallBack<String> yDHttpCallBack);
}
