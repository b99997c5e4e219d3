/*
 * Main-screen presenter contract for a system-exit call and for refreshing reading time.
 */
package com.xh.reader.main.presenter;

import android.content.Context;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IMainPresenter extends IBasePresenter {

    void systemExist(Context context);

    void updateTime(Context context);
}
