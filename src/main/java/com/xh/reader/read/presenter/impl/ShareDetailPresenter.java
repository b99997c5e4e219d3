/*
 * Loads the paged list of share records for one article, whose id comes from the launching
 * Intent's KEY_ARTICLE_ID extra. exeNet keeps the page counter: a refresh resets it to 0, and a
 * load-more increments it and decrements it again if the request fails, so the same page is asked
 * for next time. The pad route and the phone route both end in onNetSuccess, which ignores the
 * callback payload and reads the stored response from AppConfig under GET_SHARE_DETAIL.
 */
package com.xh.reader.read.presenter.impl;

import android.app.Activity;
import android.os.Bundle;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.bean.GetShareDetailReqBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.R;
import com.xh.reader.my.bean.ShareDetailResponse;
import com.xh.reader.read.bean.SharedDetailBean;
import com.xh.reader.read.bean.SharedDetailDTO;
import com.xh.reader.read.model.IShareArticleModel;
import com.xh.reader.read.model.impl.ShareArticleModel;
import com.xh.reader.read.presenter.IShareDetailPresenter;
import com.xh.reader.read.ui.IShareDetailView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailPresenter extends XhBasePresenter<IShareDetailView> implements IShareDetailPresenter {
    private IShareArticleModel mModel;
    private Activity mActivity;
    private int articleId;
    /**
     * Zero-based index of the last requested page; example: a refresh sends 0, two load-mores send
     * 1 and 2, and if page 2 fails the counter returns to 1.
     */
    int pager = 0;


    public ShareDetailPresenter(Activity activity) {
        mActivity = activity;
        mModel = new ShareArticleModel();
        // The Intent must carry an extras bundle; a missing article id defaults to 0.
        Bundle mBundle = activity.getIntent().getExtras();
        articleId = mBundle.getInt("KEY_ARTICLE_ID", 0);
    }

    @Override
    public void exeNet(final boolean isRefresh) {
        GetShareDetailReqBean mBean = new GetShareDetailReqBean();
        mBean.setArticleId(articleId);
        if (isRefresh) {
            pager = 0;
        } else {
            pager++;
        }

        mBean.setPage(pager);
        // Each page asks for 20 records.
        mBean.setSize(20);
        if (BaseUserInfo.getInstances().isPadLogin()) {
            mModel.getSharedDetailByPad(mBean, new YDHttpCallBack<ShareDetailResponse>() {
                @Override
                public void netSuccess(ShareDetailResponse response) {
                    onNetSuccess(isRefresh);
                }

                @Override
                public void netFailure(long code, String msg, Object errors, String result) {
                    // Only a load-more undoes its increment; a failed refresh leaves the counter
                    // at 0.
                    if (!isRefresh) {
                        pager--;
                    }
                    if (mView != null) {
                        mView.requestFailed(code + "", msg, null, result);
                    }
                }
            });
        } else {
            mModel.getSharedDetail(mActivity, mBean, new NetResponseCallback() {
                @Override
                public void netSuccess() {
                    onNetSuccess(isRefresh);
                }

                @Override
                public void netFailure(String msg) {
                    if (!isRefresh) {
                        pager--;
                    }
                    // Phone failures show a toast instead of calling the view's requestFailed.
                    CustomToastUtil.showErrorToast(msg);
                }
            });
        }
    }

    private void onNetSuccess(boolean isRefresh) {
        // Even the pad route, which receives a typed response, reads the list from AppConfig; each
        // DTO is converted with SharedDetailBean.from in the same order, and refresh results go to
        // refreshData while later pages go to loadMoreData.
        List<SharedDetailDTO> mList = AppConfig.get("GET_SHARE_DETAIL", ShareDetailResponse.class).getData();
        List<SharedDetailBean> tagArticle0Beans = new ArrayList<>(mList.size());
        for (int i = 0; i < mList.size(); i++) {
            tagArticle0Beans.add(SharedDetailBean.from(mList.get(i)));
        }
        if (mView != null) {
            if (isRefresh) {
                mView.refreshData(tagArticle0Beans);
            } else {
                mView.loadMoreData(tagArticle0Beans);
            }
        }
    }

    @Override
    public String getTitleName() {
        return mActivity.getString(R.string.share_detail);
    }
}
