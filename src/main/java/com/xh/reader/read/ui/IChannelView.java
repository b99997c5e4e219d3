/*
 * View contract for a paged article list, implemented by ChannelFragment2. renderData delivers a
 * page flagged as refresh or append, and hideLoadState ends the matching loading state.
 */
package com.xh.reader.read.ui;

import com.xh.reader.my.bean.HomeArticleListBean;
import com.xh.reader.read.adapter.ChannelArticleAdapter;
import com.xh.xhcore.common.base.IBaseView;

public interface IChannelView extends IBaseView {

    void renderData(HomeArticleListBean contain, boolean isRefresh);

    void setAdapter(ChannelArticleAdapter adapter);

    void hideLoadState(boolean isRefresh);
}
