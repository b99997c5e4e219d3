/*
 * Empty presenter that binds the child guide view to the base presenter and adds no behaviour of
 * its own.
 */
package com.xh.reader.main.presenter.impl;

import com.xh.reader.main.presenter.IChildGuidePresenter;
import com.xh.reader.main.ui.IChildGuideView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class ChildGuidePresenter extends XhBasePresenter<IChildGuideView> implements IChildGuidePresenter {

}
