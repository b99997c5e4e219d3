/*
 * Holds the download mode constants and a factory that returns a new OkHttp downloader on each
 * call.
 */
package com.xh.xhcore.common.http.strategy.xh.download;

/**
 * 文件下载
 */
public abstract class XHDownloadProxy {

    /** 下载保存到文件，完成后回调 success(保存路径) */
    public static final int DOWNLOAD_TYPE_FILE = 0;
    /** 以数据流方式下载，回调 successInner(响应)，响应体由调用方读取 */
    public static final int DOWNLOAD_TYPE_STREAM = 1;

    public static XHDownloadOkHttpProxy createOkHttp() {
        return new XHDownloadOkHttpProxy();
    }
}
