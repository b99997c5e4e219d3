/*
 * Adds integer progress reports to the success and failure callbacks.
 */
package com.xh.common.http.callback;

/**
 * 下载资源的回调
 */

public interface NetResponseDownloadCallback extends NetResponseCallback{

    void onProgress(int progress);

}
