/*
 * Contract for a presenter whose single method is initSection.
 */
package com.xh.reader.myclass.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface ISwitchSectionPresenter extends IBasePresenter {
    void initSection();
}
