/*
 * Loads the current user's time-remind notices page by page, 20 at a time, and hands them to the
 * view. A refresh replaces the list and sets the total; load-more appends. Both login paths share
 * page as the next page index. A refresh resets it to 0 and each non-empty response adds one, so
 * an empty page leaves it unchanged and the same page is asked for again. The last remind time
 * comes from a preferences file named with the user id. The constructor starts the first refresh
 * at once.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.SPUtils;
import com.xh.reader.my.bean.MessageNoticeBean;
import com.xh.reader.my.bean.NoticeTimeResponse;
import com.xh.reader.my.model.IMyTimeRemindModel;
import com.xh.reader.my.model.impl.MyTimeRemindModel;
import com.xh.reader.my.presenter.IMyTimeRemindPresenter;
import com.xh.reader.my.ui.IMyTimeRemindView;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class MyTimeRemindPresenter extends XhBasePresenter<IMyTimeRemindView> implements IMyTimeRemindPresenter {

    Context mContext;
    IMyTimeRemindModel mModel;
    /**
     * Index of the next page to request; zero-based, reset on refresh.
     */
    int page = 0;

    public MyTimeRemindPresenter(Context mContext) {
        this.mContext = mContext;
        mModel = new MyTimeRemindModel();
        // Runs before a view is attached. If the response arrives while mView is still null, it is
        // dropped and page is not advanced.
        getTimeRemindList(true);
    }


    public void getTimeRemindList(boolean isRefresh) {
        if (isRefresh) {
            // The reset happens even when no user is loaded and no request follows.
            page = 0;
        }
        if (BaseUserInfo.getInstances().getUserInfoDTO()==null){
            return;
        }
        // Each user has their own file, "LAST_TIME_REMIND" followed by the user id; the value is 0
        // when nothing has been stored.
        long mLast_timer_remind = SPUtils.getSP("LAST_TIME_REMIND" + BaseUserInfo.getInstances().getUserInfoDTO().getId()).getLong("TIME_REMIND_LAST_DATE", 0);
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadByPad(isRefresh, mLast_timer_remind);
        } else {
            loadByPhone(isRefresh, mLast_timer_remind);
        }
    }

    private void loadByPad(boolean isRefresh, long mLastTimeRemind) {
        mModel.loadTimeRemindListByPad(page, 20, mLastTimeRemind, new YDHttpCallBack<NoticeTimeResponse>() {
            @Override
            public void netSuccess(NoticeTimeResponse noticeTimeResponse) {
                List<MessageNoticeBean> data = noticeTimeResponse.getData();
                if (mView == null) {
                    // With no view, the response goes to netFailure, which also does nothing
                    // without a view, so the data is dropped and page stays.
                    netFailure(400L, "数据为空，请刷新界面", null, "");
                } else {
                    if (mView != null) {
                        if (isRefresh) {//刷新数据
                            XHLog.d("sssssssss", "刷新数据");
                            mView.loadData(data);
                            mView.setTotalNum(noticeTimeResponse.getTotalNum());
                        } else {//加载更多
                            XHLog.d("sssssssss", "加载更多");
                            mView.loadMoreData(data);
                        }
                        // Only a non-empty page advances the index. For example, after pages 0 and
                        // 1 each returned data, page is 2; if page 2 is empty it stays 2.
                        if (data.size() != 0) {
                            page++;
                        }
                    }
                }
            }

            @Override
            public void netFailure(long errorNo, String strMsg, Object data, String url) {
                if (mView != null) {
                    mView.requestFailed(""+errorNo, strMsg, null,url);
                }
            }
        });
    }

    private void loadByPhone(boolean isRefresh, long mLastTimeRemind) {
        mModel.loadTimeRemindList(mContext, page, 20,mLastTimeRemind, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                NoticeTimeResponse noticeTimeResponse = AppConfig.get("TIME_REMIND_LIST", NoticeTimeResponse.class);
                // A missing stored response ends the callback silently, with no view update and no
                // page change.
                if (noticeTimeResponse == null) {
                    return;
                }
                if (mView != null) {
                    List<MessageNoticeBean> data = noticeTimeResponse.getData();
                    if (isRefresh) {//刷新
                        mView.loadData(data);
                        mView.setTotalNum(noticeTimeResponse.getTotalNum());
                    } else {//加载更多
                        mView.loadMoreData(data);
                    }
                    if (data.size() != 0) {
                        page++;//page没有数据的时候就不增了
                    }
                }
            }

            @Override
            public void netFailure(String errorMsg) {
                // Phone failures show a toast instead of reaching the view's requestFailed.
                CustomToastUtil.showErrorToast(errorMsg);
            }
        });
    }
}
