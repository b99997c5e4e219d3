// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * States of a {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}: idle, pulled down or up
 * (below or past the trigger height), running, and closing after a finished refresh.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
