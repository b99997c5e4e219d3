/*
 * Empty view contract that adds no methods to IBaseView.
 */
package com.xh.reader.read.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface ITimerOverActivity2View extends IBaseView {

}
