package com.velrotro.util.callback;

/**
 * Button callbacks of the dialogs that DialogUtil builds; which is the button's index (DialogUtil
 * passes -1) and data is extra data (DialogUtil passes null).
 */
public interface DialogCallBack {

    void positiveCallBack(int which, Object data);

    void negativeCallBack(int which, Object data);
}
