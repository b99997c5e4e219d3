/*
 * Drives a paged article list screen in one of two modes taken from the launching intent's
 * "KEY_ARTICLE_TYPE". Mode 3 lists the articles of one label, with its id and name from the
 * extras; mode 4 lists received shares. Any other value makes exeNet send nothing. exeNet builds a
 * request with page size 10, steps that mode's own page counter, and calls the tablet or phone
 * model method. All four success callbacks meet in onNetSuccess, which reads the results, marks
 * each article read or unread from the local database and gives the beans to that mode's adapter.
 * The first successful load creates the adapter and hands it to the view; later loads replace its
 * data on page 0 and append otherwise. Failure callbacks step the counter back, each under its own
 * condition.
 */
package com.xh.reader.read.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.db.DBFactory;
import com.xh.common.http.bean.GetSerialArticleListReqBean;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.greendao.UserIsReadBeanDao;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoBean;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.read.adapter.ChannelArticleAdapter2;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.model.ISerialArticleListModel;
import com.xh.reader.read.model.impl.SerialArticleListModel;
import com.xh.reader.read.presenter.ISerialArticleListPresenter;
import com.xh.reader.read.ui.ISerialArticleListView;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.reader.read.ui.impl.SerialArticleListActivity;
import com.xh.reader.read.ui.impl.ShareDetailActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SerialArticleListPresenter extends XhBasePresenter<ISerialArticleListView> implements ISerialArticleListPresenter {
    /**
     * Used to start activities, to read string resources and as the context for the phone
     * requests.
     */
    private Activity mActivity;
    private ISerialArticleListModel mModel;
    /**
     * Set only in mode 3, where it becomes the request's tag id; otherwise it stays 0 and
     * serialName stays null.
     */
    private int serialId;
    private String serialName;
    /**
     * Adapter for mode 3. It is created on the first successful load and is separate from
     * mAdapter, which serves mode 4.
     */
    ChannelArticleAdapter2 tagArticleListAdapter;
    /**
     * Page counter for mode 3: a refresh sets it to 0, and a load-more raises it before the
     * request goes out.
     */
    int page = 0;
    private int articleType;
    //点击跳转栏目详情
    private View.OnClickListener onJumpSerialClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps within the debounce window are ignored, so the screen is not started twice.
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            // A view missing either tag is ignored, so the unboxing and casts below never meet
            // null.
            if (v.getTag(R.id.tag_first) == null || v.getTag(R.id.tag_second) == null) {
                return;
            }
            int serialId = (int) v.getTag(R.id.tag_first);
            String serialName = (String) v.getTag(R.id.tag_second);
            Intent intent = new Intent(mActivity, SerialArticleListActivity.class);
            intent.putExtra("KEY_ARTICLE_TYPE", 3);
            intent.putExtra("KEY_LABEL_ID", serialId);
            intent.putExtra("KEY_LABEL_NAME", serialName);
            mActivity.startActivity(intent);
        }
    };
    /**
     * 点击分享，跳转到分享详情
     */
    private View.OnClickListener onJumpShareDetailClickListener = new View.OnClickListener() {
        // Opens the share detail for the article id stored in the view's tag_first; a view without
        // that tag is ignored.
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            if (v.getTag(R.id.tag_first) == null) {
                return;
            }
            int articleId = (int) v.getTag(R.id.tag_first);
            Intent intent = new Intent(mActivity, ShareDetailActivity.class);
            intent.putExtra("KEY_ARTICLE_ID", articleId);
            mActivity.startActivity(intent);
        }
    };
    /**
     * 收到的分享页数
     */
    int loadSharePage = 0;

    /**
     * Adapter for mode 4 shares; only refreshViewPage in mode 4 creates it.
     */
    private ChannelArticleAdapter2 mAdapter;

    /*********************************************声明结束********************************************/
    public SerialArticleListPresenter(Activity activity) {
        // Only the activity's extras are read here; no request is sent until exeNet is called.
        this.mActivity = activity;
        mModel = new SerialArticleListModel();
        //接受传入的值
        Bundle bundle = activity.getIntent().getExtras();
        // The extras bundle is used without a null check, so the activity must be started with
        // extras. A missing type gives 0, which matches neither mode.
        articleType = bundle.getInt("KEY_ARTICLE_TYPE", 0);
        if (articleType == 3) {//专辑
            serialId = bundle.getInt("KEY_LABEL_ID", 0);
            serialName = bundle.getString("KEY_LABEL_NAME");

        }
    }

    @Override
    public void exeNet(boolean isRefresh) {
        GetSerialArticleListReqBean getChannelArticleListReqBean = new GetSerialArticleListReqBean();
        // Both modes ask for 10 items per page.
        getChannelArticleListReqBean.setSize(10);
        // Types other than 3 and 4 send no request, so no callback and no view update follow.
        if (articleType == 3) {//专辑
            loadTagArticle(getChannelArticleListReqBean, isRefresh);
        } else if (articleType == 4) {//分享
            loadShareList(getChannelArticleListReqBean, isRefresh);
        }
    }

    /**
     * 加载专辑
     */
    private void loadTagArticle(GetSerialArticleListReqBean getChannelArticleListReqBean, boolean isRefresh) {
        // In mode 3 the label id from the extras goes into every page request.
        getChannelArticleListReqBean.setTagId(serialId);
        // For example, a refresh gives page 0 and two load-mores give 1 and then 2; a failed third
        // call steps back to 2.
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        getChannelArticleListReqBean.setPage(page);
        boolean isPad = BaseUserInfo.getInstances().isPadLogin();
        if (isPad) {
            channelArticleListByPad(getChannelArticleListReqBean);
        } else {
            channelArticleList(getChannelArticleListReqBean);
        }
    }

    /**
     * 平板登录下刷新栏目列表
     */
    private void channelArticleListByPad(GetSerialArticleListReqBean getChannelArticleListReqBean) {
        mModel.queryChannelArticlesListByPad(getChannelArticleListReqBean, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String s) {
                // The string payload is not used; onNetSuccess reads the results through the
                // model.
                onNetSuccess();
            }

            @Override
            public void netFailure(long errorCode, String errorMessage, Object data, String tag) {
                if (mView != null) {
                    // The page is stepped back only when the view is attached, so a failure after
                    // detaching leaves the counter raised.
                    mView.requestFailed(errorCode + "", errorMessage, null, tag);
                    page--;
                }
            }
        });
    }


    /**
     * 手机登录下刷新栏目列表
     */

    private void channelArticleList(GetSerialArticleListReqBean getChannelArticleListReqBean) {
        mModel.queryChannelArticlesList(mActivity, getChannelArticleListReqBean, new NetResponseCallback() {

            @Override
            public void netSuccess() {
                onNetSuccess();
            }

            @Override
            public void netFailure(String error) {
                // The phone failure always steps back. A failed refresh therefore leaves page at
                // -1, and the next load-more raises it to 0 again.
                page--;
                CustomToastUtil.showErrorToast(error);
            }
        });
    }

    /**
     * 成功获取，刷新列表
     */
    private void onNetSuccess() {
        //缓存数据
        List<ArticleInfoDTO> articleInfoDTOs = articleType == 4 ? AppConfig.getList("GET_ARTICLE_LIST_SHARE", ArticleInfoDTO.class) : mModel.getArticleList();
        // Null or empty results become an empty list, so the loop and the adapter always get a
        // non-null list; on page 0 this clears the shown data.
        if (Utils.isListEmpty(articleInfoDTOs)) {
            articleInfoDTOs = new ArrayList<>();
        }
        // One database query runs per article to fill its read status before it is converted.
        List<ArticleInfoBean> articleInfoBeans = new ArrayList<>(articleInfoDTOs.size());
        for (ArticleInfoDTO articleInfoDTO : articleInfoDTOs) {
            boolean alreadyRead = isUserAlreadyRead(articleInfoDTO);
            articleInfoDTO.setReadStatus(alreadyRead);
            articleInfoBeans.add(ArticleInfoBean.from(articleInfoDTO));
        }
        refreshViewPage(articleInfoBeans);
    }

    private void refreshViewPage(List<ArticleInfoBean> articleInfoBeans) {
        // articleType is fixed in the constructor, so only one of the two adapters is ever created
        // on a screen.
        if (articleType == 4) {//分享
            loadShareList(articleInfoBeans);
            return;
        }
        loadTagArticleList(articleInfoBeans);
    }

    private void loadShareList(List<ArticleInfoBean> articleInfoBeans) {
        // The first successful load builds the share layout adapter with both click listeners and
        // hands it to the view. Later loads reuse the adapter and do not call refreshPage again.
        if (mAdapter == null) {
            mAdapter = new ChannelArticleAdapter2(R.layout.item_article_for_share, articleInfoBeans);
            mAdapter.setOnJumpShareDetailClickListener(onJumpShareDetailClickListener);//跳转详情
            mAdapter.setOnJumpLabelClickListener(onJumpSerialClickListener);//跳转专辑
            mAdapter.setShowType(articleType);
            if (mView != null) {
                mView.refreshPage(mAdapter);
            }
        } else {
            // Page 0 replaces the shown list; any later page is appended.
            if (loadSharePage == 0) {
                mAdapter.setNewData(articleInfoBeans);
            } else {
                mAdapter.addData(articleInfoBeans);
            }
        }
    }

    public void loadTagArticleList(List<ArticleInfoBean> articleInfoBeans) {
        // The label adapter uses the adapter's default layout and wires only the label click.
        if (tagArticleListAdapter == null) {
            tagArticleListAdapter = new ChannelArticleAdapter2(articleInfoBeans);
            tagArticleListAdapter.setOnJumpLabelClickListener(onJumpSerialClickListener);//点击专辑
            tagArticleListAdapter.setShowType(articleType);
            if (mView != null) {
                mView.refreshPage(tagArticleListAdapter);
            }
        } else {
            // Page 0 replaces the shown list, including after a refresh; any later page is
            // appended.
            if (page == 0) {
                tagArticleListAdapter.setNewData(articleInfoBeans);
            } else {
                tagArticleListAdapter.addData(articleInfoBeans);
            }
        }
    }

    @Override
    public String getTitleName() {
        // Mode 3 shows the label name from the extras, mode 4 a string resource, and any other
        // mode returns null.
        switch (articleType) {
            case 3:
                return serialName;
            case 4:
                return mActivity.getString(R.string.friend_share);
        }
        return null;
    }

    @Override
    public void jump2ReadPicturePage(ArticleBean bean) {
        int articleId = bean.getArticleId();
        String articleUrl = bean.getArticleUrl();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ARTICLE_ID", articleId);
        bundle.putString("KEY_ARTICLE_URL", articleUrl);
        // Article type 2 opens the picture reader; every other type opens the text reader, with
        // the same id and URL bundle.
        if (bean.getArticleType() == 2) {//图片模式
            IntentUtils.skipActivity(ReadPictureModelActivity.class, bundle);
        } else {
            IntentUtils.skipActivity(ReadTextModelActivity.class, bundle);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Only the adapters that exist are notified, which means only the one for the current
        // mode.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (tagArticleListAdapter != null) {
            tagArticleListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取某用户某篇文章的阅读情况
     */
    public boolean isUserAlreadyRead(ArticleInfoDTO articleBean) {
        //用户id
        int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
        //通过文章id和用户id查询是否读过
        List<UserIsReadBean> ls = DBFactory.getUserReadStatusService().queryBuilder()
                .where(UserIsReadBeanDao.Properties.ArticeId.eq(articleBean.getArticleId())
                        ,UserIsReadBeanDao.Properties.UserId.eq(userId))
                .list();
        //未找到数据
        if (Utils.isListEmpty(ls)) {
            // No row for this article and user counts as unread; the user id comes from the
            // USER_ID preferences, 0 when absent.
            return false;
        }
        // If several rows match, only the first row returned decides.
        return ls.get(0).getIsReaded();
    }

    /**
     * 刷新分享列表
     */
    public void loadShareList(GetSerialArticleListReqBean getChannelArticleListReqBean, boolean isRefresh) {
        //当前页码
        if (isRefresh) {
            // Same counting as page in mode 3, but kept in loadSharePage, which the share adapter
            // checks for replace or append.
            loadSharePage = 0;
        } else {
            loadSharePage++;
        }
        // Share requests set only the page and size; no tag id is sent.
        getChannelArticleListReqBean.setPage(loadSharePage);
        final boolean isPad = BaseUserInfo.getInstances().isPadLogin();
        if (isPad) {
            loadShareListByPad(getChannelArticleListReqBean);
        } else {
            loadShareListByPhone(getChannelArticleListReqBean);
        }
    }

    /**
     * 平板登录下加载收到的分享
     */
    private void loadShareListByPad(GetSerialArticleListReqBean getChannelArticleListReqBean) {
        mModel.getReceiveShareArticleListByPad(getChannelArticleListReqBean, new YDHttpCallBack<String>() {
            @Override
            public void netSuccess(String s) {
                // The string payload is not used here either; onNetSuccess reads the share cache
                // from AppConfig.
                onNetSuccess();
            }

            @Override
            public void netFailure(long errorCode, String errorMessage, Object data, String tag) {
                // The counter never drops below 0. A failed refresh stays at 0, and a failed
                // load-more from 2 returns to 1.
                if (loadSharePage > 0) {
                    loadSharePage--;
                }
                if (mView != null) {
                    mView.requestFailed(errorCode + "", errorMessage, null, tag);
                }
            }
        });
    }
    /**
     * 手机登录下加载收到的分享
     */
    private void loadShareListByPhone(GetSerialArticleListReqBean getChannelArticleListReqBean) {
        mModel.getReceiveShareArticleList(mActivity, getChannelArticleListReqBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                onNetSuccess();
            }

            @Override
            public void netFailure(String error) {
                // This is the same rollback as the tablet path, but the error is shown as a toast
                // instead of going to the view.
                if (loadSharePage > 0) {
                    loadSharePage--;
                }
                CustomToastUtil.showErrorToast(error);
            }
        });
    }
}
