/*
 * Holds an optional public msg string, which is null when the object is built without arguments.
 */
package com.xh.common.event;

/**
 * Loading动画的弹出
 */
public class ShowDialogEvent {
    public String msg;

    public ShowDialogEvent() {
    }

    public ShowDialogEvent(String msg) {
        this.msg = msg;
    }
}
