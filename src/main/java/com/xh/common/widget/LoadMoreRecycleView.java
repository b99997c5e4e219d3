/*
 * Extends RecyclerView to report when the list has been scrolled to its end. Every constructor
 * attaches one scroll listener that tests the vertical position after each onScrolled call and
 * passes this view to the registered OnScrollBottom.
 */
package com.xh.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LoadMoreRecycleView extends RecyclerView{

    private OnScrollBottom scrollBottom;

    public LoadMoreRecycleView(Context context) {
        super(context);
        initView();
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

        void initView(){
        addOnScrollListener(new RecycleViewScrollBottomListener());
    }

    private class RecycleViewScrollBottomListener extends OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // This fires on every onScrolled call while the bottom condition holds, so the
            // callback may run several times in a row. RecyclerView also calls onScrolled with dx
            // and dy of 0 after a layout, so a list shorter than the view reports the bottom
            // without any scrolling.
            if (isSlideToBottom(recyclerView) && scrollBottom!=null){
                scrollBottom.scrollBottom(LoadMoreRecycleView.this);

            }
        }
    }



    /**
     * 是否滑动到底部
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Extent plus offset reaching the range means the viewport ends at the end of the content.
        // For example, range 2000, extent 800 and offset 1200 gives 2000 >= 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }


    interface OnScrollBottom{
        void scrollBottom(RecyclerView recyclerView);
    }

    /**
     * Passing null turns the notification off.
     */
    public void setScrollBottom(OnScrollBottom scrollBottom) {
        this.scrollBottom = scrollBottom;
    }
}
