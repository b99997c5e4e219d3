/*
 * Declares user search operations. searchReq and searchReqByPad take a plain search string. The
 * two searchAllReq overloads take a SearchRequestBean and differ only in callback type.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.bean.SearchRequestBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.SearchUserDTO;

public interface ISearchModel {
    void searchReq(Context context, String searchContent,
                   NetResponseCallback responseCallback);

    void searchAllReq(Context context,
                      SearchRequestBean searchRequestBean,
                      NetResponseCallback responseCallback);
    /**
     * With YDHttpCallBack the result arrives already typed as SearchUserDTO instead of through the
     * generic NetResponseCallback.
     */
    void searchAllReq(Context context,
                      SearchRequestBean searchRequestBean,
                      YDHttpCallBack<SearchUserDTO> yDHttpCallBack);
    void searchReqByPad(String searchContent,
                        YDHttpCallBack<String> yDHttpCallBack);
}
