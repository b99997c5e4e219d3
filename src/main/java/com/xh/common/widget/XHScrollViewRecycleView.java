/*
 * A RecyclerView that always measures itself to the full height of its items.
 */
package com.xh.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在ScrollView里的RecyclerView：高度撑开到全部项，由外层滚动
 */
public class XHScrollViewRecycleView extends RecyclerView {

    public XHScrollViewRecycleView(Context context) {
        this(context, null);
    }

    public XHScrollViewRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 与 ScrollListView 相同：以很大的 AT_MOST 高度测量，所有项都排出来
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
