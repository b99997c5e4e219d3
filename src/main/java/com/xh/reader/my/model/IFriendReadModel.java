/*
 * Requests a friend's comment, share and read lists by source id with page and size, and reports
 * an improper comment by id. Each request exists in two forms: one takes a Context and a
 * NetResponseCallback, and a ByPad form takes no Context and hands a typed list or String to a
 * YDHttpCallBack.
 */
package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.MyCommentBean;

import java.util.List;

public interface IFriendReadModel {
    /**
     * 查看 好友内容
     */
    void getCommentListReq(Context context, long sourceId, int page, int size, NetResponseCallback callBack);

    /**
     * 查看 好友内容
     */
    void getShareListReq(Context context, long sourceId, int page, int size, NetResponseCallback callBack);

    /**
     * 查看 好友内容
     */
    void getReadListReq(Context context, long sourceId, int page, int size, NetResponseCallback callBack);

    /**
     * 上报不良评论
     *
     * @param context
     * @param commentId 评论的id
     * @param callBack
     */
    void improperComment(Context context, int commentId, NetResponseCallback callBack);

    /**
     * Synchronous boolean query with no parameters, unlike the callback-driven requests around it.
     */
    boolean getFriendDetailedInfo();

    /**
     * 查看 好友内容
     */
    void getCommentListReqByPad(long sourceId, int page, int size, YDHttpCallBack<List<MyCommentBean>> callBack);
    //获得评论

    /**
     * 查看 好友内容
     */
    void getShareListReqByPad(long sourceId, int page, int size, YDHttpCallBack<List<FriendDetailedInfo>> callBack);
    //获得分享

    /**
     * 查看 好友内容
     */
    void getReadListReqByPad( long sourceId, int page, int size, YDHttpCallBack<List<FriendDetailedInfo>> callBack);
     //获得阅读

    /**
     * 上报不良评论
     */
    void improperCommentByPad( int commentId, YDHttpCallBack<String> callBack);

}
