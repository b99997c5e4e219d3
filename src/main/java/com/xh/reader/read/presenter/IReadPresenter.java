/*
 * Read-screen contract: exeNetTask starts the screen's network work, and updateTime refreshes the
 * reading time for a given Activity.
 */
package com.xh.reader.read.presenter;

import android.app.Activity;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IReadPresenter extends IBasePresenter {
    /***
     * 执行网络任务
     */
    void exeNetTask();


    /**
     * 更新阅读时间
     * @param activity
     */
    void updateTime(final Activity activity);
}
