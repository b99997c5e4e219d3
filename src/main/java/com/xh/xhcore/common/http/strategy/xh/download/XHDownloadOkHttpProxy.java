/*
 * Downloads one URL with OkHttp, either into a file at savePath or by handing the open response to
 * the callback. request builds the GET, runs it synchronously or enqueues it, and passes the
 * response to handleResponse. handleResponse streams the body to disk while reporting progress.
 * Every failure passes through onFailed, which restarts the download once when retry is enabled;
 * deliver sends callbacks to the main thread in async mode and runs them inline otherwise.
 */
package com.xh.xhcore.common.http.strategy.xh.download;

import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一次 OkHttp 下载。异步（默认）时 success、failed、onProgress 在主线程回调，同步时在调用线程回调；
 * successInner 在收到响应的线程回调。
 */
public class XHDownloadOkHttpProxy extends XHDownloadProxy {

    private String url;
    private String savePath;
    /**
     * A value of zero or less keeps the client's default timeout (see
     * XHRequestProxy.getOkHttpClient(long)).
     */
    private long timeoutMillis;
    private XHRequestCallBack.XHDownloadCallBack callback;
    private boolean downloadAgainWhenFail;
    private int downloadType = DOWNLOAD_TYPE_FILE;
    private boolean isAsync = true;
    /**
     * Set on the first failure and never reset, so each instance retries at most once.
     */
    private boolean retried;

    public XHDownloadOkHttpProxy setUrl(String url) {
        this.url = url;
        return this;
    }

    public XHDownloadOkHttpProxy setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /**
     * @param timeoutMillis 超时毫秒数
     */
    public XHDownloadOkHttpProxy setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public XHDownloadOkHttpProxy setCallback(XHRequestCallBack.XHDownloadCallBack callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 失败时是否再下载一次
     */
    public XHDownloadOkHttpProxy setDownloadAgainWhenFail(boolean downloadAgainWhenFail) {
        this.downloadAgainWhenFail = downloadAgainWhenFail;
        return this;
    }

    /**
     * @param downloadType DOWNLOAD_TYPE_FILE 或 DOWNLOAD_TYPE_STREAM
     */
    public XHDownloadOkHttpProxy setDownloadType(int downloadType) {
        this.downloadType = downloadType;
        return this;
    }

    public XHDownloadOkHttpProxy setIsAsync(boolean isAsync) {
        this.isAsync = isAsync;
        return this;
    }

    public void request() {
        Request request;
        try {
            // A null or unparsable URL makes building fail, which is reported as
            // ERROR_CODE_NO_URL.
            request = new Request.Builder().url(url).get().build();
        } catch (Exception e) {
            onFailed(XHRequestProxy.ERROR_CODE_NO_URL, "bad url: " + url);
            return;
        }
        Call call = XHRequestProxy.getOkHttpClient(timeoutMillis).newCall(request);
        if (!isAsync) {
            try {
                // execute blocks the calling thread, and the callbacks then run on that thread
                // too.
                handleResponse(call.execute());
            } catch (IOException e) {
                // getErrorCode maps timeouts to ERROR_CODE_TIMEOUT and other IO errors to
                // ERROR_CODE_NETWORK.
                onFailed(XHRequestProxy.getErrorCode(e), e.getMessage());
            }
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFailed(XHRequestProxy.getErrorCode(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleResponse(response);
            }
        });
    }

    private void handleResponse(Response response) {
        if (!response.isSuccessful()) {
            // A non-2xx response is closed unread and reported with its HTTP status as the code.
            // For example, a 404 gives failed(404, "HTTP 404 Not Found") once no retry remains.
            response.close();
            onFailed(response.code(), "HTTP " + response.code() + " " + response.message());
            return;
        }
        if (downloadType == DOWNLOAD_TYPE_STREAM) {
            if (callback != null) {
                // In stream mode the response is not closed here: the callback owns it and must
                // read and close it. This runs on the OkHttp thread even in async mode.
                callback.successInner(response);
            }
            return;
        }
        try {
            saveToFile(response.body());
        } catch (IOException e) {
            onFailed(XHRequestProxy.getErrorCode(e), e.getMessage());
            return;
        } finally {
            // Closes the response after both a completed write and a write failure.
            response.close();
        }
        // success is delivered only after the file is fully written and both streams are closed.
        deliver(() -> callback.success(savePath));
    }

    private void saveToFile(ResponseBody body) throws IOException {
        if (body == null) {
            throw new IOException("empty body");
        }
        if (savePath == null) {
            throw new IOException("no save path");
        }
        File file = new File(savePath);
        File parent = file.getParentFile();
        // Missing parent directories are created; if that fails, the download aborts with an
        // IOException.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("can not create " + parent);
        }
        // contentLength is -1 when the length is unknown, and progress is then never reported.
        long total = body.contentLength();
        long current = 0;
        long start = System.currentTimeMillis();
        InputStream in = body.byteStream();
        // Opening the stream truncates any existing file at savePath.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                if (total > 0) {
                    // Percentage of bytes written: 4096 of 8192 bytes gives 50.0.
                    final double progress = current * 100.0 / total;
                    // Clamped to at least 1 ms so the speed calculation never divides by zero.
                    long millis = Math.max(1, System.currentTimeMillis() - start);
                    // Average speed since the start in KB/s: 2048 bytes after 500 ms gives 2.0 /
                    // 0.5 = 4.0.
                    final double speed = current / 1024.0 / (millis / 1000.0);
                    // Fires once per buffer read; in async mode each update is posted to the main
                    // thread, so updates can lag behind the write loop.
                    deliver(() -> callback.onProgress(100, progress, speed, "KB/s"));
                }
            }
        } finally {
            out.close();
            in.close();
        }
    }

    private void onFailed(final int code, final String msg) {
        if (downloadAgainWhenFail && !retried) {
            retried = true;
            LogUtils.d("download again: " + url);
            // The retry rebuilds the call from the same settings; if it also fails, the failure
            // reaches failed.
            request();
            return;
        }
        deliver(() -> callback.failed(code, msg));
    }

    private void deliver(Runnable runnable) {
        if (callback == null) {
            return;
        }
        // Follows the same mode that request used to run the call.
        if (isAsync) {
            XHRequestProxy.runOnMainThread(runnable);
        } else {
            runnable.run();
        }
    }
}
