/*
 * Loads one page of the current user's comments, filtered by a single status value, through
 * MineRequest.loadThreeTypeComment.
 */
package com.xh.reader.my.model.impl;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.CommentListInPutDTO;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.response.MineCommentResponse;
import com.xh.reader.my.model.IMineCommentChildModel;

import java.util.ArrayList;
import java.util.List;

public class MineCommentChildModel implements IMineCommentChildModel {


    @Override
    public void loadMinComment(int loadType, int page, YDHttpCallBack<MineCommentResponse> back) {
        // The status filter always holds exactly one entry, so loadType 2 sends [2]. The page size
        // is fixed at 10, and the user id is read from the BaseUserInfo singleton at call time.
        List<Integer> status = new ArrayList<>();
        status.add(loadType);
        CommentListInPutDTO reqBean = new CommentListInPutDTO();
        reqBean.setPage(page);
        reqBean.setSize(10);
        reqBean.setStatus(status);
        reqBean.setUserId(BaseUserInfo.getInstances().getUserId());
        MineRequest.loadThreeTypeComment(reqBean, back);
    }
}
