// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Sets up every new refresh layout before its own settings apply. */
public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
