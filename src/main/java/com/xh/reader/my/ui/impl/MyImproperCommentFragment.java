/*
 * Lists MyCommentBean items from MyImproperCommentPresenter in a SwipeRecyclerView backed by
 * CommentAdapter. Each onResume and each pull-to-refresh asks for a fresh first page, and a scroll
 * listener asks for more whenever the list sits at its bottom. The presenter reports back through
 * setImproperCommentList, loadMore, refreshData, loadNoData and updateImproperTips. Adapter
 * callbacks either open an article through the presenter or show a popup whose delete button
 * passes the chosen comment to deleteMyComment. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.xh.reader.my.ui.impl;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.common.base.BaseFragment;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Utils;
import com.xh.common.widget.SwipeRecyclerView;
import com.xh.reader.R;
import com.xh.reader.my.adapter.CommentAdapter;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.presenter.impl.MyImproperCommentPresenter;
import com.xh.reader.my.ui.IMyImproperCommentView;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.util.XHScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MyImproperCommentFragment extends BaseFragment<IMyImproperCommentView, MyImproperCommentPresenter> implements IMyImproperCommentView {

    CommentAdapter mCommentAdapter;
    private List<MyCommentBean> mFriendCommentBeanList = new ArrayList<>();

    @Bind(R.id.rvComment)
    SwipeRecyclerView rvComment;

    @Bind(R.id.layout_prompt)
    LinearLayout layoutPrompt;

    /**
     * These lifecycle hooks are overridden with empty bodies, so none of them adds work here.
     */
    @Override 
    protected void getBundleData() {
    }

    @Override 
    protected void onUserInvisible() {
    }

    @Override 
    protected void onUserVisible() {
    }

    @Override 
    protected void onFirstUserVisible() {
    }

    @Override 
    protected void onFirstUserInvisible() {
    }

    @Override 
    public void setView() {
    }

    @Override
    public void initView() {
        rvComment.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        rvComment.getRecyclerView().setHasFixedSize(true);
        rvComment.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        rvComment.getRecyclerView().addOnScrollListener(new RecycleViewScrollBottomListener());
        mCommentAdapter = new CommentAdapter(getActivity(), mFriendCommentBeanList);
        mCommentAdapter.setMyProper(true);
        rvComment.setAdapter(mCommentAdapter);
        // Refresh comes from the SwipeRecyclerView itself. Its onLoadMore is left empty because
        // paging is driven by RecycleViewScrollBottomListener.
        rvComment.setRefreshEnable(true);
        rvComment.setLoadMoreEnable(true);
        rvComment.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Hides the refresh spinner before sending the request, so it does not wait for
                // the result.
                rvComment.setRefreshing(false);
                presenter.loadMyImproperComment(true);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Both callbacks are fields set up when the fragment is constructed, so they already exist
        // when initView runs.
        mCommentAdapter.setActivityJumpCallBack(mActivityJumpCallBack);
        mCommentAdapter.setClickDeleteCallBack(mOnClickDeleteCallBack);
    }

    @Override
    public long getStudentId() {
        return 0;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_improper_comment;
    }

    @Override
    public void onResume() {
        // Reloads the first page each time the fragment resumes, including the first time, so
        // there is no separate initial load.
        super.onResume();
        presenter.loadMyImproperComment(true);
    }

    @Override
    public MyImproperCommentPresenter initPresenter() {
        return new MyImproperCommentPresenter(getActivity());
    }

    @Override
    public void setImproperCommentList(List<MyCommentBean> data) {
        // data must be non-null because size() is called on it. The adapter gets the new list
        // before the size check, so an empty result also clears the items shown.
        mCommentAdapter.setDataList(data);
        if (data.size() != 0) {
            // A non-empty first page clears the footer text and hides the empty-state prompt.
            rvComment.onNoMore("");
            layoutPrompt.setVisibility(View.GONE);
        } else {
            loadNoData();
        }
    }


    @Override
    public void loadNoData() {
        // Shows the prompt only when the adapter holds nothing, so an empty result leaves any
        // items already shown in place.
        if (mCommentAdapter.getDataList() == null || mCommentAdapter.getDataList().size() == 0)
            layoutPrompt.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshData() {
        this.mCommentAdapter.notifyDataSetChanged();
        // Ends the load-more indicator and sets the footer to the show-all string resource.
        rvComment.stopLoadingMore();
        rvComment.onNoMore(getString(R.string.show_all_already));
    }

    @Override
    public List<MyCommentBean> getDataList() {
        return mCommentAdapter.getDataList();
    }

    @Override
    public void updateImproperTips(boolean show) {
        ((MyCommentActivity) getActivity()).showImproperTips(show);
    }

    @Override
    public void loadMore(List<MyCommentBean> data) {
        mCommentAdapter.loadMore(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view returned by super.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both view fields back to null.
        ButterKnife.unbind(this);
    }

    /**
     * 判断是否滑动到底部
     *
     * @param recyclerView
     * @return true：滑动到底部
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // For example, with range 2000, extent 800 and offset 1200 the sum is 2000 >= 2000, so the
        // result is true. With offset 1100 the sum is 1900, so the result is false.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 实现滑动到底部自动加载更多的类
     */
    private class RecycleViewScrollBottomListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Runs on every scroll event while the bottom condition holds, so one fling at the
            // bottom can send several load-more requests.
            if (isSlideToBottom(recyclerView)) {
                presenter.loadMyImproperComment(false);
            }
        }
    }

    private CommentAdapter.ActivityJumpCallBack mActivityJumpCallBack = new CommentAdapter.ActivityJumpCallBack() {
        @Override
        public void jump(int position, ArticleBean articleBean) {
            // Ignores rapid repeated taps so the same article is not opened twice.
            if (Utils.isFastDoubleClickForStartActivity()) return;
            presenter.jump2ReadPicturePage(articleBean);
        }
    };

    private CommentAdapter.OnClickDeleteCallBack mOnClickDeleteCallBack = new CommentAdapter.OnClickDeleteCallBack() {
        @Override
        public void deleted(View view, int position, int id) {
            // The popup layout is inflated from the application context with no parent.
            LayoutInflater inflater1 = LayoutInflater.from(XHApplication.getXHApplication());
            View view1 = inflater1.inflate(R.layout.popuwindow_down, null);
            LinearLayout layoutDelete = (LinearLayout) view1.findViewById(R.id.layout_delete);
            // A focusable popup sized to its content, and the background drawable lets outside
            // touches dismiss it.
            final PopupWindow popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The popup is measured before it is shown because its size is needed for placement.
            // For example, on a screen 1080 wide, a 300x120 popup over an item whose top is at y
            // 900 gets x 390 and y 780, so it is centred horizontally and sits just above the
            // tapped item.
            view1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupOffsetY = view1.getMeasuredHeight();//测量PopupWindow自身高度
            int[] errorLocation = new int[2];//view的位置
            view.getLocationOnScreen(errorLocation);//获取view的坐标--绝对坐标
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, XHScreenUtil.getScreenWidth() / 2 - view1.getMeasuredWidth() / 2, errorLocation[1] - popupOffsetY);

            layoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the popup first, then deletes the item at the position captured
                    // when the popup opened, read from the adapter's current list.
                    popupWindow.dismiss();
                    List<MyCommentBean> dataList = getDataList();
                    presenter.deleteMyComment(dataList.get(position));
                }
            });
        }
    };
}
