/*
 * Presenter contract that adds no methods beyond those of IBasePresenter.
 */
package com.xh.reader.read.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IAddReadFriendPresenter extends IBasePresenter {
}
