/*
 * Declares the callback shapes that FileService reports through: one for a single address lookup,
 * one for a batch, one for uploads, and a download callback. The download callback extends the
 * library download callback with beforeStart, which receives the proxy before each download
 * request.
 */
package com.zalnerex.service.file;

import android.support.annotation.NonNull;

import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.http.strategy.xh.download.XHDownloadOkHttpProxy;

import java.util.List;

public interface FileServiceCallback {

    /**
     * reqDownloadUrl calls one of these per request, checking onWaiting before localDownload and
     * leaving remoteDownload for any other reply that has a URL.
     */
    interface Transform {

        void localDownload(@NonNull FileServiceStatus.TransformResponse info);

        void remoteDownload(@NonNull FileServiceStatus.TransformResponse transformResponse);

        void onWaiting(@NonNull FileServiceStatus.TransformResponse info);

        void onError(int errorCode, String errorMsg);
    }

    /**
     * reqDownloadUrlList calls exactly one of these per request.
     */
    interface MultiTransform {

        void onSuccess(@NonNull List<FileServiceStatus.TransformResponse> responses);

        void onError(int errorCode, String errorMsg);
    }

    interface Upload {
        void success(@NonNull FileServiceStatus.UploadResponse response);

        void remoteFailed(@NonNull FileServiceStatus.UploadResponse response);

        void failed(int errorCode, String errorMsg);
    }

    /**
     * beforeStart gets true for a box download and false for the direct or fallback download.
     */
    abstract class Download extends XHRequestCallBack.XHDownloadCallBack {
        protected abstract void beforeStart(boolean fromBox, XHDownloadOkHttpProxy proxy);
    }
}
