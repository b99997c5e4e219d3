/*
 * Loads a paged list of FabulousCommentBean reminders for the current user and feeds it to the
 * view. loadFabulousList builds a request for 20 items from the current page and the last reminder
 * time stored in SharedPreferences, then sends it by the pad or the phone route. Both routes hand
 * the list to loadData on a refresh or to loadMoreData otherwise, report the total, and advance
 * the page only when the list is non-empty. The constructor starts the first refresh right away,
 * so its result reaches the view only if a view is attached by the time the response arrives.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.SPUtils;
import com.xh.reader.my.bean.FabulousCommentBean;
import com.xh.reader.my.bean.FabulousResponse;
import com.xh.reader.my.bean.RequestTimeRemindBean;
import com.xh.reader.my.model.IFabulousCommentModel;
import com.xh.reader.my.model.impl.FabulousCommentModel;
import com.xh.reader.my.presenter.IFabulousCommentPresenter;
import com.xh.reader.my.ui.IFabulousCommentView;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class FabulousCommentPresenter extends XhBasePresenter<IFabulousCommentView> implements IFabulousCommentPresenter {
    Context mContext;
    IFabulousCommentModel mModel;
    //当前页码
    int page;


    public FabulousCommentPresenter(Context context) {
        mContext = context;
        mModel = new FabulousCommentModel();
        loadFabulousList(true);
    }

    @Override
    public void loadFabulousList(boolean isRefresh) {
        // A refresh restarts from page 0. This happens before the user check, so a refresh with no
        // user still resets the page without sending a request.
        if (isRefresh) {
            page = 0;
        }
        if (BaseUserInfo.getInstances().getUserInfoDTO() == null) {
            return;
        }
        //用来获取最后一条被点赞或评论信息的时间戳key
        String lastTimeKey = "LAST_TIME_REMIND" + BaseUserInfo.getInstances().getUserInfoDTO().getId();
        //获取最后一条点赞信息的时间戳
        long lastRemindDate = SPUtils.getSP(lastTimeKey).getLong("FABULOUS_REMIND_LAST_DATE", 0);
        // The key is the prefix plus the user id, so id 42 gives LAST_TIME_REMIND42; with no
        // stored value lastRemindDate is 0.
        XHLog.e("lastDate2", lastTimeKey + "2=" + lastRemindDate);
        RequestTimeRemindBean requestTimeRemindBean = new RequestTimeRemindBean();
        // Each request asks for 20 items of the current page, together with the stored last
        // reminder time.
        requestTimeRemindBean.setPageSize(20);
        requestTimeRemindBean.setPage(page);
        requestTimeRemindBean.setLastDate(lastRemindDate);

        if(BaseUserInfo.getInstances().isPadLogin()){
            loadByPad(isRefresh, requestTimeRemindBean);
        }else{
            loadByPhone(isRefresh,requestTimeRemindBean);
        }
    }

    /**
     * 平板加载
     */
    private void loadByPad(boolean isRefresh, RequestTimeRemindBean requestTimeRemindBean){
        mModel.loadFabulousListByPad(requestTimeRemindBean, new YDHttpCallBack<FabulousResponse>() {
            @Override
            public void netSuccess(FabulousResponse o) {
                if (mView != null) {
                    List<FabulousCommentBean> list = o.getData();
                    if (isRefresh){
                        mView.loadData(list);
                    } else{
                        mView.loadMoreData(list);
                    }
                    mView.setTotalData(o.getTotalNum());
                    // The page advances only on a non-empty result. If pages 0 and 1 both return
                    // items, the next load asks for page 2, while a page that comes back empty is
                    // asked for again next time.
                    if (list.size() != 0) {
                        page++;
                    }
                }
            }

            @Override
            public void netFailure(long errorCode, String errorMsg, Object o, String failureUrl) {
                if (mView != null) {
                    // The error code is sent as a string, and null is passed for the failure
                    // object.
                    mView.requestFailed(errorCode+"", errorMsg, null, failureUrl);
                }
            }
        });
    }

    /**
     * 手机加载方式
     */
    private void loadByPhone(boolean isRefresh, RequestTimeRemindBean requestTimeRemindBean){
        mModel.loadFabulousList(mContext, requestTimeRemindBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The phone route takes the response from AppConfig under FABULOUS_REMIND_LIST
                // rather than from the callback.
                FabulousResponse fabulousResponse = AppConfig.get("FABULOUS_REMIND_LIST", FabulousResponse.class);
                if (mView != null) {
                    List<FabulousCommentBean> list = fabulousResponse.getData();
                    if (isRefresh) mView.loadData(list);
                    else mView.loadMoreData(list);
                    mView.setTotalData(fabulousResponse.getTotalNum());
                    if (list.size() != 0) {
                        page++;
                    }
                }
            }

            // A phone failure is reported to the view with its message only.
            @Override
            public void netFailure(String msg) {
                if (mView != null) {
                    mView.requestFailed("", msg, null, null);
                }
            }
        });
    }


}
