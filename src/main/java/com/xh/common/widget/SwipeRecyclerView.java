/*
 * Combines a pull-to-refresh RecyclerView and a footer text row into one vertical layout, and
 * turns two gestures into callbacks on a single OnLoadListener. A pull-down clears the load-more
 * state and then runs onRefresh. Scrolling down to the last item runs onLoadMore once, guarded by
 * three flags. The caller ends a refresh with setRefreshing(false) and ends a load with
 * stopLoadingMore() or onNoMore(msg). The flags live only in this view, so each start must be
 * matched by one of these calls.
 */
package com.xh.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.reader.R;

/**
 * 下拉刷新、滑到底加载更多的列表。列表下方的提示行显示“加载中”或 onNoMore 给的文字。
 * 加载更多开始后要调 stopLoadingMore()（或 onNoMore）才会再次触发。
 */
public class SwipeRecyclerView extends LinearLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final TextView footerTv;
    private OnLoadListener onLoadListener;
    /**
     * Set by setLoadMoreEnable; when false, reaching the bottom does nothing, but a load already
     * running is not affected.
     */
    private boolean loadMoreEnable = true;
    /**
     * True from the moment onLoadMore is called until stopLoadingMore, onNoMore or a refresh
     * clears it; it stops repeated scroll events at the bottom from starting a second load.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by onNoMore and cleared only by a pull-down refresh; while it is true the footer keeps
     * the no-more text and loadMore returns early.
     */
    private boolean noMore = false;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 gives the list all the height left after the footer takes
        // its wrap-content height.
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        footerTv = new TextView(context);
        // Converts 12dp to pixels; for example, density 3.0 gives 36px above and below the footer
        // text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerTv.setPadding(0, padding, 0, padding);
        footerTv.setGravity(Gravity.CENTER);
        footerTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        footerTv.setVisibility(GONE);
        addView(footerTv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新后重新允许加载更多
                noMore = false;
                isLoadingMore = false;
                footerTv.setVisibility(GONE);
                if (onLoadListener != null) {
                    onLoadListener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 holds only for downward scrolls, and canScrollVertically(1) is false once
                // the last item is fully shown; onScrolled fires for every scroll step, so
                // loadMore can be called many times in a row.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        // A load is skipped while a refresh is running, so refresh and load-more never run at the
        // same time through this view.
        if (!loadMoreEnable || isLoadingMore || noMore || swipeRefreshLayout.isRefreshing() || onLoadListener == null) {
            return;
        }
        // Set before the callback so that scroll events arriving during onLoadMore are already
        // rejected.
        isLoadingMore = true;
        footerTv.setText("加载中...");
        footerTv.setVisibility(VISIBLE);
        onLoadListener.onLoadMore();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        swipeRefreshLayout.setEnabled(refreshEnable);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void stopLoadingMore() {
        isLoadingMore = false;
        // A message set by onNoMore stays visible; only the plain loading footer is hidden.
        if (!noMore) {
            footerTv.setVisibility(GONE);
        }
    }

    /**
     * 没有更多数据：不再加载更多，直到下次下拉刷新。msg 为空时不显示提示行。
     */
    public void onNoMore(String msg) {
        noMore = true;
        isLoadingMore = false;
        footerTv.setText(msg);
        footerTv.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }
}
