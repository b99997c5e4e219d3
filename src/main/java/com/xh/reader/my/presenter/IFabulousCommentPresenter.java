/*
 * Presenter contract that loads a list, with a flag separating a first load from loading more.
 */
package com.xh.reader.my.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IFabulousCommentPresenter extends IBasePresenter {
    void loadFabulousList(boolean isLoadMore);
}
