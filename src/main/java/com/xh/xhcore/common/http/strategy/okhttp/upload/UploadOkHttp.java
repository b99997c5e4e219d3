/*
 * Uploads one local file as a multipart form POST through the shared client from XHRequestProxy.
 * The setters store the URL, file path, headers and callback; request builds the call and enqueues
 * it. Build failures go to the callback's onFailure with a null Call. Without a callback, the
 * response is simply closed.
 */
package com.xh.xhcore.common.http.strategy.okhttp.upload;

import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 文件上传：POST multipart/form-data，文件在 "file" 部分；回调在 OkHttp 线程
 */
public class UploadOkHttp {

    /**
     * Content type of the file part, whatever the file's extension.
     */
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private String url;
    private String filePath;
    private Map<String, Object> headers;
    private Callback callback;

    public UploadOkHttp setUrl(String url) {
        this.url = url;
        return this;
    }

    public UploadOkHttp setFile(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public UploadOkHttp setHeaders(Map<String, Object> headers) {
        this.headers = headers;
        return this;
    }

    public UploadOkHttp setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Request.Builder builder;
        Call call;
        try {
            // A null filePath makes File throw NullPointerException, which is caught below as a
            // build failure.
            File file = new File(filePath);
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(STREAM, file))
                    .build();
            builder = new Request.Builder().url(url).post(body);
            if (headers != null) {
                for (Map.Entry<String, Object> entry : headers.entrySet()) {
                    // Null keys or values are skipped; other values become text through
                    // String.valueOf, so 42 becomes "42".
                    if (entry.getKey() != null && entry.getValue() != null) {
                        // header replaces any earlier value with the same name.
                        builder.header(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            call = XHRequestProxy.getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) {
            if (callback != null) {
                // No call was created, so the callback receives null and must handle it.
                callback.onFailure(null, new IOException(e.getMessage(), e));
            }
            return;
        }
        if (callback != null) {
            call.enqueue(callback);
        } else {
            // Closing the response in this fallback releases its connection even though nobody
            // reads the result.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    response.close();
                }
            });
        }
    }
}
