/*
 * Fragment that lists a channel's articles in a pull-to-refresh list. When presenter.isNewly() is
 * true it uses NewestArticleAdapter with snap paging, otherwise ArticleListBaseViewAdapter. The
 * presenter loads data on first visibility, refresh and load-more, then calls back renderData and
 * hideLoadState. renderData tags each article with the current user's read flag from the local
 * database, and toRead records a read before opening ArticleDetailAct. Label, shared-list and
 * share-detail taps read values from view tags and start other activities.
 */
package com.xh.reader.read.ui.impl;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.common.base.BaseFragment;
import com.xh.common.db.DBFactory;
import com.xh.common.event.UpdateArticleInformation;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.util.DBUtils;
import com.xh.common.util.FastClickUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.LoadingView;
import com.xh.greendao.UserIsReadBeanDao;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.bean.HomeArticleListBean;
import com.xh.reader.read.adapter.ArticleListBaseViewAdapter;
import com.xh.reader.read.adapter.ChannelArticleAdapter;
import com.xh.reader.read.adapter.NewestArticleAdapter;
import com.xh.reader.read.presenter.impl.Channel2Presenter;
import com.xh.reader.read.ui.IChannelView;
import com.xh.xhcore.common.util.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据最新、专栏...返回栏目列表
 */
public class ChannelFragment2 extends BaseFragment<IChannelView, Channel2Presenter> implements IChannelView {

    LoadingView loadIV;
    SmartRefreshLayout srl;
    RecyclerView recyclerView;
    /**
     * Holds whichever adapter initView chose, so renderData and toRead work through this common
     * type.
     */
    BaseQuickAdapter mBaseQuickAdapter;
    /**
     * Only created for the newest channel.
     */
    PagerSnapHelper mSnapHelper;


    @Override
    protected void getBundleData() {
        // The fragment arguments are parsed by the presenter, not here.
        presenter.initArgFromBundle(getArguments());
    }

    @Override
    public void initView() {
        // Must run first, since everything below uses recyclerView and srl.
        findView();
        if (presenter.isNewly()) {
            // PagerSnapHelper makes each fling settle on one item, so the newest channel scrolls
            // item by item.
            mSnapHelper = new PagerSnapHelper();
            mSnapHelper.attachToRecyclerView(recyclerView);
            // The listener type expects a return value, so the lambda returns null after routing
            // the tap to toRead.
            mBaseQuickAdapter = new NewestArticleAdapter((dto,position)->{toRead(dto,position);return null;});
        } else {
            // Other channels get item clicks plus three jump listeners, for label, all-shared and
            // share-detail links.
            ArticleListBaseViewAdapter adapter = new ArticleListBaseViewAdapter();
            adapter.setOnItemClickListener(new OnitemClickListener());
            adapter.setOnJumpLabelClickListener(onJumpSerialClickListener);
            adapter.setOnJumpAllSharedClickListener(onJumpAllSharedClickListener);
            adapter.setOnJumpShareDetailClickListener(onJumpShareDetailClickListener);
            mBaseQuickAdapter = adapter;
        }

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item, the first included, gets a 24dp top gap and no other offset.
                outRect.set(0,DensityUtil.dp2px(24),0,0);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's own load-more is off; paging is driven by the SmartRefreshLayout listener
        // below.
        mBaseQuickAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(mBaseQuickAdapter);

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.nextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.refreshData();
            }
        });
    }

    private void findView() {
        // The refresh layout id comes from another module's R class, not this app's.
        loadIV = (LoadingView) mRootView.findViewById(R.id.load_anim);
        srl = (SmartRefreshLayout) mRootView.findViewById(com.xh.areadunc.R.id.refreshLayout);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerview);
        // The animation runs until the first renderData stops it.
        loadIV.start();
    }


    private class OnitemClickListener implements ArticleListBaseViewAdapter.OnItemClickListener {
        public void onClick(View view, ArticleInfoDTO dto, int position) {
            toRead(dto, position);
        }
    }


    @Override
    public Channel2Presenter initPresenter() {
        return new Channel2Presenter(getActivity());
    }

    /**
     * 结束刷新或加载更多的状态
     */
    @Override
    public void hideLoadState(boolean isRefresh) {
        // Ends only the state that the finished request started: refresh or load-more.
        if (isRefresh) {
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
        }
    }


    @Override
    public void renderData(HomeArticleListBean bean, boolean isRefresh) {
        if (loadIV != null) {
            loadIV.stop();
        }
        List<ArticleInfoDTO> data = bean.getData();
        // Load-more stays on only after a full page: 20 items keeps it enabled, 13 turns it off,
        // so a short page is treated as the last.
        srl.setEnableLoadMore(data.size() >= 20);

        // The id is stored as an int defaulting to 0, but the read table keys on its string form,
        // so 42 becomes "42".
        String userId =String.valueOf(SPUtils.getSP("USER_ID").getInt("USER_ID", 0));
        // One database query per article, run on the calling thread before the list changes.
        for (ArticleInfoDTO dto:data){
            dto.setReadStatus(isUserAlreadyRead(userId,dto.getArticleId()));
        }
        // A refresh replaces the whole list; otherwise the page is appended.
        if (isRefresh) {
            mBaseQuickAdapter.setNewData(data);
        } else {
            mBaseQuickAdapter.addData(data);
        }

        // Only the newest-channel adapter is given the total count.
        if (mBaseQuickAdapter instanceof NewestArticleAdapter) {
            ((NewestArticleAdapter) mBaseQuickAdapter).setTotalCount(bean.getTotalCount());
        }
    }

    //判断用户是否阅读过某个文章
    public boolean isUserAlreadyRead(String userID,long article){
        // With several matching rows, only the first row's flag counts; no rows means unread.
        List<UserIsReadBean> list = DBFactory.getUserReadStatusService().queryBuilder().where(
                UserIsReadBeanDao.Properties.ArticeId.eq(article),
                UserIsReadBeanDao.Properties.UserId.eq(userID)).list();
        boolean mBoolean = false;
        if (!Utils.isListEmpty(list)) {
            mBoolean = list.get(0).getIsReaded();
        }
        return mBoolean;
    }

    /**
     * Left empty, since this fragment builds its own adapter in initView.
     */
    @Override
    public void setAdapter(ChannelArticleAdapter adapter) {

    }

    @Override
    protected void onFirstUserVisible() {
        // The first load waits until the fragment first becomes visible to the user.
        presenter.refreshData();
    }

    /**
     * 读取文章
     *
     * @param dto
     */
    private void toRead(ArticleInfoDTO dto, int position) {
        // Rapid repeat taps are dropped before any state changes.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Marks the article read in memory and in the database, then redraws only that row;
        // already-read articles skip the write.
        if(!dto.isReadStatus()){//判断文章是否阅读，然后更新数据库
            dto.setReadStatus(true);
            int userId =SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
            DBUtils.insetOrUpdateUserIsReadBean(new UserIsReadBean(String.valueOf(userId),dto.getArticleId(),true));
            mBaseQuickAdapter.notifyItemChanged(position);
        }
        Intent intent = new Intent();
        intent.setClass(mActivity, ArticleDetailAct.class);
        // The detail screen receives only the article id.
        intent.putExtra("article_id", dto.getArticleId());
        mActivity.startActivity(intent);

    }

    @Override
    protected void onUserInvisible() {
        // Only defers to the base class.
        super.onUserInvisible();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true subscribes this fragment to EventBus so onEventMainThread can receive
        // events.
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_channel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateArticleInformation infomation) {
    }

    private View.OnClickListener onJumpSerialClickListener = view -> {
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        // Both tags are needed, an int label id in tag_first and a String name in tag_second; if
        // either is missing the tap is ignored.
        if (view.getTag(R.id.tag_first) == null || view.getTag(R.id.tag_second) == null) {
            return;
        }
        int labelId = (int) view.getTag(R.id.tag_first);
        String labelName = (String) view.getTag(R.id.tag_second);

        Intent intent = new Intent(getActivity(), TagArticleList2Activity.class);
        intent.putExtra("KEY_ARTICLE_TYPE", 3);
        intent.putExtra("KEY_LABEL_ID", labelId);
        intent.putExtra("KEY_LABEL_NAME", labelName);
        mActivity.startActivity(intent);

    };

    private View.OnClickListener onJumpAllSharedClickListener = view -> {
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        Intent intent = new Intent(getActivity(), SerialArticleListActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing SerialArticleListActivity in the task,
        // closing screens above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_ARTICLE_TYPE", 4);
        mActivity.startActivity(intent);

    };

    private View.OnClickListener onJumpShareDetailClickListener = view -> {
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        // The int in tag_first is forwarded under KEY_ARTICLE_ID; without it the tap is ignored.
        if (view.getTag(R.id.tag_first) == null) {
            return;
        }
        int labelId = (int) view.getTag(R.id.tag_first);

        Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
        intent.putExtra("KEY_ARTICLE_ID", labelId);
        mActivity.startActivity(intent);

    };

}
