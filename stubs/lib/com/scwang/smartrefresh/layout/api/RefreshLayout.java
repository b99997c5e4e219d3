// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The refresh layout as headers, listeners and the default initializer see it.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    void setEnableLoadMore(boolean enabled);

    /** When false, loading more starts only by pulling up at the end, not on reaching it. */
    void setEnableAutoLoadMore(boolean enabled);

    /** Content touches are ignored while loading more. */
    void setDisableContentWhenLoading(boolean disable);

    /** Content touches are ignored while refreshing. */
    void setDisableContentWhenRefresh(boolean disable);

    /** Colour resources handed to the header as its primary colours. */
    void setPrimaryColorsId(int... colorIds);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
