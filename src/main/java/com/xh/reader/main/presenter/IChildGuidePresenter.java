/*
 * Marker presenter contract for the child guide screen; it adds no methods.
 */
package com.xh.reader.main.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IChildGuidePresenter extends IBasePresenter {

}
