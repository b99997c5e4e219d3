// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of every new refresh layout. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
