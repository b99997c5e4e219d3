package com.xh.common.http.callback;

/**
 * 网络请求回调
 *
 */

public interface NetResponseCallback {

    // 请求成功的处理
    void netSuccess();

    // 请求失败的处理
    void netFailure(String errorText);

}
