/*
 * Two-way outcome callback; neither success() nor fail() carries data.
 */
package com.xh.common.http.callback;

public interface DialogCallBack {

    void success();

    void fail();
}
