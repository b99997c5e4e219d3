/*
 * Sends HTTP requests asynchronously through an OkHttpClient obtained from XHRequestProxy. request
 * and upload build an OkHttp Request, and enqueue gives it a numeric id, starts the call and
 * returns the id at once. NetworkCallback.onEvent later receives that id with the HTTP code,
 * message and body text, or -1 and the error message if the call fails. Invalid input returns -1
 * without starting a call or invoking the callback.
 */
package com.xh.networkclient;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求（OkHttp，经 xhcore 的 OkHttpClient），结果在网络线程通过 NetworkCallback.onEvent 返回
 */
public class HttpRequest {

    public enum RequestMethod {
        GET, POST, PUT, DELETE, PATCH
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final HttpRequest INSTANCE = new HttpRequest();
    /**
     * incrementAndGet makes the first id 1, so a started request is not confused with the -1
     * returned for bad input.
     */
    private static final AtomicInteger REQUEST_ID = new AtomicInteger();
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    public static HttpRequest getInstance() {
        return INSTANCE;
    }

    /**
     * @param url      完整地址（GET、DELETE 的参数已在地址上）
     * @param headJson 请求头 JSON 对象
     * @param params   请求体 JSON（POST、PUT、PATCH）
     * @return 请求编号，地址无效时为 -1
     */
    public int requestWithRESTful(String url, RequestMethod method, String headJson, String params, NetworkCallback callback) {
        // A timeout of 0 selects the default timeout, as documented for request.
        return request(url, method, headJson, params, 0, callback);
    }

    /**
     * @param timeoutSeconds 超时秒数，不大于 0 时为默认
     */
    public int request(String url, RequestMethod method, String headJson, String params, int timeoutSeconds, NetworkCallback callback) {
        // A null or unparseable URL makes HttpUrl.parse return null, and the method returns -1.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return -1;
        }
        Request.Builder builder = new Request.Builder().url(httpUrl);
        addHeaders(builder, headJson);
        // GET and DELETE are sent without a body; OkHttp does not allow a body on GET.
        if (method == RequestMethod.GET || method == RequestMethod.DELETE) {
            builder.method(method.name(), null);
        } else {
            // A null params string is sent as an empty body, because OkHttp requires a body for
            // POST, PUT and PATCH.
            builder.method(method.name(), RequestBody.create(JSON, params == null ? "" : params));
        }
        return enqueue(builder.build(), timeoutSeconds, false, callback);
    }

    /**
     * 上传文件（multipart/form-data，文件在 "file" 部分，key 在 "key" 部分），
     * onEvent 的 data 为 {"httpResponse": 响应内容}
     */
    public int upload(String url, String filePath, String key, NetworkCallback callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        // The file must exist as a regular file; a missing path or a directory returns -1.
        if (httpUrl == null || filePath == null || !new File(filePath).isFile()) {
            return -1;
        }
        File file = new File(filePath);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(STREAM, file));
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        // Uploads use the default timeout and have their response wrapped as JSON.
        return enqueue(new Request.Builder().url(httpUrl).post(body.build()).build(), 0, true, callback);
    }

    private static void addHeaders(Request.Builder builder, String headJson) {
        // A null or empty headJson adds no headers.
        if (TextUtils.isEmpty(headJson)) {
            return;
        }
        try {
            JsonObject headers = new JsonParser().parse(headJson).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : headers.entrySet()) {
                // JSON null values are skipped and other values go through getAsString, e.g.
                // {"Token":"abc","Retry":3} sets Token: abc and Retry: 3. An object or array value
                // makes getAsString throw; the catch then ends the loop, so headers set before it
                // stay and later ones are dropped.
                if (!entry.getValue().isJsonNull()) {
                    builder.header(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } catch (Exception e) {
            // headers that are not a JSON object are left out
        }
    }

    private static int enqueue(Request request, int timeoutSeconds, final boolean wrapResponse, final NetworkCallback callback) {
        final int id = REQUEST_ID.incrementAndGet();
        // The timeout is passed in milliseconds, e.g. 15 seconds becomes 15000.
        OkHttpClient client = XHRequestProxy.getOkHttpClient(TimeUnit.SECONDS.toMillis(timeoutSeconds));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // Transport failures report code -1 and null data.
                    callback.onEvent(id, -1, e.getMessage(), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String data;
                try {
                    ResponseBody body = response.body();
                    // A response without a body is reported as an empty string.
                    data = body == null ? "" : body.string();
                } catch (IOException e) {
                    // A failed body read is reported through onFailure, so the callback gets -1
                    // instead of a partial body.
                    onFailure(call, e);
                    return;
                } finally {
                    // Closing in finally frees the connection whether or not the body was read.
                    response.close();
                }
                if (wrapResponse) {
                    JsonObject wrapper = new JsonObject();
                    // The body is wrapped as a string value, e.g. a body {"a":1} becomes
                    // {"httpResponse":"{\"a\":1}"}.
                    wrapper.addProperty("httpResponse", data);
                    data = wrapper.toString();
                }
                if (callback != null) {
                    // Every HTTP status, 4xx and 5xx included, arrives here with its real code;
                    // only transport errors give -1.
                    callback.onEvent(id, response.code(), response.message(), data);
                }
            }
        });
        // Returned as soon as the call is queued, before any response, so the caller can match
        // later onEvent calls by id.
        return id;
    }
}
