package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.NewReadFriendDto;

import java.util.List;

/**
 * Rejecting takes a whole NewReadFriendDto and reports through RequestCallback, a third callback
 * type beside NetResponseCallback and YDHttpCallBack. Agreeing takes the separate id fields
 * instead.
 */
public interface INewFriendModel {
    /**
     * @param context
     * @param callBack
     */
    void getNewFriendReq(Context context, int tsModule, NetResponseCallback callBack);

    /**
     * The pad form delivers a typed NewReadFriendDto list.
     */
    void getNewFriendReqByPad( int tsModule, YDHttpCallBack<List<NewReadFriendDto>> callBack) ;

    /**
     * 拒绝好友
     *
     * @param friend
     * @param callback
     */
    public void rejectFriend(final NewReadFriendDto friend, final RequestCallback<String> callback);

    /**
     * 同意好友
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
     * Same parameters as agreedFriendReq minus the Context, with a String result.
     */
    void agreedFriendReqByPad(String servId, String sourceId, long flowId, int isAgreed, YDHttpCallBack<String> callBack, String alias, String group, List<String> tags);


}
