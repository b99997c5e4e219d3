/*
 * Operations the login screen offers its presenter: clearing the account, switching password
 * masking, filling in remembered values and opening the main screen.
 */
package com.xh.reader.login.ui;

import com.xh.reader.main.ui.ILauncherView;

public interface ILoginView extends ILauncherView {
    /**  清除账号 */
    void clearAccount();

    /** 设置是否可见 */
    void lookPassword();
    void hidePassword();

    /* 记住密码 */
    void fillInPassword(String password);
    void fillInAccount(String account);

    /* 跳转页面 */
    void jumpToMainActivity();
}
