/*
 * Presenter contract that reads its arguments from a Bundle and loads data for a given request
 * type.
 */
package com.xh.reader.my.presenter;

import android.os.Bundle;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IAssociatedListPresenter extends IBasePresenter {
    void initArgFromBundle(Bundle bundle);
    void getDatas(int requestType);
}
