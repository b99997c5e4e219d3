/*
 * Contract for a presenter that fetches the teacher's class list.
 */
package com.xh.reader.myclass.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IOperateTimeManagerPresenter extends IBasePresenter {
    void getTecClazzList();
}
