/*
 * Lists articles the user has shared, loaded page by page through ShareListPresenter. initView
 * sets up a CollectAdapter with swiping off, wires its item, read-status, share-people and delete
 * callbacks, and calls autoRefresh, which runs the refresh listener for the first page. The
 * presenter answers through showView for a refresh, loadMoreData for later pages and
 * changeRefreshLayout to stop the matching spinner. After a refresh is shown, a badge-hiding event
 * is posted and the share count from the starting intent is stored for the logged-in user.
 */
package com.xh.reader.my.ui.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseTitleActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.db.DBFactory;
import com.xh.common.event.HideShareRedCircleEvent;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.adapter.CollectAdapter;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.presenter.impl.ShareListPresenter;
import com.xh.reader.my.ui.IShareListView;
import com.xh.reader.read.ui.impl.ArticleDetailAct;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;
import com.xh.reader.read.ui.impl.ShareDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 分享列表操作界面
 */
public class ShareListActivity extends BaseTitleActivity<IShareListView, ShareListPresenter> implements IShareListView {


    @Bind(com.xh.areadunc.R.id.refreshLayout)
    SmartRefreshLayout srl;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(com.xh.areadunc.R.id.v_shadow)
    View vShadow;

    /**
     * Handed to the adapter at creation; later pages reach the adapter through setNewData and
     * addData.
     */
    private List<ArticleInfoDTO> mArticleInfoDTOs = new ArrayList<>();
    private CollectAdapter collectAdapter;
    /**
     * Taken from the share extra, 0 if absent, and written to preferences in showView.
     */
    private int shareNum;

    /**
     * Opens ShareDetailActivity for the article whose sharers were tapped.
     */
    private class ShareListPeopleListenerJumpPage implements CollectAdapter.SharePeopleListListener {


        @Override
        public void jump(int position, ArticleInfoDTO infoDTO, TextView textView) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_ARTICLE_ID", infoDTO.getArticleId());
            IntentUtils.skipActivity(ShareDetailActivity.class, bundle);
        }
    }


    /**
     * Before opening an unread article, marks it read both in the item and in the local
     * read-status store, keyed by the user id; articleType 2 opens ReadPictureModelActivity and
     * any other value ReadTextModelActivity.
     */
    private class JumpToArticleInformationListener implements CollectAdapter.ActivityJumpCallBack {

        @Override
        public void jump(int position, ArticleInfoDTO infoBean, TextView readStatusText) {
            if (!Utils.isFastDoubleClickForStartActivity()) {
                if (!infoBean.isReadStatus()) {
                    infoBean.setReadStatus(true);
                    // A missing USER_ID reads as 0; an id of 42 is stored as the string "42".
                    int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
                    UserIsReadBean readBean = new UserIsReadBean("" + userId, infoBean.getArticleId(), true);
                    DBFactory.getUserReadStatusService().insertOrUpdate(readBean);
                }

                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ARTICLE_ID", infoBean.getArticleId());
                bundle.putString("KEY_ARTICLE_URL", infoBean.getArticleUrl());
                if (infoBean.getArticleType() == 2) {
                    IntentUtils.skipActivity(ReadPictureModelActivity.class, bundle);
                } else {
                    IntentUtils.skipActivity(ReadTextModelActivity.class, bundle);
                }

            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        shareNum = getIntent().getIntExtra("share",0);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        collectAdapter = new CollectAdapter(mArticleInfoDTOs);
        collectAdapter.setCollect(false);
        collectAdapter.setSwipEnable(false);
        collectAdapter.setSwipEnable(false);
        collectAdapter.setSharePeopleListListener(new ShareListPeopleListenerJumpPage());
        // Runs after the adapter exists, since it attaches the empty view to it.
        initEmptyView();

        recyclerview.setAdapter(collectAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true only when the list is scrolled away from the
                // top, so the shadow shows just then.
                vShadow.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });
        collectAdapter.setClickListener(new LeftSildeDeleteListener());
        collectAdapter.setActivityJumpCallBack(new JumpToArticleInformationListener());
        // Opens the article detail with article_show_thank set; a position with no item is
        // ignored.
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {

            ArticleInfoDTO item = (ArticleInfoDTO) adapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("article_id", item.getArticleId());
                bundle.putBoolean("article_show_thank", true);
                IntentUtils.skipActivity(ArticleDetailAct.class, bundle);
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A failing presenter call is printed rather than thrown out of the listener.
                try {
                    presenter.refresh(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                try {
                    presenter.refresh(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Starts the refresh animation and fires onRefresh, which loads the first page.
        srl.autoRefresh();
    }

    private void initEmptyView() {
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        TextView textView = emptyView.findViewById(com.xh.areadunc.R.id.tv_show);
        textView.setText("暂无分享");
        collectAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response, so the empty message does not show
        // while loading.
        collectAdapter.isUseEmpty(false);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the class-time dialog before the base class tears the activity down.
        ClassTimeControlUtils.getInstance().disControlDialog();
        super.onDestroy();
    }

    @Override
    public ShareListPresenter initPresenter() {
        return new ShareListPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_list;
    }

    @Override
    public void showView(List<ArticleInfoDTO> infoDTOS) {
        if (collectAdapter != null) {
            // An empty page disables pulling up; any items keep it enabled.
            srl.setEnableLoadMore(infoDTOS.size() == 0 ? false : true);
            // From the first response on, an empty list shows the no-shares view.
            collectAdapter.isUseEmpty(true);
            collectAdapter.setNewData(infoDTOS);
            EventBus.getDefault().post(new HideShareRedCircleEvent());
            // Without user info the share count is not stored, though the event has already been
            // posted.
            if(BaseUserInfo.getInstances().getUserInfoDTO() == null)return;
            // The key joins NOTICE_REMAIN with the user id, so id 7 gives NOTICE_REMAIN7; commit
            // writes the value at once.
            SPUtils.getSP("NOTICE_REMAIN" + BaseUserInfo.getInstances().getUserInfoDTO().getId())
                    .edit().putInt("share", shareNum).commit();
        }
    }

    @Override
    public void loadMoreData(List<ArticleInfoDTO> infoDTOS) {
        // A null page counts as empty, so it disables further loading.
        if (infoDTOS == null) {
            infoDTOS = new ArrayList<>();
        }
        srl.setEnableLoadMore(infoDTOS.size() == 0 ? false : true);
        collectAdapter.isUseEmpty(true);
        collectAdapter.addData(infoDTOS);
    }

    @Override
    public void changeRefreshLayout(boolean state) {
        if (state) {
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
        }
    }


    /**
     * The delete button on a row asks the presenter to delete the share at that list position,
     * unless it follows another tap too quickly.
     */
    private class LeftSildeDeleteListener implements CollectAdapter.IonSlidingViewClickListener {
        @Override
        public void onDeleteBtnClick(View view, int torrentId, int position) {
            if (!Utils.isFastDoubleClickForStartActivity())
                presenter.deleteShare(position);
        }
    }


}
