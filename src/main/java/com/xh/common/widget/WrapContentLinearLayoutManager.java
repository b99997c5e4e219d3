/*
 * A LinearLayoutManager whose layout pass logs and swallows IndexOutOfBoundsException instead of
 * letting it crash the app.
 */
package com.xh.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 数据在刷新途中被换掉时 RecyclerView 布局会抛 IndexOutOfBoundsException（Inconsistency detected），
 * 这里记下后跳过这一次布局，等下一次刷新重新布局。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
