/*
 * Presenter contract with a single loadTime operation.
 */
package com.xh.reader.my.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IReadLimitTimePresenter extends IBasePresenter{
    void loadTime();
}
