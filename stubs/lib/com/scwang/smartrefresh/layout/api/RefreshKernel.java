// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout's handle that a header receives in onInitialized. The app's header calls nothing on it.
 */
public interface RefreshKernel {
}
