package com.xh.reader.my.model;

import android.content.Context;

import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.NewReadFriendDto;

import java.util.List;

/**
 * Both forms select by an int tsModule.
 */
public interface INewCorrelationModel {
    /**
     * @param context
     * @param callBack
     */
    void getNewCorrelationReq(Context context, int tsModule, NetResponseCallback callBack);

    /**
     * The pad form delivers a typed NewReadFriendDto list.
     */
    void getNewCorrelationReqByPad(int tsModule, YDHttpCallBack<List<NewReadFriendDto>> callBack) ;

    /**
     * 新的学友添加好友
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
    void correlationFriendReq(Context context, String servId, String sourceId, long flowId, int isAgreed, NetResponseCallback callBack, String alias, String group, List<String> tags);

    /**
     * Same parameters as correlationFriendReq minus the Context. The callback sits in the same
     * slot before alias, group and tags.
     */
    void correlationFriendReqByPad(String servId, String sourceId, long flowId, int isAgreed, YDHttpCallBack<String> callBack, String alias, String group, List<String> tags) ;

}
