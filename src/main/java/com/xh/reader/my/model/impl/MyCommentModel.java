/*
 * Requests the current user's comment list and comment deletion through PersonalRequest. It also
 * prepares the comment list cached in AppConfig: getMyCommentBean reads the list stored under
 * "GET_COMMENT" and writes it back under "GET_MY_COMMENT".
 */
package com.xh.reader.my.model.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.requests.CommentListInPutDTO;
import com.xh.common.http.requests.PersonalRequest;
import com.xh.common.util.Utils;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.AssociatedBean;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.model.IMyCommentModel;

import java.util.List;

/**
 * 获取我的评论
 */
public class MyCommentModel implements IMyCommentModel {

    @Override
    public void getCommentListReq(Context context, int pageSize, int pageNumber, int lastId,NetResponseCallback netCallBack) {
        // Only pageNumber reaches the request, as its size. Page and lastId are not set, and the
        // user id sent is 0.
        CommentListInPutDTO bean = new CommentListInPutDTO();
        bean.setSize(pageNumber);
        PersonalRequest.getFriendCommentListReq(context, 0, bean, netCallBack);
    }

    @Override
    public void deleteCommentReq(Context context, int articleType, int articleId, NetResponseCallback netCallBack) {
        // A new AssociatedBean with no fields set is sent together with the article type and id.
        AssociatedBean bean = new AssociatedBean();
        PersonalRequest.deleteCommentReq(context, articleType, articleId, bean, netCallBack);
    }

    @Override
    public boolean getMyCommentBean() {
        List<MyCommentBean> list = AppConfig.getList("GET_COMMENT",
                MyCommentBean.class);
        // Read once before the loop, so every comment in the list gets the same UserInfoDTO
        // reference.
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (!Utils.isListEmpty(list)) {
            for (MyCommentBean bean : list) {
                bean.setmGetFriendInfo(userInfoDTO);
            }
            // The same list object that was read, now carrying the user info, is stored under the
            // new key. With an empty list nothing is stored and false is returned.
            AppConfig.put("GET_MY_COMMENT", list);
            return true;
        }
        return false;
    }

}
