/*
 * Requests the user's already-read time through the pad request whenever loadTime is called, using
 * a typed UserAlreadyReadTimerResponse callback.
 */
package com.xh.reader.my.presenter.impl;

import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.reader.my.model.IReadTimeLimitModel;
import com.xh.reader.my.model.impl.ReadTimeLimitModel;
import com.xh.reader.my.presenter.IReadLimitTimePresenter;
import com.xh.reader.my.ui.IReadLimitTimeView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class ReadLimitTimePresenter extends XhBasePresenter<IReadLimitTimeView> implements IReadLimitTimePresenter {
    IReadTimeLimitModel model=null;
    public ReadLimitTimePresenter() {
        // Created in the constructor, so loadTime can use model without a null check once the
        // presenter exists.
        model=new ReadTimeLimitModel();
    }


    @Override
    public void loadTime() {


        // Only the pad request is sent here; no login-mode check picks a phone path as the other
        // presenters do.
        model.readTimeLimitByPad(new YDHttpCallBack<UserAlreadyReadTimerResponse>() {
            @Override
            public void netSuccess(UserAlreadyReadTimerResponse aT) {

            }

            @Override
            public void netFailure(long aErrorCode, String aMessage, Object data, String aMessageExtraInfo) {

            }
        });

    }
}
