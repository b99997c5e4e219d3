/*
 * Implements IImproperCommentModel. Paged loading forwards straight to ArticleRequest or
 * MineRequest. Recovery first builds a RecoverCommentRequestBean from the action type and the
 * logged-in user read from the BaseUserInfo singleton. When that singleton holds no user info, no
 * request is sent and a toast asks the user to log in again, so the callback is not invoked. Both
 * recovery methods follow the same steps and differ only in the request helper and the callback
 * type.
 */
package com.xh.reader.read.model.impl;

import android.content.Context;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.http.requests.MineRequest;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.Utils;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.RecoverCommentRequestBean;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.LoadImproperPagerBean;
import com.xh.reader.read.model.IImproperCommentModel;

public class ImproperCommentModel implements IImproperCommentModel {


    /**
     * 加载不当评论分页List
     */
    public void loadImproperCommentListAsPager(Context context, LoadImproperPagerBean bean, int currentPage, NetResponseCallback callback) {
        // currentPage travels separately from the bean, and both go to ArticleRequest with the
        // callback.
        ArticleRequest.loadImproperCommentAsPage(context, bean, currentPage, callback);
    }

    /**
     * 恢复评论
     */
    public void recoveryComment(Context context, int actionType, ArticleCommentDTO item, NetResponseCallback callback) {
        // Any exception raised while building or sending the request is caught and only printed,
        // so the callback is then not invoked.
        try {
            RecoverCommentRequestBean requestParams = new RecoverCommentRequestBean();
            requestParams.setActionType(actionType);
            // User info is read from the singleton twice; the null check protects the getName call
            // below.
            if (BaseUserInfo.getInstances().getUserInfoDTO() != null) {
                UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
                // The id comes from Utils.getUserId converted by NumberUtil.toLong, not from
                // userInfoDTO, which supplies only the name.
                requestParams.setUserId(NumberUtil.toLong(Utils.getUserId()));
                requestParams.setUserName(userInfoDTO.getName());
                // The comment id comes from item, so a null item throws here and ends in the catch
                // block with no request sent.
                ArticleRequest.recoverComment(context, requestParams, item.getCommentId(), callback);
            } else {
                // The message tells the user the login timed out and asks them to log in again,
                // shown in the success toast style.
                CustomToastUtil.showSuccessToast("登录超时，请重新登录");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadImproperCommentListAsPagerByPad(LoadImproperPagerBean bean, int currentPage, YDHttpCallBack<String> resultCallback) {
        // Pad paging: currentPage is passed separately from the bean, and the raw String result
        // goes to resultCallback.
        MineRequest.loadArticleImproperCommentAsPageByPad(bean, currentPage,resultCallback);
    }

    @Override
    public void recoveryCommentByPad(int actionType, ArticleCommentDTO item, YDHttpCallBack<String> resultCallback) {
        // Same steps as recoveryComment, but the request goes through MineRequest without a
        // Context.
        try {
            RecoverCommentRequestBean requestParams = new RecoverCommentRequestBean();
            requestParams.setActionType(actionType);
            if (BaseUserInfo.getInstances().getUserInfoDTO() != null) {
                UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
                requestParams.setUserId(NumberUtil.toLong(Utils.getUserId()));
                requestParams.setUserName(userInfoDTO.getName());
                // A null item also throws here and is swallowed by the catch below.
                MineRequest.recoverCommentByPad(requestParams, item.getCommentId(), resultCallback);
            } else {
                // No request is made on this branch, so resultCallback receives nothing.
                CustomToastUtil.showSuccessToast("登录超时，请重新登录");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
