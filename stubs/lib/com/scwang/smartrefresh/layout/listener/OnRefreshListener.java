// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls the content down past the header (or autoRefresh runs). */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
