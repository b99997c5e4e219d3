/*
 * View contract through which a caller can ask for a page redraw or hand over a
 * ChannelArticleAdapter.
 */
package com.xh.reader.read.ui;

import com.xh.reader.read.adapter.ChannelArticleAdapter;
import com.xh.xhcore.common.base.IBaseView;

public interface IChannel2View extends IBaseView {
    void refreshPage();

    void setAdapter(ChannelArticleAdapter adapter);
}
