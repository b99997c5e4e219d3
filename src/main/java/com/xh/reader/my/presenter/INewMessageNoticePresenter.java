/*
 * Presenter contract that loads a notice message list, with a flag for loading more.
 */
package com.xh.reader.my.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface INewMessageNoticePresenter extends IBasePresenter {
    void loadNoticeMessageList(boolean isLoadMore);
}
