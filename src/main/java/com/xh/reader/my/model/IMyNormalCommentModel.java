/*
 * Loads a page of comments by page, size and an int lastId cursor, and deletes a comment by id and
 * type. Neither call takes a Context.
 */
package com.xh.reader.my.model;

import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.MineCommentResponse;

public interface IMyNormalCommentModel {

    void loadCommentFromPad(int page, int pageSize, int lastId, YDHttpCallBack<MineCommentResponse> callBack) ;
    void deleteCommentReqByPad(int iId, int iType, YDHttpCallBack<String> callBack) ;

}
