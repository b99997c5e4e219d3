/*
 * Loads the article list for one channel and passes it to an adapter that the view displays. A
 * channel id of 0 means recent reading: one request returns shared and newly read articles, which
 * are merged without paging. Any other id pages through the channel 20 at a time, asking DOWN from
 * the start or UP from the last shown article. isLoad blocks overlapping requests and is cleared
 * in each callback. page decides in refreshViewPage whether results replace the list or are
 * appended. initArgFromBundle must run first, and mAdapter exists only after the first
 * refreshViewPage.
 */
package com.xh.reader.read.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.BasePullToRefreshBase;
import com.handmark.pulltorefresh.library.BasePullToRefreshListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.http.bean.GetChannelArticleReqBean;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.http.bean.XHCacheNewsListBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.greendao.UserIsReadBeanDao;
import com.xh.greendao.XHCacheNewsListBeanDao;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoBean;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.read.adapter.ChannelArticleAdapter;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.model.IChannelModel;
import com.xh.reader.read.model.impl.ChannelModel;
import com.xh.reader.read.presenter.IChannelPresenter;
import com.xh.reader.read.ui.IChannelView;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.reader.read.ui.impl.SerialArticleListActivity;
import com.xh.reader.read.ui.impl.ShareDetailActivity;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 频道相关的presenter
 */

public class ChannelPresenter extends XhBasePresenter<IChannelView> implements IChannelPresenter {
    private IChannelModel mModel;
    private Context mContext;

    public ChannelArticleAdapter mAdapter;
    //用来标识频道ID,如果 0 == channelID,表示是最近阅读
    private int channelId;
    //用于分页加载
    private int page;
    /**
     * Set when a request starts and cleared only in that request's callbacks; while it is set,
     * exeNet and nextPage return at once.
     */
    boolean isLoad = false;


    public ChannelPresenter(Context context) {
        mContext = context;
        mModel = new ChannelModel();
    }

    @Override
    public void initArgFromBundle(Bundle bundle) {
        // With a null bundle channelId stays 0, so the presenter runs in recent-reading mode.
        if (bundle == null) {
            return;
        }
        channelId = bundle.getInt("KEY_CHANNEL_ID");
        page = 0;
    }

    @Override
    public void exeNet(final boolean isRefresh, final boolean isLoadMore) {
        if (isLoad) {
            return;
        }
        isLoad = true;
        if (isNewly()) {
            loadNewestlist();
        } else {
            GetChannelArticleReqBean bean = new GetChannelArticleReqBean();
            String type = "DOWN";
            long articleId = 0;
            // This reads mAdapter, so for a normal channel firstShowDate or an earlier load must
            // already have created it.
            List<ArticleInfoBean> bs = mAdapter.getData();
            // An empty list keeps the defaults: DOWN from article 0, with page left unchanged.
            if (bs.size() == 0) {//当列表是空的时，使用初始值
            } else if (isLoadMore) {//如果是上拉加载，设置articleId和type值
                // Loading more continues after the last shown item; for example, if the last item
                // has id 1050, the request is UP from 1050, with the page that nextPage already
                // raised.
                articleId = bs.get(bs.size() - 1).getArticleId();
                type = "UP";
            } else {
                // A refresh of a non-empty list starts again from page 0.
                page = 0;
            }
            // A call with neither flag also resets page, even when the list is empty.
            if (!isLoadMore && !isRefresh) {
                page = 0;
            }
            bean.setType(type);
            bean.setChannelId(channelId);
            bean.setArticleId(articleId);
            bean.setPage(page);
            bean.setSize(20);
            mModel.queryChannelArticlesList(mContext, bean, new NetResponseCallback() {
                @Override
                public void netSuccess() {
                    isLoad = false;
                    onNetSuccess(isLoadMore, isRefresh);
                }

                @Override
                public void netFailure(String message) {
                    isLoad = false;
                    // Undoes the increment from nextPage, so a retry asks for the same page; for
                    // example, a failure on page 3 leaves page at 2. At page 0 nothing is taken
                    // away.
                    if (page > 0) {
                        page--;
                    }
                    CustomToastUtil.showErrorToast(message);
                }
            });
        }
    }

    /**
     * Reads the first cached row stored under column 0, parses its JSON into articles and shows
     * them with show type 1; if there is no row, nothing changes.
     */
    private void loadCache() {
        List<XHCacheNewsListBean> articleList = DBFactory.getChannelListCacheService().queryBuilder()
                .where(XHCacheNewsListBeanDao.Properties.ColumnId.eq(0)).list();
        String jsonString = null;
        if (!Utils.isListEmpty(articleList)) {
            jsonString = articleList.get(0).getNewsContentJsonString();
            Type type = new TypeToken<List<ArticleInfoBean>>() {
            }.getType();
            List<ArticleInfoBean> dtos = new Gson().fromJson(jsonString, type);
            refreshViewPage(dtos, 1);
        }
    }

    /**
     * Same as the method above, but looks up the cache row for the current channelId.
     */
    private void loadCache(int showType) {
        List<XHCacheNewsListBean> articleList = DBFactory.getChannelListCacheService().queryBuilder()
                .where(XHCacheNewsListBeanDao.Properties.ColumnId.eq(channelId)).list();
        if (!Utils.isListEmpty(articleList)) {
            String jsonString = articleList.get(0).getNewsContentJsonString();
            Type type = new TypeToken<List<ArticleInfoBean>>() {
            }.getType();
            List<ArticleInfoBean> dtos = new Gson().fromJson(jsonString, type);
            XHLog.d("load_cache", "文章id = " + channelId + "  缓存内容：" + jsonString);
            refreshViewPage(dtos, 1);
        }
    }


    private void loadNewestlist() {
        mModel.queryNewlyChannelArticlesList(mContext, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                onNetSuccessWhenNewly();
                isLoad = false;
            }

            @Override
            public void netFailure(String message) {
                CustomToastUtil.showErrorToast(message);
                isLoad = false;
            }
        });
    }

    @Override
    public void jump2ReadPicturePage(final int articleId, String articleUrl, View view) {

    }

    @Override
    public void jump2ReadPicturePage(int articleId, String articleUrl) {
    }

    /**
     * Article type 2 opens the picture reader and every other type opens the text reader; both
     * receive the id, URL and thank flag in the bundle.
     */
    @Override
    public void jump2ReadPicturePage(ArticleBean articleBean ) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ARTICLE_ID", articleBean.getArticleId());
        bundle.putString("KEY_ARTICLE_URL", articleBean.getArticleUrl());
        bundle.putBoolean("KEY_USER_CAN_TO_THANK", articleBean.isArticleCanToThank());
        if (articleBean.getArticleType() == 2) {
            IntentUtils.skipActivity(ReadPictureModelActivity.class, bundle);
        } else {
            IntentUtils.skipActivity(ReadTextModelActivity.class, bundle);
        }
    }


    /**
     * Shared articles come first, then newly read ones marked as newly. For example, 2 shared and
     * 3 read give 5 items: item 1 carries the total shared count and items 2 to 4 are flagged
     * newly.
     */
    private void onNetSuccessWhenNewly() {
        List<ArticleInfoDTO> newlyArticleList = mModel.getNewlyArticleList();
        List<ArticleInfoDTO> newlySharedArticleList = mModel.getNewlySharedArticleList();
        int sharedArticleNum = mModel.getNewlySharedArticleNum();

        if (Utils.isListEmpty(newlyArticleList)) {
            newlyArticleList = new ArrayList<>();
        }
        if (Utils.isListEmpty(newlySharedArticleList)) {
            newlySharedArticleList = new ArrayList<>();
        }
        List<ArticleInfoBean> dtos = new ArrayList<>(newlyArticleList.size() + newlySharedArticleList.size());

        for (ArticleInfoDTO articleInfoDTO : newlySharedArticleList) {
            articleInfoDTO.setReadStatus(isUserAlreadyRead(articleInfoDTO));
            ArticleInfoBean from = ArticleInfoBean.from(articleInfoDTO);
            dtos.add(from);
        }
        // At this point dtos holds only shared articles, so the count goes on the last shared
        // item; when there are none, the count is not shown.
        if (!Utils.isListEmpty(dtos)) {
            dtos.get(dtos.size() - 1).setSharedArticleNum(sharedArticleNum);
        }
        for (ArticleInfoDTO articleInfoDTO : newlyArticleList) {
            articleInfoDTO.setReadStatus(isUserAlreadyRead(articleInfoDTO));
            ArticleInfoBean from = ArticleInfoBean.from(articleInfoDTO);
            from.setNewly(true);
            dtos.add(from);
        }
        refreshViewPage(dtos, 1);
    }

    /**
     * Reads the user id from preferences (0 if unset), then queries the read-status table for this
     * article and user. It returns the flag of the first match, or false when there is none. Each
     * article costs one database query.
     */
    public boolean isUserAlreadyRead(ArticleInfoDTO articleInfoDTO) {
        SharedPreferences xhSettings = SPUtils.getSP("USER_ID");
        int userObjId = xhSettings.getInt("USER_ID", 0);
        List<UserIsReadBean> users = DBFactory.getUserReadStatusService().queryBuilder().
                where(UserIsReadBeanDao.Properties.ArticeId.eq(articleInfoDTO.getArticleId()),
                        UserIsReadBeanDao.Properties.UserId.eq(userObjId)).list();
        if (!Utils.isListEmpty(users)) {
            return users.get(0).getIsReaded();
        }
        return false;
    }

    /**
     * Takes the list the model stored for this channel, sets each article's read status and shows
     * the beans with show type 2.
     */
    private void onNetSuccess(boolean isLoadMore, boolean isRefresh) {
        List<ArticleInfoDTO> articleInfoDTOS = mModel.getArticleList(channelId);
        if (Utils.isListEmpty(articleInfoDTOS)) {
            articleInfoDTOS = new ArrayList<>();
        }
        List<ArticleInfoBean> beans = new ArrayList<>(articleInfoDTOS.size());
        for (ArticleInfoDTO dto : articleInfoDTOS) {
            dto.setReadStatus(isUserAlreadyRead(dto));
            ArticleInfoBean bean = ArticleInfoBean.from(dto);
            beans.add(bean);
        }
        refreshViewPage(beans, 2);
    }

    /**
     * The first call creates the adapter, which keeps showType and the click listeners from then
     * on, and binds it to the view. Later calls ignore showType. When page is 0 they replace the
     * data and rebind; a later page is appended, or a "no more data" toast is shown when it is
     * empty; then the view refreshes. Recent reading never changes page, so it always replaces.
     */
    private void refreshViewPage(final List<ArticleInfoBean> articles, int showType) {
        if (null == mAdapter) {
            //**************设置点击事件**********//
            //*************创建适配器*************//
            mAdapter = new ChannelArticleAdapter(mContext, R.layout.item_article_for_share, articles);
            mAdapter.setShowType(showType);
            mAdapter.setOnJumpLabelClickListener(onJumpSerialClickListener);
            mAdapter.setOnJumpAllSharedClickListener(onJumpAllSharedClickListener);
            mAdapter.setOnJumpShareDetailClickListener(onJumpShareDetailClickListener);

            /************************设置适配器************************/
            if (mView != null) {
                mView.setAdapter(mAdapter);
            }
        } else {
            if (page == 0) {
                mAdapter.refreshDate(articles);
                if (mView != null) {
                    mView.setAdapter(mAdapter);
                }
            } else if (articles != null && articles.size() > 0) {
                mAdapter.refreshAddDate(articles);
            } else {
                CustomToastUtil.showSuccessToast("没有更多数据");
            }
            if (mView != null) {
                mView.refreshPage();
            }
        }
    }

    private View.OnClickListener onJumpSerialClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that come too soon after the last activity start are ignored, which stops a
            // double tap from opening two screens.
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            if (v.getTag(R.id.tag_first) == null || v.getTag(R.id.tag_second) == null) {
                return;
            }
            int mType = (int) v.getTag(R.id.tag_first);
            String key = (String) v.getTag(R.id.tag_second);
        }
    };

    private View.OnClickListener onJumpAllSharedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            Intent intent = new Intent(mContext, SerialArticleListActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses an open list screen instead of stacking a new one;
            // type 4 is passed to it as KEY_ARTICLE_TYPE.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("KEY_ARTICLE_TYPE", 4);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener onJumpShareDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            if (v.getTag(R.id.tag_first) == null) {
                return;
            }
            // The adapter must store the article id as an Integer under tag_first; any other type
            // fails this cast.
            int articleId = (int) v.getTag(R.id.tag_first);
            Intent intent = new Intent(mContext, ShareDetailActivity.class);
            intent.putExtra("KEY_ARTICLE_ID", articleId);
            mContext.startActivity(intent);
        }
    };


    @Override
    public void notifyDataSetChanged() {
        // Needs mAdapter to already exist.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void firstShowDate() {
        if (isNewly()) {
            onNetSuccessWhenNewly();
        } else {
            onNetSuccess(false, false);
        }
    }

    @Override
    public void nextPage() {
        if (isNewly()) {//最近阅读不用分页
            return;
        }
        // Checked before page is raised, so a request that would be ignored does not move the page
        // forward.
        if (isLoad) {
            return;
        }
        page++;
        exeNet(false, true);
    }

    private boolean isNewly() {
        return channelId == 0;
    }

    @Override
    public void initList(BasePullToRefreshListView mList) {
        if (mList != null) {
            if (isNewly()) {
                mList.setMode(BasePullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mList.setMode(BasePullToRefreshBase.Mode.BOTH);
            }
            ILoadingLayout layout = mList.getLoadingLayoutProxy(false, true);
            if (layout != null) {
                layout.setPullLabel(XHApplication.mContext.getString(R.string.pull_to_load));
                layout.setRefreshingLabel(XHApplication.mContext.getString(R.string.loading));
                layout.setReleaseLabel(XHApplication.mContext.getString(R.string.release_to_load));
            }
        }
    }

}
