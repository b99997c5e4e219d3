/*
 * Presenter contract whose only job is to build the guide pager.
 */
package com.xh.reader.main.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IGuidePresenter extends IBasePresenter{

    void initViewPager();
}
