/*
 * Operations the registration screen offers: the title, clearing the account and the send-code
 * countdown label.
 */
package com.xh.reader.login.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface IRegisterView extends IBaseView {
    void setTitle(String title);
    void clearAccount();
    void refreshSendCodeMsg(int count);
    void resetSendCodeTxt();
}
