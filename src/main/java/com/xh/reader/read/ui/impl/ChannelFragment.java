/*
 * Shows a channel's article list in a pull-to-refresh, auto-loading RecyclerView, with an animated
 * placeholder until the first data arrives. onCreateView binds the views and initView wires the
 * adapter and the list callbacks. The Channel2Presenter from initPresenter loads the data, and
 * results come in through refreshData, refreshAddDate, noMoreData and hideLoadState. The first
 * load starts in onFirstUserVisible, and pull-to-refresh and reaching the bottom ask the presenter
 * again. Taps on items, labels, the share list and share details open further screens, each
 * guarded against fast repeat clicks.
 */
package com.xh.reader.read.ui.impl;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mrw.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.mrw.wzmrecyclerview.LayoutManager.WZMLinearLayoutManager;
import com.mrw.wzmrecyclerview.PullToRefresh.OnRefreshListener;
import com.xh.common.base.BaseFragment;
import com.xh.common.event.UpdateArticleInformation;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.ArticleInfoBean;
import com.xh.reader.read.adapter.ArticleListAutoRecycleViewAdapter;
import com.xh.reader.read.adapter.ChannelArticleAdapter;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.presenter.impl.Channel2Presenter;
import com.xh.reader.read.ui.IChannelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelFragment extends BaseFragment<IChannelView, Channel2Presenter> implements IChannelView {

    @Override
    protected void getBundleData() {
        // Passes the fragment's arguments to the presenter before any loading; getArguments
        // returns null when none were set.
        presenter.initArgFromBundle(getArguments());
    }

    @Override
    public void initView() {
        beans = new ArrayList<>();
        // The cast assumes the load_anim drawable is an AnimationDrawable; it is started here and
        // stopped by the first refreshData.
        animationDrawable = (AnimationDrawable) loadIV.getDrawable();
        animationDrawable.start();
        // The adapter starts from the empty beans list.
        articleListAutoRecycleViewAdapter = new ArticleListAutoRecycleViewAdapter(beans);
        articleListAutoRecycleViewAdapter.setOnItemClickListener(new OnitemClickListener());
        articleListAutoRecycleViewAdapter.setOnJumpLabelClickListener(onJumpSerialClickListener);
        articleListAutoRecycleViewAdapter.setOnJumpAllSharedClickListener(onJumpAllSharedClickListener);
        articleListAutoRecycleViewAdapter.setOnJumpShareDetailClickListener(onJumpShareDetailClickListener);
        mList.setAdapter(articleListAutoRecycleViewAdapter);
        mList.setLayoutManager(new WZMLinearLayoutManager());
        // No-more starts switched on with an empty message; noMoreData later sets it again with a
        // visible message.
        mList.setmNoMoreViewMsg("");
        mList.setNoMore(true);
        mList.setOnScrollBottomListener(new AutoLoadRecyclerView.ScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                presenter.nextPage();
            }
        });
        mList.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onStartRefreshing() {
                // The loading flag is set before the request because hideLoadState and refreshData
                // call completeRefresh only while isLoading is true.
                mList.setIsLoading(true);
                // Pull-to-refresh passes true as the first exeNet argument, while the first load
                // in onFirstUserVisible passes false.
                presenter.exeNet(true, false);
            }
        });

    }

    @Override
    public Channel2Presenter initPresenter() {
        return new Channel2Presenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // initView dereferences loadIV and mList, so it would fail if it ran before this bind
        // fills them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null until the next bind; hideLoadState and refreshData
        // guard mList against that.
        ButterKnife.unbind(this);

    }

    @Override
    public void setAdapter(ChannelArticleAdapter adapter) {

    }

    @Override
    public void refreshPage() {
        // Only hides the placeholder image; its animation is stopped separately in refreshData.
        loadIV.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadState(boolean isEnd) {
        // completeRefresh runs only when the list is bound and still loading, so a call with no
        // refresh in progress does nothing.
        if (mList != null && mList.isLoading()) {
            mList.completeRefresh();
        }
    }

    @Override
    public void refreshData(List<ArticleInfoBean> infos) {
        // The animation is stopped and dropped on the first delivery; later calls skip this
        // because the field is then null.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Full deliveries go through setNewData, while further pages go through addData in
        // refreshAddDate.
        articleListAutoRecycleViewAdapter.setNewData(infos);
        if (mList != null && mList.isLoading()) {
            mList.completeRefresh();
        }

    }

    @Override
    public void refreshAddDate(List<ArticleInfoBean> infos) {
        articleListAutoRecycleViewAdapter.addData(infos);
    }

    @Override
    public List<ArticleInfoBean> getData() {
        // Reads the list from the adapter, not from the beans field.
        return articleListAutoRecycleViewAdapter.getData();
    }

    @Override
    public void noMoreData() {
        mList.setmNoMoreViewMsg("已显示全部内容");
        mList.setNoMore(true);
    }

    /**
     * EventBus delivers this on the main thread, as the annotation's thread mode requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateArticleInformation information) {
        information.getArticleInformation();

    }

    @Override
    protected void onFirstUserVisible() {
        // firstShowDate is called before the first network request, which passes false for both
        // flags.
        presenter.firstShowDate();
        presenter.exeNet(false, false);
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Ends any pull-to-refresh state when the fragment stops being visible to the user.
        mList.completeRefresh();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_channel3;
    }

    @Bind(R.id.load_anim)
    ImageView loadIV;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.list)
    AutoLoadRecyclerView mList;
    /**
     * Non-null only from initView until the first refreshData.
     */
    private AnimationDrawable animationDrawable;
    List<ArticleInfoBean> beans;
    ArticleListAutoRecycleViewAdapter articleListAutoRecycleViewAdapter;
    boolean isLoad = false;

    /**
     * Holds the last tapped item view and is overwritten on each click.
     */
    View tempView = null;

    /**
     * 文章列表项点击监听事件
     */
    private class OnitemClickListener implements ArticleListAutoRecycleViewAdapter.OnItemClickListener {
        @Override
        public void onClick(View view, ArticleInfoBean bean) {
            // Fast repeat taps are dropped before any state changes.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            tempView = view;
            // Marks the bean read and restyles the tapped row in place rather than through the
            // adapter.
            if (!bean.isReadStatus()) { // 未读状态，点击时把背景和标记改为已读
                bean.setReadStatus(true);
                TextView txTitle = (TextView) tempView.findViewById(R.id.item_article_txt_title);
                txTitle.setTextColor(getResources().getColor(R.color.gray_10));
                tempView.setBackgroundColor(getResources().getColor(R.color.color_FAFAFA));
            }
            ArticleBean articleBean = new ArticleBean(bean.getArticleId(), bean.getArticleUrl(), bean.getArticleType());
            // Only non-new articles get the thank flag, which is true when the share-people list
            // is not empty.
            if (!bean.isNewly()) {
                articleBean.setArticleCanToThank(!Utils.isListEmpty(bean.getSharePeople()));
            }
            presenter.jump2ReadPicturePage(articleBean);
        }
    }

    /**
     * 点击标签
     */
    private View.OnClickListener onJumpSerialClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            // Both tags must be present or the click ends silently; tag_first must hold an Integer
            // and tag_second a String, or the casts throw.
            if (v.getTag(R.id.tag_first) == null || v.getTag(R.id.tag_second) == null) {
                return;
            }
            int labelId = (Integer) v.getTag(R.id.tag_first);
            String labelName = (String) v.getTag(R.id.tag_second);
            Intent intent = new Intent(getActivity(), TagArticleList2Activity.class);
            // Article type 3 is sent together with the label id and name.
            intent.putExtra("KEY_ARTICLE_TYPE", 3);
            intent.putExtra("KEY_LABEL_ID", labelId);
            intent.putExtra("KEY_LABEL_NAME", labelName);
            getActivity().startActivity(intent);
        }
    };
    /**
     * 点击全部分享
     */
    private View.OnClickListener onJumpAllSharedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }

            Intent intent = new Intent(getActivity(), SerialArticleListActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing SerialArticleListActivity on the task
            // stack and removes the activities above it, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("KEY_ARTICLE_TYPE", 4);
            getActivity().startActivity(intent);
        }
    };
    /**
     * 跳转分享详情
     */
    private View.OnClickListener onJumpShareDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            // Only the article id tag is required here, and it must hold an Integer.
            if (v.getTag(R.id.tag_first) == null) {
                return;
            }
            int articleId = (Integer) v.getTag(R.id.tag_first);
            Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
            intent.putExtra("KEY_ARTICLE_ID", articleId);
            getActivity().startActivity(intent);
        }
    };

}
