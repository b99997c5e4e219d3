/*
 * Extends the launcher contract with a second jump call and a boolean setter, setOnStop.
 */
package com.xh.reader.main.ui;

public interface IWelcomeView extends ILauncherView {
    void jumpActivity();

    void setOnStop(boolean isOnStop);
}
