/*
 * Presenter contract that loads a paged share list by type and deletes a share by id.
 */
package com.xh.reader.my.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IShareListPresenter extends IBasePresenter {
    void getShareList(int page,int size,int type);
    void deleteShare(int shareId);
}
