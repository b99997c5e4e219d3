/*
 * View contract for the main screen, which is handed a read-timer response through updateTime.
 */
package com.xh.reader.main.ui;

import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.xhcore.common.base.IBaseView;

public interface IMainView extends IBaseView {
    void updateTime(UserAlreadyReadTimerResponse readTimerResponse);
}
