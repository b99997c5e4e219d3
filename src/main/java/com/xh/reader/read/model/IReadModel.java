/*
 * Declares loading of the channel list and a per-school check of whether the current user may view
 * comments. The channel list has a Context form and a pad form that yields ChannelDTO items.
 */
package com.xh.reader.read.model;

import android.content.Context;

import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.http.bean.GetChannelListReqBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.read.bean.CommentViewPermission;

import java.util.List;

public interface IReadModel {

    void getChannelListReq(Context context, GetChannelListReqBean httpBean, NetResponseCallback callback);

    /**
     * Pad form: no Context, and the channels arrive as a typed list.
     */
    void getColumnListResByPad(GetChannelListReqBean bean, YDHttpCallBack<List<ChannelDTO>> resultCallback);

    /**
     * 检查当前用户是否有查看评论的权限
     */
    void checkCommentVisiable(int schoolId, RequestCallback<CommentViewPermission> callback);
}
