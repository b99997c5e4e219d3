// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A view shown below the content while it is pulled up and while more is loading.
 */
public interface RefreshFooter {

    View getView();

    /** Called when loading more starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when loading more ends; returns how long (ms) to keep the footer open. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
