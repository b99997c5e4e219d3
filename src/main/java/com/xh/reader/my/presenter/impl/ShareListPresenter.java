/*
 * Loads a paged list of articles shared with the user and hands each page to the view. refresh
 * picks one of two request paths by login type: the pad path gets the list straight through its
 * callback, and the phone path reads it from AppConfig once the callback fires. Both paths mark
 * each article's read status from the local read-status table. Page 0 replaces the shown list and
 * later pages are appended. The shared page counter moves forward only after a reply is accepted,
 * and a refresh sets it back to 0.
 */
package com.xh.reader.my.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.http.bean.GetSerialArticleListReqBean;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.MessageHelper;
import com.xh.greendao.UserIsReadBeanDao;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.model.IShareListModel;
import com.xh.reader.my.model.impl.ShareListModel;
import com.xh.reader.my.presenter.IShareListPresenter;
import com.xh.reader.my.ui.IShareListView;
import com.xh.reader.read.model.ISerialArticleListModel;
import com.xh.reader.read.model.impl.SerialArticleListModel;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class ShareListPresenter extends XhBasePresenter<IShareListView> implements IShareListPresenter {

    IShareListModel model = null;
    /**
     * Zero-based index of the next page to request. A value of 0 makes the next accepted reply
     * replace the list rather than append to it.
     */
    int page = 0;
    /**
     * Page size sent with every request.
     */
    int pageNum = 10;
    /**
     * The phone path casts this to Activity, so it must be an Activity whenever the phone path can
     * run.
     */
    Context mContext = null;
    /**
     * Used only by the phone path; the field model serves the pad path.
     */
    private ISerialArticleListModel mModel;

    public ShareListPresenter(Context context) {
        model = new ShareListModel();
        this.mContext = context;
        mModel = new SerialArticleListModel();
    }

    @Override
    public void getShareList(int pageIndex, int pageSize, int type) {

    }

    @Override
    public void deleteShare(int id) {

    }

    public void refresh(boolean isRefresh) {
        if (isRefresh) page = 0;
        loadShareList(isRefresh);
    }


    /**
     * 判断用户是否已读
     */
    public boolean isUserAlreadyRead(ArticleInfoDTO infoDTO) {
        // The query matches both the article id and the value from XHApplication's getM(). Only
        // the first matching row's flag is read, and no row means unread. Any exception shows a
        // toast and also yields false, so one failed lookup does not abort the loop that marks a
        // whole page.
        try {
            //这里处理从数据库中取数据
            List<UserIsReadBean> userIsReadBeen = DBFactory.getUserReadStatusService().queryBuilder()
                    .where(UserIsReadBeanDao.Properties.ArticeId.eq(infoDTO.getArticleId()),
                            UserIsReadBeanDao.Properties.UserId.eq(XHApplication.getXHApplication().getM())).list();
            if (!Utils.isListEmpty(userIsReadBeen)) {
                return userIsReadBeen.get(0).getIsReaded();
            }
        } catch (Exception e) {
            MessageHelper.showToast("用户信息异常，请退出重试!!!");
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The request always carries pageNum as its size and the current page counter as its page. For
     * example, after two accepted pages the counter is 2, so the request asks for page 2 with size
     * 10.
     */
    private void loadShareList(boolean isRefresh) {
        GetSerialArticleListReqBean getSerialArticleListReqBean = new GetSerialArticleListReqBean();
        getSerialArticleListReqBean.setSize(pageNum);
        if (isRefresh)
            page = 0;
        getSerialArticleListReqBean.setPage(page);
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadShareList(getSerialArticleListReqBean);
        } else {
            loadByPhone(getSerialArticleListReqBean);
        }
    }

    @Deprecated
    private void loadByPhone(GetSerialArticleListReqBean getSerialArticleListReqBean) {
        // The page is captured at send time. If page 1 is in flight and refresh sets page to 0,
        // the late reply carries 1, which no longer matches, so it is ignored.
        final int reqPage = page;
        mModel.getReceiveShareArticleList((Activity) mContext, getSerialArticleListReqBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // A reply for a page that is no longer the next one (e.g. after a refresh) is dropped.
                if (reqPage != page) return;
                // This path's callback carries no data, so the list is read from AppConfig under
                // this key after success.
                List<ArticleInfoDTO> readList = AppConfig.getList("GET_ARTICLE_LIST_SHARE", ArticleInfoDTO.class);
                for (int i = 0; i < readList.size(); i++) {
                    ArticleInfoDTO temp = readList.get(i);
                    boolean isRead = isUserAlreadyRead(temp);
                    XHLog.d("isread", "id = " + temp.getArticleId() + "     " + isRead);
                    temp.setReadStatus(isRead);
                }
                if (mView != null) {
                    // The counter has not advanced yet at this point, so page 0 here means this
                    // reply is the first page.
                    if (page == 0) {
                        mView.showView(readList);
                    } else {
                        mView.loadMoreData(readList);
                    }
                }
                // The counter advances even when no view is attached, so the next request still
                // moves on to the following page.
                page++;
            }

            @Override
            public void netFailure(String msg) {
                // A failure leaves page unchanged, so the next load asks for the same page again.
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    private void loadShareList(GetSerialArticleListReqBean getSerialArticleListReqBean) {
        final int reqPage = page;
        model.loadShareList(getSerialArticleListReqBean, new YDHttpCallBack<List<ArticleInfoDTO>>() {
            @Override
            public void netSuccess(List<ArticleInfoDTO> articleList) {
                // A reply for a page that is no longer the next one (e.g. after a refresh) is dropped.
                if (reqPage != page) return;
                for (int i = 0; i < articleList.size(); i++) {
                    ArticleInfoDTO temp = articleList.get(i);
                    boolean isRead = isUserAlreadyRead(temp);
                    XHLog.d("isread", "id = " + temp.getArticleId() + "     " + isRead);
                    temp.setReadStatus(isRead);
                }
                if (mView != null) {
                    // Receives true only for the first page.
                    mView.changeRefreshLayout(page == 0 ? true : false);
                    if (page == 0) {
                        mView.showView(articleList);
                    } else {
                        mView.loadMoreData(articleList);
                    }
                }
                page++;
            }

            @Override
            public void netFailure(long requestStatusCode, String error_msg, Object resultFromServer, String extraMsg) {
                if (mView != null) {
                    // The page counter stays as it was, so a retry asks for the same page. A null
                    // server result is sent on as an empty string.
                    mView.changeRefreshLayout(page == 0);
                    mView.requestFailed(String.valueOf(requestStatusCode), error_msg, resultFromServer == null ? "" : resultFromServer.toString(), extraMsg);
                }
            }
        });
    }
}
