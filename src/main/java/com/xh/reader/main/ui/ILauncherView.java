/*
 * View contract for the launcher screen, with one call to move on to the main screen and one to
 * finish.
 */
package com.xh.reader.main.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface ILauncherView extends IBaseView {
    void jump2Main();

    void finishActivity();
}
