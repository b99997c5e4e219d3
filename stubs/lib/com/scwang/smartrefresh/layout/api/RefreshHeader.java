// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A view shown above the content while it is pulled down and while it refreshes.
 */
public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the header has been measured. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** Called while the header moves; percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Called when the user lets go past the trigger height. */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when the refresh starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when the refresh ends; returns how long (ms) to keep the header open. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
