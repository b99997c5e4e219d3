/*
 * Shows one student's comments in a SwipeRecyclerView backed by CommentAdapter. The presenter is
 * asked to load with true on every resume and on pull-to-refresh, and with false whenever the list
 * is scrolled to its bottom. Results come back through setImproperCommentList, loadMore,
 * refreshData and loadNoData, which update the adapter, the no-more footer and the empty prompt.
 * The student id is read by casting the host to StuBadCommentDetailsActivity, so the fragment must
 * be hosted by that activity. refreshData posts ReloadTotalCommentEvent, which the host uses to
 * lower its bad-comment count.
 */
package com.xh.reader.myclass.ui.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.common.base.BaseFragment;
import com.xh.common.event.ReloadTotalCommentEvent;
import com.xh.common.util.Utils;
import com.xh.common.widget.SwipeRecyclerView;
import com.xh.reader.R;
import com.xh.reader.my.adapter.CommentAdapter;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.ui.IMyImproperCommentView;
import com.xh.reader.my.ui.impl.MyCommentActivity;
import com.xh.reader.myclass.presenter.impl.StuProperCommentPresenter;
import com.xh.reader.read.bean.ArticleBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 学生好评论Fragment
 */

public class StuProperCommentFragment extends BaseFragment<IMyImproperCommentView, StuProperCommentPresenter> implements IMyImproperCommentView {

    @Bind(R.id.rvComment)
    SwipeRecyclerView rvComment;
    @Bind(R.id.layout_prompt)
    LinearLayout layoutPrompt;

    CommentAdapter mCommentAdapter;

    // 存储评论列表
    private List<MyCommentBean> mFriendCommentBeanList = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_my_improper_comment;
    }

    @Override
    protected void getBundleData() {
    }

    @Override
    public void setView() {
    }

    @Override
    public void initView() {
        // Layout manager, scroll listener and adapter are all set on the inner RecyclerView here,
        // after ButterKnife has bound rvComment in onCreateView.
        rvComment.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        rvComment.getRecyclerView().setHasFixedSize(true);
        rvComment.getRecyclerView().addOnScrollListener(new RecycleViewScrollBottomListener());
        mCommentAdapter = new CommentAdapter(getActivity(), mFriendCommentBeanList);
        // Switches the shared CommentAdapter into the mode used for this student comment list.
        mCommentAdapter.setMyProper(true);
        rvComment.setAdapter(mCommentAdapter);
        rvComment.setRefreshEnable(true);
        rvComment.setLoadMoreEnable(true);
        rvComment.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is hidden at once rather than when data arrives; the reload
                // then runs through the presenter.
                rvComment.setRefreshing(false);
                presenter.loadMyImproperComment(true);
            }

            @Override
            public void onLoadMore() {
            }
        });
        mCommentAdapter.setClickDeleteCallBack(mOnClickDeleteCallBack);
        mCommentAdapter.setActivityJumpCallBack(mActivityJumpCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with true on every resume, including the first, so the list is current each time
        // the page becomes visible.
        presenter.loadMyImproperComment(true);
    }

    @Override
    public StuProperCommentPresenter initPresenter() {
        return new StuProperCommentPresenter(getActivity());
    }

    @Override
    public void setImproperCommentList(List<MyCommentBean> beanList) {
        // The adapter's list is replaced, not appended.
        mCommentAdapter.setDataList(beanList);
        // A non-empty result hides the prompt and sets an empty no-more footer text; an empty one
        // defers to loadNoData.
        if (beanList.size() != 0) {
            rvComment.onNoMore("");
            layoutPrompt.setVisibility(View.GONE);
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // The prompt is shown only when the adapter holds nothing; it is never hidden here.
        if (mCommentAdapter.getDataList() == null || mCommentAdapter.getDataList().size() == 0) {
            layoutPrompt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshData() {
        mCommentAdapter.notifyDataSetChanged();
        rvComment.stopLoadingMore();
        // After a refresh the footer always reads the show-all text and load-more stops.
        rvComment.onNoMore(getString(R.string.show_all_already));
        loadNoData();
        // Tells the host activity to decrement its displayed bad-comment total.
        EventBus.getDefault().post(new ReloadTotalCommentEvent());
    }

    @Override
    public List<MyCommentBean> getDataList() {
        return mCommentAdapter.getDataList();
    }

    @Override
    public void updateImproperTips(boolean isShow) {
        ((MyCommentActivity) getActivity()).showImproperTips(isShow);
    }

    @Override
    public void loadMore(List<MyCommentBean> dataList) {
        mCommentAdapter.loadMore(dataList);
        // A batch under 20 ends paging: for example, 15 items stop load-more and show the show-all
        // text, while exactly 20 leave it enabled.
        if (dataList.size() < 20) {
            rvComment.stopLoadingMore();
            rvComment.onNoMore(getString(R.string.show_all_already));
        }
    }

    @Override
    public long getStudentId() {
        return ((StuBadCommentDetailsActivity)getActivity()).getStudentId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the views are bound to it before it is returned so
        // initView can use them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields once the view is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private class RecycleViewScrollBottomListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // This runs on every scroll callback, so each callback that finds the list at its
            // bottom asks the presenter to load again.
            if (isSlideToBottom(recyclerView)) {
                presenter.loadMyImproperComment(false);
            }
        }
    }

    /**
     * At the bottom when visible height plus scrolled distance reaches the total content height:
     * extent 800 plus offset 1200 against range 2000 gives true; offset 1100 gives false. A null
     * view gives false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null)
            return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    private CommentAdapter.ActivityJumpCallBack mActivityJumpCallBack = new CommentAdapter.ActivityJumpCallBack() {
        @Override
        public void jump(int position, ArticleBean articleBean) {
            // Rapid repeated taps are dropped so only one article page is opened.
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            presenter.jump2ReadPicturePage(articleBean);
        }
    };

    private CommentAdapter.OnClickDeleteCallBack mOnClickDeleteCallBack = new CommentAdapter.OnClickDeleteCallBack() {
        @Override
        public void deleted(View view, int position, int notPass) {
        }
    };
}
