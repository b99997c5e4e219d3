package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.read.bean.BaseResponse;

import java.util.List;

/**
 * There are two call styles. Older methods take a Context and report through NetResponseCallback,
 * while the ByPad ones use a typed YDHttpCallBack. The friend request methods share one parameter
 * list, with the callback placed before alias, group and tags.
 */
public interface IFriendInfoModel {
    /**
     * 删除好友
     */
    void deleteFriendReq(Context context, long ts, NetResponseCallback callBack);

    /**
     * 拒绝好友
     *
     * @param context
     * @param servId
     * @param sourceId
     * @param flowId
     * @param isAgreed
     * @param callBack
     * @param alias
     * @param group
     * @param tags
     */
    void refusedFriendReq(Context context, String servId, String sourceId, long flowId, int isAgreed, NetResponseCallback callBack, String alias, String group, List<String> tags);

    /**
     * 同意操作
     *
     * @param context
     * @param servId
     * @param sourceId
     * @param flowId
     * @param isAgreed
     * @param callBack
     * @param alias
     * @param group
     * @param tags
     */
    void agreedFriendReq(Context context, String servId, String sourceId, long flowId, int isAgreed, NetResponseCallback callBack, String alias, String group, List<String> tags);

    /**
     * 通过手机号添加好友
     *
     * @param context
     * @param servId
     * @param sourceId
     * @param flowId
     * @param isAgreed
     * @param callBack
     * @param alias
     * @param group
     * @param tags
     */
    void addFriendReqByPhone(Context context, String servId, String sourceId, long flowId, int isAgreed, NetResponseCallback callBack, String alias, String group, List<String> tags);

    /**
     * 查看 好友内容
     *
     * @param context
     * @param friendId 好友id
     * @param page     第几页
     * @param size
     * @param lastId
     * @param callBack
     */
    void getOtherFriendCommentReq(Context context, long friendId, int page, int size, long lastId, NetResponseCallback callBack);


    /**
     * 获取好友基本信息 加上评论数量 阅读数量 分享数量
     *
     * @param context
     * @param friendId
     * @param callBack
     */
    void getOtherFriendInfoReq(Context context, long friendId, NetResponseCallback callBack);


    /**
     * Returns a flag only. It makes no request and takes no callback.
     */
    boolean getFriendDetailedInfo();

    /**
     * Needs a Context, unlike most ByPad methods. The result arrives as a FriendListBean.
     */
    void getOtherFriendInfoReqByPad(Context context, long friendId, YDHttpCallBack<FriendListBean> callBack);

    /**
     * Each trailing one-line comment below names the method above it. Only this add request
     * answers with BaseResponse, while agree, refuse and delete answer with a String. Deleting by
     * pad takes a flowId, where the older delete takes a ts.
     */
    void addFriendReqByPad(Context context, String servId, String sourceId, long flowId, int isAgreed, YDHttpCallBack<BaseResponse> callBack, String alias, String group, List<String> tags);
    //加好友
    void agreedFriendByPad(Context context, String servId, String sourceId, long flowId, int isAgreed, YDHttpCallBack<String> callBack, String alias, String group, List<String> tags);
    //同意好友
    void refusedFriendReqByPad(String servId, String sourceId, long flowId, int isAgreed, YDHttpCallBack<String> callBack, String alias, String group, List<String> tags);
    //拒绝好友

    void deleteFriendReqByPad( long flowId, YDHttpCallBack<String> callBack);
    //删除好友

    void getOtherFriendCommentReqByPad( long friendId, int page, int size, long lastId, YDHttpCallBack<List<MyCommentBean>> callBack);
    //查看评论
}
