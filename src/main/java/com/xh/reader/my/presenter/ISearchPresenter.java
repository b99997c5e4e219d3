/*
 * Presenter contract with two searches; searchAll adds a friendFlag.
 */
package com.xh.reader.my.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface ISearchPresenter extends IBasePresenter{
    void search(String content);
    void searchAll(String content,boolean friendFlag);
}
