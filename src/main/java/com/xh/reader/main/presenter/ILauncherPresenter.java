/*
 * Launcher presenter contract: start the startup network sequence, and release resources on
 * destroy.
 */
package com.xh.reader.main.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

public interface ILauncherPresenter extends IBasePresenter {

    void onNet();

    void onDestroy();
}
