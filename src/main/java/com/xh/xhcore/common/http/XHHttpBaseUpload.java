/*
 * Uploads one file with the OkHttp upload helper and reports the outcome to an XHUploadCallBack on
 * the main thread. The same path is used whether the request failed, the server answered or the
 * arguments were missing.
 */
package com.xh.xhcore.common.http;

import android.text.TextUtils;

import com.xh.xhcore.common.http.strategy.okhttp.callback.BaseCallback;
import com.xh.xhcore.common.http.strategy.okhttp.upload.UploadOkHttp;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件上传，结果在主线程回调
 */
public class XHHttpBaseUpload {

    /**
     * @param url      上传地址
     * @param filePath 本地文件
     * @param key      文件在服务端的 key，可为 null
     */
    public static void httpUpload(String url, String filePath, String key, final XHRequestCallBack.XHUploadCallBack callBack) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            // Missing arguments fail through the same main-thread path, without sending a request.
            XHRequestProxy.runOnMainThread(() -> callBack.failed(XHRequestProxy.ERROR_CODE_NO_URL, "上传地址或文件为空"));
            return;
        }
        Map<String, Object> headers = new HashMap<>();
        // The Key header is sent only when a key is given.
        if (key != null) {
            headers.put("Key", key);
        }
        new UploadOkHttp().setUrl(url).setFile(filePath).setHeaders(headers).setCallback(new BaseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                // The request proxy derives the error code from the exception.
                XHRequestProxy.runOnMainThread(() -> callBack.failed(XHRequestProxy.getErrorCode(e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                // The body is read and the response closed here on the network thread, so the
                // main-thread callback receives plain values. A missing body becomes an empty
                // string.
                ResponseBody body = response.body();
                final String text = body == null ? "" : body.string();
                final int code = response.code();
                final String message = response.message();
                response.close();
                XHRequestProxy.runOnMainThread(() -> {
                    // Only 2xx codes count as success, and any other code reports the HTTP status
                    // message.
                    if (code >= 200 && code < 300) {
                        callBack.success(code, text);
                    } else {
                        callBack.failed(code, message);
                    }
                });
            }
        }).request();
    }
}
