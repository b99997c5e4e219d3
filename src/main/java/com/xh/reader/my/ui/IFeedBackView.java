/*
 * View contract that reports a failed request with its category, URL, tag and error text, and can
 * close itself.
 */
package com.xh.reader.my.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface IFeedBackView extends IBaseView {

    void loadFailed(long requestCategory, String requestUrl, Object tag, String errStr);

    void finishView();
}
