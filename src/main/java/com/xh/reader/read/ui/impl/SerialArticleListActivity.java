/*
 * Shows a pull-to-refresh list of articles and leaves the loading to the presenter, which runs
 * exeNet with true on start and on refresh and with false on load-more. The presenter hands back a
 * filled adapter through refreshPage, which attaches it and installs the click handling. A click
 * marks the article read, saves that per user, remembers the row and its position, and asks the
 * presenter to open the article. The remembered position lets the comment count event update the
 * matching item.
 */
package com.xh.reader.read.ui.impl;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseActivity;
import com.xh.common.db.DBFactory;
import com.xh.common.event.UpdateArticleInformation;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoBean;
import com.xh.reader.read.adapter.ChannelArticleAdapter2;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.presenter.impl.SerialArticleListPresenter;
import com.xh.reader.read.ui.ISerialArticleListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SerialArticleListActivity extends BaseActivity<ISerialArticleListView, SerialArticleListPresenter> implements ISerialArticleListView {

    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout srl;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Row view of the last clicked article. The comment count event does nothing until an article
     * has been clicked.
     */
    View tempView;

    /**
     * Position of the last clicked article in the adapter's data.
     */
    private int tempPosition = RecyclerView.NO_POSITION;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tag_article_list;
    }

    @Override
    protected boolean getIsColorBlue() {
        return true;
    }

    @Override
    public void initView() {
        mHeadWidget.setTitleText(presenter.getTitleName());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        presenter.exeNet(true);

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The load-more spinner is closed at once, before the request is made, so it never
                // waits for the result; new rows arrive later through refreshPage.
                refreshlayout.finishLoadMore();
                presenter.exeNet(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
                presenter.exeNet(true);
            }
        });
    }

    @Override
    public SerialArticleListPresenter initPresenter() {
        return new SerialArticleListPresenter(this);
    }

    @Override
    public void loadTagData(List<ArticleInfoBean> infoList) {
    }

    @Override
    public void refreshPage(ChannelArticleAdapter2 channelArticleAdapter) {
        // Each call installs a fresh listener on the adapter it is given, so click handling
        // belongs to whichever adapter the presenter last handed over.
        channelArticleAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // A tap that comes too soon after the previous one is dropped, so one tap opens the
            // article once.
            if (!Utils.isFastDoubleClickForStartActivity()) {
                ArticleInfoBean articleInfoBean = (ArticleInfoBean) baseQuickAdapter.getItem(position);
                // A null item ends the click before the remembered row and position change.
                if (articleInfoBean == null) {
                    return;
                }
                tempView = view;
                tempPosition = position;

                // Only an unread article is written: its flag is set in memory and a read record
                // keyed by user id and article id is inserted or updated, so a second click skips
                // the store.
                if (!articleInfoBean.isReadStatus()) {
                    articleInfoBean.setReadStatus(true);
                    // A missing USER_ID entry gives 0, which is stored as the string "0".
                    int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
                    UserIsReadBean userIsReadBean = new UserIsReadBean(userId + "", articleInfoBean.getArticleId(), true);
                    DBFactory.getUserReadStatusService().insertOrUpdate(userIsReadBean);

                }

                ArticleBean articleBean =
                        new ArticleBean(articleInfoBean.getArticleId(), articleInfoBean.getArticleUrl(),
                                articleInfoBean.getArticleType());
                presenter.jump2ReadPicturePage(articleBean);
            }
        });
        List<ArticleInfoBean> datas = channelArticleAdapter.getData();
        recyclerview.setAdapter(channelArticleAdapter);
        channelArticleAdapter.setNewData(datas);
    }

    /**
     * Runs on the main thread because it redraws a row of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateArticleInformation updateFollow) {
        ArticleInformation information = updateFollow.getArticleInformation();

        if (tempView != null) {
            // The count goes into the clicked item itself and its row is redrawn, so a later rebind
            // keeps it. An event for another article leaves the list alone.
            ChannelArticleAdapter2 adapter = (ChannelArticleAdapter2) recyclerview.getAdapter();
            // tempPosition is a raw adapter position, so after a refresh it may point at another
            // article; the id check below keeps the count off the wrong row.
            ArticleInfoBean article = adapter.getItem(tempPosition);
            if (article != null && article.getArticleId() == information.getArticleId()) {
                article.setCommentCount(information.getCommentCount());
                adapter.notifyItemChanged(tempPosition);
            }
        }
    }
}
