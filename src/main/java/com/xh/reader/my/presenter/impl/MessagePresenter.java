/*
 * Loads the current user's thank messages, either as one page on demand or as a paged list with
 * refresh and load-more. loadToThank builds the request from a last-remind time stored per user
 * and from the page counter, then picks the pad or phone endpoint. Both callbacks replace the
 * view's list and total on refresh or append on load-more, then advance the shared page counter.
 * The phone endpoints return no data, so their results are read from AppConfig under
 * "GET_THANK_MESSAGE_LIST".
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.SPUtils;
import com.xh.reader.my.bean.GetThankMessageBean;
import com.xh.reader.my.bean.RequestToThankRemindBean;
import com.xh.reader.my.bean.ToThankResponse;
import com.xh.reader.my.model.IMessageModel;
import com.xh.reader.my.model.impl.MessageModel;
import com.xh.reader.my.presenter.IMessagePresenter;
import com.xh.reader.my.ui.IMessageView;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class MessagePresenter extends XhBasePresenter<IMessageView> implements IMessagePresenter {

    private Context mContext;
    private IMessageModel mModel = new MessageModel();

    public MessagePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getThankMessage(int page, int size) {
        mModel.getThankMessageReq(mContext, page, size, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The stored response is read after success. This method always replaces the
                // view's list and leaves the page counter untouched.
                ToThankResponse response = AppConfig.get("GET_THANK_MESSAGE_LIST", ToThankResponse.class);
                List<GetThankMessageBean> list = response.getData();
                if (mView!=null){
                    mView.setMessageList(list);
                }
            }
            @Override
            public void netFailure(String failreason) {
                CustomToastUtil.showErrorToast(failreason);
            }
        });
    }


    /**
     * Next page to request; it is reset to 0 on refresh and advanced only by a callback that
     * received a non-empty list.
     */
    int page = 0;

    public void loadToThank(final boolean isRefresh) {
        // With no logged-in user there is no request and no callback to the view.
        if (BaseUserInfo.getInstances().getUserInfoDTO() == null) {
            return;
        }
        // The preference file name includes the user id, so each account keeps its own last-remind
        // time; 0 is sent when none was saved.
        String spkey = "LAST_TIME_REMIND" + BaseUserInfo.getInstances().getUserInfoDTO().getId();
        SharedPreferences sharedPreference = SPUtils.getSP(spkey);
        long mLastDate = sharedPreference.getLong("NEW_MESSAGE_REMIND_LAST_DATE", 0);
        XHLog.e("lastDate3", spkey + "3=" + mLastDate);
        RequestToThankRemindBean requestToThankRemindBean = new RequestToThankRemindBean();
        requestToThankRemindBean.setPageSize(20);
        requestToThankRemindBean.setLastDate(mLastDate);
        // Example: a refresh sends page 0, twenty items come back and page becomes 1. A load-more
        // then sends page 1; if it returns empty, page stays 1 and the next load-more asks for it
        // again.
        if (isRefresh) {
            page = 0;
        }
        requestToThankRemindBean.setPage(page);
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadByPad(isRefresh, requestToThankRemindBean);
        } else {
            loadByPhone(isRefresh, requestToThankRemindBean);
        }

    }

    private void loadByPad(final boolean isRefresh, RequestToThankRemindBean requestToThankRemindBean) {
        mModel.getThankMessageReqByPad(requestToThankRemindBean, new YDHttpCallBack<ToThankResponse>() {

            @Override
            public void netSuccess(ToThankResponse response) {
                // A null response or a detached view skips the update and also leaves page
                // unchanged.
                if (mView != null && response != null) {
                    List<GetThankMessageBean> list = response.getData();
                    if (isRefresh) {
                        mView.setMessageList(list);
                        mView.setTotalNum(response.getTotalNum());
                    } else {
                        mView.loadMoreData(list);
                    }
                    // Null or empty lists do not advance page, so the same page is requested again
                    // next time.
                    if (list != null && list.size() > 0) {
                        page++;
                    }
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object data, String callbackKey) {
                if (mView != null) {
                    mView.requestFailed("" + errorCode, errorMsg, null, callbackKey);
                }
            }
        });
    }

    private void loadByPhone(final boolean isRefresh, RequestToThankRemindBean requestToThankRemindBean) {
        mModel.getThankMessageReq(mContext, requestToThankRemindBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                ToThankResponse response = AppConfig.get("GET_THANK_MESSAGE_LIST", ToThankResponse.class);
                // Same handling as the pad callback, applied to the response stored under the
                // shared key.
                if (mView != null && response != null) {
                    List<GetThankMessageBean> list = response.getData();
                    if (isRefresh) {
                        mView.setMessageList(list);
                        mView.setTotalNum(response.getTotalNum());
                    } else {
                        mView.loadMoreData(list);
                    }
                    if (list != null && list.size() > 0) {
                        page++;
                    }
                }
            }

            @Override
            public void netFailure(String failreason) {
                // Phone failures are only toasted; the view's failure handler is not called.
                CustomToastUtil.showErrorToast(failreason);
            }
        });
    }


}
