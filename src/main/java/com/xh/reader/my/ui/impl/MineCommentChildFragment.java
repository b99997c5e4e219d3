/*
 * Lists one kind of the user's comments, approved or pending, in a list with pull-to-refresh and
 * load-more. The presenter keeps the type taken from the fragment arguments and handles loading,
 * liking and deleting. Its results come back through initCommentList, loadMoreComment, hideState
 * and fabulousSuccess, which change the myCommentBeanList that the adapter shows. initView must
 * run before the first visible callback, because it creates the adapter and finds refreshLayout,
 * which onFirstUserVisible then uses to start the first load.
 */
package com.xh.reader.my.ui.impl;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.areadunc.R;
import com.xh.common.base.BaseFragment;
import com.xh.common.interfaces.DeleteOnClickListener;
import com.xh.common.util.IntentUtils;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.presenter.impl.MineCommentChildPresenter;
import com.xh.reader.my.ui.IMineCommentChildView;
import com.xh.reader.read.adapter.MineCommentAdapter;
import com.xh.reader.read.ui.impl.ArticleDetailAct;
import com.xh.xhcore.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MineCommentChildFragment extends BaseFragment<IMineCommentChildView, MineCommentChildPresenter> implements IMineCommentChildView {
    private SmartRefreshLayout refreshLayout;
    private MineCommentAdapter mCommentAdapter;

    /**
     * Backing list given to the adapter at creation; it is only cleared and added to, never
     * replaced, so the adapter keeps drawing from this same instance.
     */
    private List<MyCommentBean> myCommentBeanList = new ArrayList<>();
    private View vShadow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        vShadow = mRootView.findViewById(R.id.v_shadow);
        // The type has to reach the presenter before initRcv, because initEmptyView reads it back
        // through presenter.getCommentType().
        presenter.initCommentType(getArguments());
        initRcv();
        initSmartRefreshLayout();
    }

    private void initRcv() {
        RecyclerView recyclerview = mRootView.findViewById(com.xh.reader.R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row, including the first, gets a 24dp gap above it.
                outRect.top = DensityUtil.dp2px(24);
            }
        });
        mCommentAdapter = new MineCommentAdapter(myCommentBeanList,
                articleId -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("article_id", articleId);
                    IntentUtils.skipActivity(ArticleDetailAct.class, bundle);
                    return null;
                },
                position -> {
                    // Both the bean and its index go to the presenter, so fabulousSuccess can
                    // later redraw only that row.
                    presenter.fabulousComment(myCommentBeanList.get(position), position);
                    return null;
                }
        );
        // A tap on a comment asks whether to delete it, as a tap on one's own comment under an article does.
        DeleteMineCommentListener deleteListener = new DeleteMineCommentListener();
        // Tapping a row sends its bean, found by position in myCommentBeanList, through
        // DeleteMineCommentListener to presenter.deleteMineComment.
        mCommentAdapter.setOnItemClickListener((adapter, view, position) -> deleteListener.delete(myCommentBeanList.get(position)));
        // The empty view is attached but disabled until data arrives, so the hint does not show
        // while the first load is still running.
        initEmptyView(presenter.getCommentType());
        recyclerview.setAdapter(mCommentAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true once the list has moved away from its top, so
                // the shadow shows only while content is scrolled under the header.
                vShadow.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initSmartRefreshLayout() {
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false asks the presenter for the next page; the refresh callback below passes
                // true for a reload from the start.
                presenter.loadMineComment(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMineComment(true);
            }
        });
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView(int commentType) {
        View v = View.inflate(getActivity(), com.xh.reader.R.layout.empty_view, null);
        TextView tvShow = v.findViewById(R.id.tv_show);
        // Only type 1 gets the approved text; 0 or any other value falls to the pending text.
        if (commentType == 1) {//审核通过
            tvShow.setText("尚无评论");
        } else {
            tvShow.setText("尚待审核评论");
        }
        mCommentAdapter.setEmptyView(v);
        mCommentAdapter.isUseEmpty(false);
    }

    @Override
    protected void getBundleData() {
    }

    @Override
    protected void onFirstUserVisible() {
        // Runs only on the first time the fragment is shown: autoRefresh fires onRefresh, and so
        // loadMineComment(true), while later visits keep the loaded list.
        refreshLayout.autoRefresh();
    }

    @Override
    public MineCommentChildPresenter initPresenter() {
        return new MineCommentChildPresenter();
    }

    @Override
    public int layoutId() {
        return com.xh.reader.R.layout.fragment_mine_comment_child;
    }

    @Override
    public void initCommentList(List<MyCommentBean> data) {
        // The empty view is turned on once a result has arrived, so an empty response now shows
        // the hint.
        mCommentAdapter.isUseEmpty(true);
        myCommentBeanList.clear();
        myCommentBeanList.addAll(data);
        mCommentAdapter.notifyDataSetChanged();
        // Load-more stays on only when the first result holds at least 10 items. For example, 7
        // items turn it off and 10 leave it on.
        refreshLayout.setEnableLoadMore(myCommentBeanList.size() >= 10 ? true : false);
    }

    @Override
    public void loadMoreComment(List<MyCommentBean> data) {
        mCommentAdapter.isUseEmpty(true);
        myCommentBeanList.addAll(data);
        mCommentAdapter.notifyDataSetChanged();
        // This check uses the size of the new page, not the total. A page of 10 leaves load-more
        // on, and a page of 4 turns it off.
        refreshLayout.setEnableLoadMore(data.size() >= 10 ? true : false);
    }

    @Override
    public void hideState(boolean isRefresh) {
        // refreshLayout is set in initSmartRefreshLayout during initView; a callback that arrives
        // before then is ignored.
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void fabulousSuccess(int position) {
        // Only the row at position is rebound, from the bean held at that index of
        // myCommentBeanList.
        mCommentAdapter.notifyItemChanged(position);
    }

    /**
     * Adapts the shared DeleteOnClickListener interface to this fragment's presenter; as an inner
     * class it reaches the enclosing presenter field.
     */
    private class DeleteMineCommentListener implements DeleteOnClickListener<MyCommentBean> {

        @Override
        public void delete(MyCommentBean unit) {
            presenter.deleteMineComment(unit);
        }
    }
}
