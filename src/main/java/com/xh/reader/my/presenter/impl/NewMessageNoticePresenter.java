/*
 * Pages through notice messages, keeping the next page number in the presenter so refresh and
 * load-more calls share one counter.
 */
package com.xh.reader.my.presenter.impl;

import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.bean.MessageNotice;
import com.xh.reader.my.model.INewMessageNoticeModel;
import com.xh.reader.my.model.impl.NewMessageNoticeModel;
import com.xh.reader.my.presenter.INewMessageNoticePresenter;
import com.xh.reader.my.ui.INewMessageNoticeView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class NewMessageNoticePresenter extends XhBasePresenter<INewMessageNoticeView> implements INewMessageNoticePresenter {

    INewMessageNoticeModel model = null;

    /**
     * Next page to request, starting at 0; it grows by one only after a successful load while a
     * view is attached, so a failure retries the same page.
     */
    int page = 0;

    public NewMessageNoticePresenter() {
        model = new NewMessageNoticeModel();
    }

    @Override
    public void loadNoticeMessageList(boolean isRefresh) {

        // A refresh restarts from page 0; for example after pages 0 and 1 have loaded, page is 2,
        // a refresh requests 0 and then sets it to 1.
        if (isRefresh) {
            page = 0;
        }
        model.loadNoticeMessage(page, new YDHttpCallBack<List<MessageNotice>>() {
            @Override
            public void netSuccess(List<MessageNotice> aT) {
                if (mView != null) {
                    if (isRefresh) {
                        mView.refreshData(aT);
                    } else {
                        mView.loadMore(aT);
                    }
                    page++;
                }
            }

            @Override
            public void netFailure(long aErrorCode, String aMessage, Object data, String aMessageExtraInfo) {
                if (mView != null) {
                    mView.requestFailed(aErrorCode + "", aMessage, null, aMessageExtraInfo);
                }
            }
        });
    }
}
