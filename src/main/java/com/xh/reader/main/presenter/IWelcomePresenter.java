/*
 * Welcome-screen presenter contract for intent handling, permission requests with their request
 * code, and teardown.
 */
package com.xh.reader.main.presenter;

import android.app.Activity;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IWelcomePresenter extends IBasePresenter {

    void getIntent (Activity activity);

    void permissions();

    /**
     * 获取申请的请求码
     */
    int getRequestCode();

    void onDestroy();
}
