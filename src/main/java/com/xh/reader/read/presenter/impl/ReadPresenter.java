/*
 * Loads the tab list for the reading page, reports the user's reading time and stores the
 * comment-view permission. exeNetTask picks the tablet or phone channel request by login type.
 * Both success paths put a synthetic "最新" entry with id 0 ahead of the server channels and pass
 * the list to initViewPage. The phone path gets no payload and reads the channels back from
 * AppConfig, while the tablet path receives them directly. Callbacks that touch mView check it for
 * null first.
 */
package com.xh.reader.read.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.base.RequestCallback;
import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.http.bean.GetChannelListReqBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.my.model.impl.MyModel;
import com.xh.reader.read.bean.CommentViewPermission;
import com.xh.reader.read.model.IReadModel;
import com.xh.reader.read.model.impl.ReadModel;
import com.xh.reader.read.presenter.IReadPresenter;
import com.xh.reader.read.ui.IReadView;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHSPUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ReadPresenter extends XhBasePresenter<IReadView> implements IReadPresenter {
    private IReadModel mReadModel;
    private Context mContext;
    private MyModel mMyModel;

    /**
     * The context is kept for the phone channel request; both models are built here, so every call
     * below can use them right away.
     */
    public ReadPresenter(Context context) {
        this.mContext = context;
        mReadModel = new ReadModel();
        mMyModel = new MyModel();
    }

    @Override
    public void exeNetTask() {
        // Tablet login uses the endpoint that returns the list in its callback; phone login uses
        // the one whose result is read from AppConfig.
        final boolean must = BaseUserInfo.getInstances().isPadLogin();
        // The request bean is sent as created; neither path sets any field on it here.
        final GetChannelListReqBean getChannelListReqBean = new GetChannelListReqBean();
        if (must) {
            loadColumnByPad(getChannelListReqBean);
        } else {
            loadNetWork(getChannelListReqBean);
        }
    }

    /**
     * 手机登录，获取栏目
     */
    private void loadNetWork(GetChannelListReqBean getChannelListReqBean) {
        //默认显示最新
        mReadModel.getChannelListReq(mContext, getChannelListReqBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                //缓存数据
                List<ChannelDTO> channelList = AppConfig.getList("GET_CHANNEL_LIST", ChannelDTO.class);
                // Index 0 is always the "最新" tab with id 0. For example, three cached channels
                // give the view four pages, and a null cache gives only the "最新" tab.
                List<ChannelDTO> pageList = new ArrayList<>();
                ChannelDTO newestChannel = new ChannelDTO();
                newestChannel.setChannelId(0);//用0表示最新栏目
                newestChannel.setChannelName("最新");
                pageList.add(newestChannel);
                if (channelList != null) {
                    pageList.addAll(channelList);
                }
                // The view can be detached while the request is in flight, so the page list is
                // simply dropped then.
                if (mView != null)
                    mView.initViewPage(pageList);
            }

            @Override
            public void netFailure(String error) {
                // A phone failure only shows a toast; the view is not told, unlike the tablet
                // path.
                CustomToastUtil.showErrorToast(error);
            }
        });
    }

    @Override
    public void updateTime(Activity activity) {
        //本次更新前阅读的累积时长
        Integer userType = AppConfig.get("KEY_USER_TYPE", -1);
        // Only user type 1 reports time; a missing key yields -1 and also returns here without a
        // request.
        if (userType != 1) {
            return;
        }
        mMyModel.updateTime(new YDHttpCallBack() {
            @Override
            public void netSuccess(Object data) {
                // The cast expects the model to deliver an UserAlreadyReadTimerResponse; any other
                // type throws ClassCastException here.
                UserAlreadyReadTimerResponse response = (UserAlreadyReadTimerResponse) data;
                if (mView != null)
                    mView.updateTime(response);
            }

            @Override
            public void netFailure(long errCode, String msg, Object obj, String tag) {
                // The numeric code is passed as a string, with an empty string for the data
                // argument.
                if (mView != null)
                    mView.requestFailed(String.valueOf(errCode), msg, "", tag);
            }
        });
    }


    /**
     * 平板登录，获取栏目，并在首位插入最新栏目
     */
    private void loadColumnByPad(GetChannelListReqBean getChannelListReqBean) {
        // The tablet callback carries the channel list itself, so nothing is read from AppConfig.
        mReadModel.getColumnListResByPad(getChannelListReqBean, new YDHttpCallBack<List<ChannelDTO>>() {
            @Override
            public void netSuccess(List<ChannelDTO> channelDTOS) {
                List<ChannelDTO> pageList = new ArrayList<>();
                ChannelDTO newestChannel = new ChannelDTO();
                newestChannel.setChannelId(0);//用0表示最新栏目
                newestChannel.setChannelName("最新");
                pageList.add(newestChannel);
                // A null list from the server still leaves the "最新" tab, so the view always gets
                // at least one page.
                if (channelDTOS != null) {
                    pageList.addAll(channelDTOS);
                }
                if (mView != null)
                    mView.initViewPage(pageList);
            }

            @Override
            public void netFailure(long errorCode, String errorMessage, Object data, String tag) {
                if (mView != null)
                    mView.requestFailed(errorCode + "", errorMessage, null, tag);
            }
        });
    }

    /**
     * Reloads the channel tabs by the same login-type switch as exeNetTask.
     */
    public void initGrade() {
        exeNetTask();
    }

    public void checkCommentVisiable() {
        // The school id is read straight from the current user info, so a logged-in user with that
        // info set is expected.
        mReadModel.checkCommentVisiable(BaseUserInfo.getInstances().getUserInfoDTO().getSchoolId(), new RequestCallback<CommentViewPermission>() {
            @Override
            protected void onSuccess(@Nullable CommentViewPermission commentViewPermission) {
                // A null permission leaves any earlier stored "article_comment_view" value in
                // place.
                if (null != commentViewPermission)
                    XHSPUtil.put("article_comment_view", commentViewPermission.getViewRange());
            }

            @Override
            protected void onFail(@NonNull String[] messages) {
                // Failures go to the view as the raw message array; nothing is stored.
                if (mView != null)
                    mView.requestFailed(messages);
            }
        });

    }

}
