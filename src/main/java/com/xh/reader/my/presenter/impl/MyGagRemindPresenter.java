/*
 * Loads paged gag reminder notices for the logged-in user, 20 per page, and starts the first load
 * as soon as the presenter is constructed. Each request sends a timestamp saved in
 * SharedPreferences for that user, and the timestamp is 0 when none has been stored. Like the
 * other presenters, it branches on isPadLogin. The phone path reads its response from AppConfig
 * under GAG_REMIND_LIST. The page counter moves forward only when a page comes back non-empty.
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
import com.xh.reader.my.model.IMyGagRemindModel;
import com.xh.reader.my.model.impl.MyGagRemindModel;
import com.xh.reader.my.presenter.IMyGagRemindPresenter;
import com.xh.reader.my.ui.IMyGagRemindView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class MyGagRemindPresenter extends XhBasePresenter<IMyGagRemindView> implements IMyGagRemindPresenter {
    Context mContext;
    IMyGagRemindModel mModel;
    int page;

    public MyGagRemindPresenter(Context context) {
        mContext = context;
        mModel = new MyGagRemindModel();
        // The first refresh starts at once, and its result reaches a view only if mView is set by
        // the time the callback runs.
        loadGagRemindList(true);
    }

    public void loadGagRemindList(final boolean isRefresh) {
        if (isRefresh){
            page = 0;
        }
        // Without user info no request is sent, though a refresh has already reset page to 0.
        if (BaseUserInfo.getInstances().getUserInfoDTO() == null){
            return;
        }
        // The preferences file name ends with the user id, so user 42 reads LAST_TIME_REMIND42,
        // key GAG_REMIND_LAST_DATE, default 0L.
        long time = SPUtils.getSP("LAST_TIME_REMIND"+BaseUserInfo.getInstances().getUserInfoDTO().getId())
                .getLong("GAG_REMIND_LAST_DATE",0L);
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadByPad(isRefresh, time);
        }else {
            loadByPhone(isRefresh, time);
        }
    }
    private void loadByPad(final boolean isRefresh, long time){
        mModel.loadGagRemindListByPad(page, 20, time, new YDHttpCallBack<NoticeTimeResponse>() {
            @Override
            public void netSuccess(NoticeTimeResponse response) {
                List<MessageNoticeBean> data = response.getData();
                if (null!=mView) {
                    if (isRefresh){
                        mView.loadData(data);
                        // Only a refresh sets the total number; a load-more just appends rows.
                        mView.setTotalNumber(response.getTotalNum());
                    }else {
                        mView.loadMoreData(data);
                    }
                    // An empty page leaves the counter unchanged: if page 2 returns no items, the
                    // next load-more asks for page 2 again.
                    if (data.size() != 0){
                        page++;
                    }
                }
            }
            @Override
            public void netFailure(long errorCode, String message, Object rawData, String methodName) {
                if (null != mView) {
                    mView.requestFailed(errorCode+"", message, null,methodName);
                }
            }
        });
    }
    private void loadByPhone(final boolean isRefresh, long time){
        mModel.loadGagRemindList(mContext, page, 20, time, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The phone callback carries no data, so the response is read from AppConfig,
                // where the model must have stored it before calling netSuccess.
                NoticeTimeResponse response = AppConfig.get("GAG_REMIND_LIST", NoticeTimeResponse.class);
                List<MessageNoticeBean> data = response.getData();
                if (null!=mView) {
                    if (isRefresh){
                        mView.loadData(data);
                        mView.setTotalNumber(response.getTotalNum());
                    }else {
                        mView.loadMoreData(data);
                    }
                    if (data.size() != 0){
                        page++;
                    }
                }
            }
            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }
}
