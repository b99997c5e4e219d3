/*
 * Presenter for the read-history screen, bound to its view type; it adds no behaviour of its own
 * beyond XhBasePresenter.
 */
package com.xh.reader.my.presenter.impl

import com.xh.reader.my.presenter.IReadHistoryPresenter
import com.xh.reader.my.ui.IReadHistoryView
import com.xh.xhcore.common.base.XhBasePresenter

class ReadHistoryPresenter : XhBasePresenter<IReadHistoryView>(), IReadHistoryPresenter {

}
