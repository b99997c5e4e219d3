/*
 * Loads and shows a paged article list in one of two modes chosen by the Intent's
 * KEY_ARTICLE_TYPE: 3 lists the articles of a label whose id and name also come from the Intent,
 * and 4 lists articles shared with the user. Any other value loads nothing and gives a null title.
 * Each mode keeps its own page counter, which is reset on refresh, incremented for load-more and
 * stepped back on failure. Label mode picks the pad or phone route, while share mode always uses
 * the phone call. Every success goes through onNetSuccess, which takes the list from the model,
 * marks each article's read status from the local table and hands the list to the view.
 */
package com.xh.reader.read.presenter.impl;

import android.app.Activity;
import android.os.Bundle;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.db.DBFactory;
import com.xh.common.http.bean.GetSerialArticleListReqBean;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.greendao.UserIsReadBeanDao;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.read.adapter.ChannelArticleAdapter;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.model.ISerialArticleListModel;
import com.xh.reader.read.model.impl.SerialArticleListModel;
import com.xh.reader.read.presenter.ITagArticleList2Presenter;
import com.xh.reader.read.ui.ITagArticleList2View;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TagArticleList2Presenter extends XhBasePresenter<ITagArticleList2View> implements ITagArticleList2Presenter {
    private ISerialArticleListModel mModel;
    private Activity mActivity;
    private String serialName;
    private int serialId;
    private int articleType;
    private ChannelArticleAdapter mAdapter;


    /**
     * Page index for label mode; loadTagArticle raises it and its failure callbacks step it back,
     * never below 0.
     */
    int page = 0;
    /**
     * Page index for share mode, kept the same way by loadShareList and its failure callback.
     */
    int loadSharePage = 0;


    public TagArticleList2Presenter(Activity activity) {
        mActivity = activity;
        mModel = new SerialArticleListModel();
        Bundle mBundle = activity.getIntent().getExtras();
        articleType = mBundle.getInt("KEY_ARTICLE_TYPE", 0);
        // Only label mode reads the label extras; in other modes serialId stays 0 and serialName
        // stays null.
        if (articleType == 3) {
            //标签
            serialId = mBundle.getInt("KEY_LABEL_ID", 0);
            serialName = mBundle.getString("KEY_LABEL_NAME");
        }
    }

    @Override
    public String getTitleName() {
        String titleName = null;
        switch (articleType) {
            case 3:
                titleName = serialName;
                break;
            case 4:
                titleName = mActivity.getString(R.string.friend_share);
                break;
        }

        return titleName;
    }

    @Override
    public void exeNet(boolean isRefresh) {
        GetSerialArticleListReqBean mGetSerialArticleListReqBean = new GetSerialArticleListReqBean();
        // Both modes request 20 articles per page, matching the size check in loadTagArticleList.
        mGetSerialArticleListReqBean.setSize(20);
        if (articleType == 3) {
            loadTagArticle(mGetSerialArticleListReqBean, isRefresh);
        } else if (articleType == 4) {
            loadShareList(mGetSerialArticleListReqBean, isRefresh);
        }
    }


    @Override
    public void jump2ReadPicturePage(ArticleBean bean) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_ARTICLE_ID", bean.getArticleId());
        mBundle.putString("KEY_ARTICLE_URL", bean.getArticleUrl());
        // Any open picture reader is finished first; article type 2 then opens the picture reader,
        // and every other type opens the text reader.
        AppManager.getAppManager().finishActivity(ReadPictureModelActivity.class);
        if (bean.getArticleType() == 2) {
            IntentUtils.skipActivity(ReadPictureModelActivity.class, mBundle);
        } else {
            IntentUtils.skipActivity(ReadTextModelActivity.class, mBundle);

        }
    }

    /**
     * 加载标签文章
     */
    private void loadTagArticle(GetSerialArticleListReqBean mBean, boolean isRefresh) {
        mBean.setTagId(serialId);
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        mBean.setPage(page);
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadTagListByPad(mBean);
        } else {
            loadTagListByPhone(mBean);
        }
    }

    /**
     * 通过pad加载数据
     */
    private void loadTagListByPad(GetSerialArticleListReqBean mBean) {
        mModel.queryTagArticlesListByPad(mBean, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String response) {
                onNetSuccess();
            }

            @Override
            public void netFailure(long code, String msg, Object errors, String result) {
                // Rolls back the increment made for this request; the guard keeps a failed refresh
                // at 0. Example: a failed request for page 3 returns the counter to 2, so the next
                // load-more asks for 3 again.
                if (page > 0) page--;
                if (mView != null) {
                    mView.requestFailed(code + "", msg, null, result);
                }
            }
        });
    }

    /**
     * 通过手机加载数据
     */
    private void loadTagListByPhone(GetSerialArticleListReqBean mBean) {
        mModel.queryChannelArticlesList(mActivity, mBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                onNetSuccess();
            }

            @Override
            public void netFailure(String msg) {
                if (page > 0) page--;
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    private void onNetSuccess() {
        List<ArticleInfoDTO> tags = mModel.getArticleList();
        // A null or empty result tells the view there is nothing more and then continues with an
        // empty list, so the view still receives refreshData or refreshAddDate.
        if (Utils.isListEmpty(tags)) {
            if (mView != null) {
                mView.loadNoMore();
            }
            tags = new ArrayList<>();
        }
        for (ArticleInfoDTO dto : tags) {
            dto.setReadStatus(isUserAlreadyRead(dto));
        }
        refreshViewPage(tags);
    }

    private void refreshViewPage(List<ArticleInfoDTO> tags) {
        // Routes by mode, not by which request succeeded; share mode never applies the 20-item end
        // check.
        if (articleType == 4) {
            loadShareList(tags);
        } else {
            loadTagArticleList(tags);
        }
    }


    private void loadShareList(List<ArticleInfoDTO> list) {
        if (mView != null) {
            if (loadSharePage == 0) {
                mView.refreshData(list);
            } else {
                mView.refreshAddDate(list);
            }
        }
    }

    public void loadTagArticleList(List<ArticleInfoDTO> list) {
        if (mView != null) {
            // A page shorter than 20 is treated as the last one: 12 articles on page 0 call
            // loadNoMore and then refreshData. An empty page reaches loadNoMore twice, once in
            // onNetSuccess and once here.
            if (list.size() < 20) mView.loadNoMore();
            if (page == 0) {
                mView.refreshData(list);
            } else {
                mView.refreshAddDate(list);
            }
        }
    }

    /**
     * Looks up this article and the current user in the local read-status table; if several rows
     * match, only the first row's flag is used, and if none match the article counts as unread.
     */
    public boolean isUserAlreadyRead(ArticleInfoDTO articleInfoDTO) {
        String userId = Utils.getUserId();
        List<UserIsReadBean> userReadArticIds = DBFactory.getUserReadStatusService().queryBuilder().where(UserIsReadBeanDao.Properties.ArticeId.eq(articleInfoDTO.getArticleId()),
                UserIsReadBeanDao.Properties.UserId.eq(userId)).list();
        if (!Utils.isListEmpty(userReadArticIds)) {
            return userReadArticIds.get(0).getIsReaded();
        }
        return false;

    }
    /**
     * 加载分享列表
     */
    public void loadShareList(GetSerialArticleListReqBean mBean, boolean isRefresh) {
        // Share mode always calls the phone model method, whatever the pad-login flag says.
        if (isRefresh) {
            loadSharePage = 0;
        } else {
            loadSharePage++;
        }
        mBean.setPage(loadSharePage);
        mModel.getReceiveShareArticleList(mActivity, mBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                onNetSuccess();
            }

            @Override
            public void netFailure(String msg) {
                if (loadSharePage > 0) loadSharePage--;
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }
}
