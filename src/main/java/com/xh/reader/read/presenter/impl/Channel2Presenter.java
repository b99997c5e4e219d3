/*
 * Loads paged article lists for one channel, hands them to an IChannelView, and opens article
 * detail screens. The channel id comes from initArgFromBundle. Id 0 selects the newest list, paged
 * through mHomeListBean. Any other id selects a column list, paged by the page field with size 20.
 * Every load goes through exeNet, including those from refreshData and nextPage. The isLoad flag,
 * shared between exeNet and the network callbacks, keeps requests from overlapping. Page counters
 * are moved forward before a request and stepped back when it fails.
 */
package com.xh.reader.read.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.http.bean.GetChannelArticleReqBean;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.IntentUtils;
import com.xh.reader.my.bean.HomeArticleListBean;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.bean.HomeListBean;
import com.xh.reader.read.model.IChannelModel;
import com.xh.reader.read.model.impl.ChannelModel;
import com.xh.reader.read.presenter.IChannel2Presenter;
import com.xh.reader.read.presenter.IChannelPresenter;
import com.xh.reader.read.ui.IChannelView;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

public class Channel2Presenter extends XhBasePresenter<IChannelView> implements IChannel2Presenter, IChannelPresenter {
    private IChannelModel mModel;
    private int channelId;
    /**
     * Built once with the user id current at construction plus 0 and 20; afterwards only its page
     * is changed, by refresh, nextPage and failure rollback.
     */
    private HomeListBean mHomeListBean = new HomeListBean(BaseUserInfo.getInstances().getUserId(), 0, 20);
    /**
     * True from the moment exeNet dispatches a request until that request's success or failure
     * callback runs.
     */
    boolean isLoad = false;
    /**
     * Zero-based page for column channels only; the newest list keeps its page inside
     * mHomeListBean instead.
     */
    private int page;
    private Context mContext;

    public Channel2Presenter(Context context) {
        mContext = context;
        mModel = new ChannelModel();
    }

    @Override
    public void initArgFromBundle(Bundle bundle) {
        // A null bundle leaves channelId at 0, so the presenter then serves the newest list.
        if (bundle == null) {
            return;
        }
        // Bundle.getInt returns 0 for a missing key, which also selects the newest list.
        channelId = bundle.getInt("KEY_CHANNEL_ID");
         page = 0;
    }

    @Override
    public void exeNet(boolean isRefresh, boolean isPaging) {

        if (mView == null) {
            return;
        }
        // While a request is in flight a second call only clears the view's loading indicator and
        // returns, so at most one request is outstanding.
        if (isLoad) {
            mView.hideLoadState(isRefresh);
            return;
        }
        isLoad = true;

        if (isNewly()) {
            // Refresh restarts from page 0; for paging, nextPage has already advanced the page
            // before calling here.
            if(isRefresh){
                mHomeListBean.setPage(0);
            }
            loadNewestlistByPad(isRefresh);
        } else {
            //专栏
            GetChannelArticleReqBean reqBean = new GetChannelArticleReqBean();
            if (isRefresh) {
                page = 0;
            }
            // Column requests always ask for 20 items of the current page.
            reqBean.setChannelId(channelId);
            reqBean.setPage(page);
            reqBean.setSize(20);

            loadColumnArticleListByPad(isRefresh, reqBean);
        }
    }

    /**
     * Sends the column request; on success it clears isLoad and renders, and on failure it steps
     * the page back so the next nextPage asks for the same page again, e.g. page 3 fails, page
     * becomes 2, the next scroll requests 3 again.
     */
    private void loadColumnArticleListByPad(final boolean isRefresh, GetChannelArticleReqBean reqBean) {
        mModel.loadColumnArticlesList(reqBean, new YDHttpCallBack<HomeArticleListBean>() {
            @Override
            public void netSuccess(HomeArticleListBean response) {
                isLoad = false;
                if (mView != null) {
                    mView.hideLoadState(isRefresh);
                    mView.renderData(response, isRefresh);
                }
            }

            @Override
            public void netFailure(long errorCode, String msg, Object data, String detail) {
                isLoad = false;
                // Floor at 0; a failed refresh already has page 0 and stays there.
                if (page > 0) {
                    page--;
                }
                if (mView != null) {
                    mView.hideLoadState(isRefresh);
                    mView.requestFailed(errorCode + "", msg, "", detail);
                }

            }
        });
    }

    /**
     * 进入图文或文章详情
     */
    @Override
    public void jump2ReadPicturePage(ArticleBean articleBean) {
        // Both target screens receive the same three keys; only the activity class differs.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ARTICLE_ID", articleBean.getArticleId());
        bundle.putString("KEY_ARTICLE_URL", articleBean.getArticleUrl());
        bundle.putBoolean("KEY_USER_CAN_TO_THANK", articleBean.isArticleCanToThank());
        // Article type 2 opens the picture reader; every other type opens the text reader.
        if (articleBean.getArticleType() == 2) {
            IntentUtils.skipActivity(ReadPictureModelActivity.class, bundle);
        } else {
            IntentUtils.skipActivity(ReadTextModelActivity.class, bundle);

        }
    }

    @Override
    public void nextPage() {
        ClassTimeControlUtils.getInstance().isPlatformUserMissing();
        // With a load in flight the page is not advanced, and exeNet just hides the indicator, so
        // a busy scroll never skips a page.
        if (isLoad) {
            exeNet(false, true);
            return;
        }

        if (isNewly()) {
            // The page is raised before exeNet reads it, e.g. page 0 leads to a request for page
            // 1.
            mHomeListBean.setPage(mHomeListBean.getPage() + 1);
            exeNet(false, true);
        } else {
            //专栏
            page++;
            exeNet(false, true);
        }
    }

    /**
     * Channel id 0 is the marker for the newest list in every branch of this class.
     */
    public boolean isNewly() {
        return (channelId == 0);
    }

    /**
     * 荐阅 请求
     */
    private void loadNewestlistByPad(final boolean isRefresh) {
        // Requests the newest list with mHomeListBean; here isLoad is cleared after rendering
        // rather than before, and a failure rolls the page back.
        mModel.queryNewlyChannelArticlesListByPad(mHomeListBean, new YDHttpCallBack<HomeArticleListBean>() {
            @Override
            public void netSuccess(HomeArticleListBean response) {
                if (mView != null) {
                    mView.hideLoadState(isRefresh);
                    mView.renderData(response, isRefresh);
                }
                isLoad = false;
            }

            @Override
            public void netFailure(long errorCode, String msg, Object data, String detail) {
                isLoad = false;
                // Math.max keeps the page at 0 or more, e.g. 2 becomes 1 while 0 stays 0.
                mHomeListBean.setPage(Math.max(0, mHomeListBean.getPage() - 1));
                if (mView != null) {
                    mView.hideLoadState(isRefresh);
                    mView.requestFailed(errorCode + "", msg, "", detail);
                }

            }
        });
    }

    /**
     * Forces the first page of whichever list the channel id selects.
     */
    public void refreshData() {
        exeNet(true, false);
    }

}
