/*
 * Operations the set-password screen offers: the title and separate show and hide calls for two
 * password fields.
 */
package com.xh.reader.login.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface ISetPassWordView  extends IBaseView {
    void setTitle(String title);

    void showPassword();

    void showPassword2();

    void hidePassword();

    void hidePassword2();
}
