/*
 * Sends the user's feedback text and closes the feedback view on success. seedFeed chooses the pad
 * or the phone request from the login type. Both success paths finish the view if one is attached
 * and show a thank-you toast, using the context given to the constructor.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.R;
import com.xh.reader.my.model.IFeedBackModel;
import com.xh.reader.my.model.impl.FeedBackModel;
import com.xh.reader.my.presenter.IFeedBackPresenter;
import com.xh.reader.my.ui.IFeedBackView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class FeedBackPresenter extends XhBasePresenter<IFeedBackView> implements IFeedBackPresenter {

    private final IFeedBackModel mModel;
    private Context mContext;

    public FeedBackPresenter(Context context) {
        mContext = context;
        mModel = new FeedBackModel();
    }

    @Override
    public void seedFeed(Context context, String feedContent) {
        // Only the phone route checks for empty text; on the pad route the content is sent as
        // given.
        if(BaseUserInfo.getInstances().isPadLogin()){
            loadByPad(feedContent);
        }else{
            loadByPhone(context,feedContent);
        }
    }

    /**
     * 平板加载
     */
    private void loadByPad(String feed){
        mModel.sendFeedReq(feed, new YDHttpCallBack<String>() {
            @Override
            public void netFailure(long errorCode, String errorMsg, Object o, String failureUrl) {
                if (mView != null) {
                    // Pad failures pass the raw error code and failure object straight to the
                    // view.
                    mView.loadFailed(errorCode, errorMsg, o, failureUrl);
                }
            }

            @Override
            public void netSuccess(String resultData) {
                if (mView != null) {
                    mView.finishView();
                }
                // The toast is shown even when no view is attached.
                CustomToastUtil.showSuccessToast(mContext.getResources().getString(R.string.thank_you_for_your_feedback));
            }
        });
    }

    /**
     * 手机加载
     */
    private void loadByPhone(Context context, String feedContent){
        // Null or empty text stops here with an info toast, and no request is sent.
        if (TextUtils.isEmpty(feedContent)){
            CustomToastUtil.showInfoToast(mContext.getResources().getString(R.string.can_not_send_empty_feedback));
            return;
        }
        // The request uses the context passed to seedFeed, while the toast strings come from the
        // constructor's context.
        mModel.seedFeedReq(context, feedContent, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    mView.finishView();
                }
                CustomToastUtil.showSuccessToast(mContext.getResources().getString(R.string.thank_you_for_your_feedback));
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }
}
