// Stand-in for wzmrecyclerview (not served here): a small working replacement with the members this app calls.
package com.mrw.wzmrecyclerview.PullToRefresh;

/** Called when the user pulls the list down from its top far enough and lets go. */
public interface OnRefreshListener {
    void onStartRefreshing();
}
