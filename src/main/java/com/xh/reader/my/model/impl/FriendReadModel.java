/*
 * Builds paging request beans for a friend's read, share and comment lists and forwards them to
 * the HTTP request helpers. It does this in two parallel forms: one takes a Context and a
 * NetResponseCallback and goes through PersonalRequest or ArticleRequest, and the other is a ByPad
 * form with a typed YDHttpCallBack that goes through MineRequest. No method returns network data;
 * results arrive only through the callbacks. getFriendDetailedInfo is the only member that touches
 * shared state: it reads the comment list cached in AppConfig and republishes it under another
 * key.
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.CommentListInPutDTO;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.common.util.Utils;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.GetCommentListReqBean;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.model.IFriendReadModel;

import java.util.ArrayList;
import java.util.List;

public class FriendReadModel implements IFriendReadModel {
    @Override
    public void getReadListReq(Context context, long friendId, int pageSize, int pageNumber, NetResponseCallback callBack) {
        // Each call builds a fresh bean. The first paging argument is stored as page and the
        // second as size, so getReadListReq(ctx, id, 2, 20, cb) sends page 2 and size 20.
        GetCommentListReqBean bean = new GetCommentListReqBean();
        bean.setPage(pageSize);
        bean.setSize(pageNumber);
        PersonalRequest.getReadListReq(context, friendId, bean, callBack);
    }

    @Override
    public void getShareListReq(Context context, long friendId, int pageSize, int pageNumber, NetResponseCallback callBack) {
        GetCommentListReqBean bean = new GetCommentListReqBean();
        bean.setPage(pageSize);
        bean.setSize(pageNumber);
        PersonalRequest.getShareListReq(context, friendId, bean, callBack);
    }

    @Override
    public void getCommentListReq(Context context, long userId, int pageSize, int pageNumber, NetResponseCallback callBack) {
        // Uses CommentListInPutDTO instead of GetCommentListReqBean, with the same
        // argument-to-field mapping as the read and share requests.
        CommentListInPutDTO bean = new CommentListInPutDTO();
        bean.setPage(pageSize);
        bean.setSize(pageNumber);
        PersonalRequest.getFriendCommentListReq(context, userId, bean, callBack);
    }

    /**
     * Converts the comments cached under "GET_COMMENT" into FriendDetailedInfo objects and caches
     * them under "GET_OTHER_COMMENT". Returns true only when Utils.isListEmpty reports the source
     * list as non-empty.
     */
    @Override
    public boolean getFriendDetailedInfo() {
        List<MyCommentBean> list = AppConfig.getList("GET_COMMENT",
                MyCommentBean.class);
        // A new list is made on each call, so the stored value holds only this call's conversions.
        List<FriendDetailedInfo> mCommentList = new ArrayList<>();

        if (!Utils.isListEmpty(list)) {
            for (MyCommentBean info : list) {
                // Copies thirteen fields one by one; any other FriendDetailedInfo field keeps its
                // default value.
                FriendDetailedInfo readBean = new FriendDetailedInfo();
                readBean.setStar(info.getStar());
                readBean.setRoles(info.getRoles());
                readBean.setCommentId(info.getCommentId());
                readBean.setType(info.getType());
                readBean.setContent(info.getContent());
                readBean.setCreateTime(info.getCreateTime());
                readBean.setArticleId(info.getArticleId());
                readBean.setArticleName(info.getArticleName());
                readBean.setArticleUrl(info.getArticleUrl());
                readBean.setArticleType(info.getArticleType());
                readBean.setUserType(info.getUserType());
                readBean.setPraiseStatus(info.getPraiseStatus());
                readBean.setPraiseCount(info.getPraiseCount());
                mCommentList.add(readBean);
            }
            // The list is stored only after every item is converted. When the source is empty this
            // put is skipped, so a list saved by an earlier call stays in place.
            AppConfig.put("GET_OTHER_COMMENT", mCommentList);
            return true;
        }
        return false;
    }


    /**
     * 通知服务器某条评论不当
     */
    @Override
    public void improperComment(Context context, int commentId, NetResponseCallback netCallBack) {
        // The comment id goes through with no local checks, and the outcome is reported only
        // through netCallBack.
        ArticleRequest.improperComment(context, commentId, netCallBack);
    }

    @Override
    public void getReadListReqByPad(long friendId, int pageSize, int pageNumber, YDHttpCallBack<List<FriendDetailedInfo>> back) {
        GetCommentListReqBean reqBean = new GetCommentListReqBean();
        reqBean.setPage(pageSize);
        reqBean.setSize(pageNumber);
        MineRequest.getReadListReqByPad(friendId, reqBean, back);
    }

    /**
     * 获取好友评论列表
     */
    @Override
    public void getCommentListReqByPad(long friendId, int pageSize, int pageNumber, YDHttpCallBack<List<MyCommentBean>> back) {
        // Sent through getFriendCommentListReqByPadNew, with page and size mapped as in the other
        // list requests. The callback is typed to MyCommentBean lists, while the read and share
        // Pad calls use FriendDetailedInfo lists.
        CommentListInPutDTO dto = new CommentListInPutDTO();
        dto.setPage(pageSize);
        dto.setSize(pageNumber);
        MineRequest.getFriendCommentListReqByPadNew(friendId, dto, back);
    }

    @Override
    public void getShareListReqByPad(long friendId, int pageSize, int pageNumber, YDHttpCallBack<List<FriendDetailedInfo>> back) {
        GetCommentListReqBean reqBean = new GetCommentListReqBean();
        reqBean.setPage(pageSize);
        reqBean.setSize(pageNumber);
        MineRequest.getShareListReqByPad(friendId, reqBean, back);
    }

    @Override
    public void improperCommentByPad(int commentId, YDHttpCallBack<String> back) {
        MineRequest.improperCommentByPad(commentId, back);
    }
}
