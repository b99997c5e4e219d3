/*
 * Presenter contract with an initialize step and a getter for a request code.
 */
package com.xh.reader.my.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IAssociatePresenter extends IBasePresenter{
    void initialize();
    int getRequestCode();
}
