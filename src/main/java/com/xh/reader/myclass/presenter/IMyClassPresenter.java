/*
 * Contract for the my-class screen presenter; initialize starts loading.
 */
package com.xh.reader.myclass.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IMyClassPresenter extends IBasePresenter {
    void initialize();
}
