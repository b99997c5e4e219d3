/*
 * Presenter contract that adds nothing to IBasePresenter.
 */
package com.xh.reader.my.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IAssocicatePresenter extends IBasePresenter{
}
