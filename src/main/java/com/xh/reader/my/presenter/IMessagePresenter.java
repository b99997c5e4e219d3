/*
 * Presenter contract with one paged fetch taking a page and a size.
 */
package com.xh.reader.my.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IMessagePresenter extends IBasePresenter{

    void getThankMessage(int page, int size);
}
