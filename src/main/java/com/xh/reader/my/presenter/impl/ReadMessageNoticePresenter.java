/*
 * Ties the read-message notice view to the shared base presenter and adds no behaviour of its own.
 */
package com.xh.reader.my.presenter.impl;

import com.xh.reader.my.presenter.IReadMessageNoticePresenter;
import com.xh.reader.my.ui.IReadMessageNoticeView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class ReadMessageNoticePresenter extends XhBasePresenter<IReadMessageNoticeView> implements IReadMessageNoticePresenter {
}
