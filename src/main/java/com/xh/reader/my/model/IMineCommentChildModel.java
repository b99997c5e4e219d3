/*
 * Loads one page of comments filtered by an integer type and delivers a MineCommentResponse
 * through the callback.
 */
package com.xh.reader.my.model;

import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.MineCommentResponse;

public interface IMineCommentChildModel {

    void loadMinComment(int iType, int iPage, YDHttpCallBack<MineCommentResponse> callBack) ;

}
