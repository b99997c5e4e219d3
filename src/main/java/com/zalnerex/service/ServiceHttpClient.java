/*
 * Builds HTTP download, plain request and file-upload calls on the xhcore OkHttp proxies. Download
 * and request just return a proxy with the URL set. Upload attaches its own callback, which reads
 * the response body and passes it to dealRESFul. dealRESFul sends 2xx codes to onSuccess,
 * unwrapping an "httpResponse" JSON field when there is one, and other codes to onError with the
 * server's msg or the HTTP reason phrase. RestfulError is the type the error body is parsed into.
 */
package com.zalnerex.service;

import com.xh.xhcore.common.http.strategy.okhttp.HttpDetailCollector;
import com.xh.xhcore.common.http.strategy.okhttp.callback.BaseCallback;
import com.xh.xhcore.common.http.strategy.okhttp.upload.UploadOkHttp;
import com.xh.xhcore.common.http.strategy.xh.download.XHDownloadOkHttpProxy;
import com.xh.xhcore.common.http.strategy.xh.download.XHDownloadProxy;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy;
import com.xh.xhcore.common.util.XHLog;
import com.xh.xhcore.common.util.XHStringUtil;
import com.xh.xhcore.common.util.XmJsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ServiceHttpClient {

    private static final String TAG = "BasketRequest";

    /**
     * Returns the proxy with only URL and save path set; any other configuration is done by the
     * caller on the returned object.
     */
    public static XHDownloadOkHttpProxy download(String url, String savePath) {
        return XHDownloadProxy.createOkHttp().setUrl(url).setSavePath(savePath);
    }

    public static XHRequestOkHttpProxy request(String url) {
        return XHRequestProxy.createOkHttp().setUrl(url);
    }

    /**
     * The callback is used without a null check on failure and on non-2xx responses, so callers
     * must pass a non-null callback.
     */
    public static UploadOkHttp upload(final String url, String filePath, final ServiceCallback.Request callback) {
        return new UploadOkHttp()
                .setUrl(url)
                .setFile(filePath)
                .setCallback(new BaseCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The super call keeps BaseCallback's default failure handling before the
                        // error is forwarded.
                        super.onFailure(call, e);
                        // Network-level failures have no HTTP code, so they are reported with
                        // ServiceError.REQUEST_ERROR's code and the exception message, prefixed
                        // with a file-upload label.
                        callback.onError(ServiceError.REQUEST_ERROR.getErrorCode(), "文件上传: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        super.onResponse(call, response);
                        // Stays empty when there is no body; dealRESFul then reports success with
                        // a null payload.
                        String res = "";
                        if (response.body() != null) {
                            StringBuilder stringBuilder = HttpDetailCollector.getResponseBodyStringBuilder(response.headers(), response.body());
                            res = stringBuilder.toString();
                        }
                        dealRESFul(url, response.code(), res, response.message(), callback);
                    }
                });
    }

    /**
     * Logs the URL and raw body, then decides between success and error using the HTTP status code
     * alone, not any code inside the body.
     */
    private static void dealRESFul(String url, int code, String json, String message, ServiceCallback.Request callback) {
        XHLog.d(TAG, "receiver json : %s \n %s", url, json);
        if (isSuccess(code)) {
            String response = null;
            // An empty body or the literal text "null" (any case) skips parsing, so onSuccess
            // receives null.
            if (!XHStringUtil.isEmpty(json) && !json.equalsIgnoreCase("null")) {
                try {
                    JSONObject object = new JSONObject(json);
                    // For {"httpResponse":"abc"} the callback gets "abc"; for {"x":1} the field is
                    // missing and the whole JSON text is returned unchanged.
                    response = object.optString("httpResponse",json);
                } catch (Exception e) {
                    XHLog.e(TAG, "不包含: httpResponse 直接返回原格式");
                    response = json;
                }
            }
            if (callback != null) {
                callback.onSuccess(response);
            }

        } else {
            // For a 404 with body {"msg":"not found"}, onError gets (404, "not found"); if the
            // body has no msg or cannot be parsed, the HTTP reason phrase is used instead.
            RestfulError error = XmJsonUtil.parseJson(json, RestfulError.class);
            if (error != null && error.getMsg() != null) {
                callback.onError(code, error.getMsg());
            } else {
                callback.onError(code, message);
            }
        }
    }

    /**
     * The range is half-open: 200 and 299 count as success, 300 does not.
     */
    private static boolean isSuccess(int code) {
        return (code >= 200 && code < 300);
    }

    /**
     * Mirrors the JSON keys of an error body; dealRESFul reads only msg.
     */
    private class RestfulError {
        private int code;
        private String msg;
        private String description;
        private String errors;
        private String traceId;

        public String getTraceId() {
            return traceId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getErrors() {
            return errors;
        }

        public void setErrors(String errors) {
            this.errors = errors;
        }
    }
}
