/*
 * Shares one lazily built OkHttpClient among xhcore requests and holds the common helpers:
 * error-code mapping, main-thread posting, and the rules that turn a URL, method and JSON text
 * into a Request with session headers. The client is rebuilt whenever the stored network proxy
 * setting differs from the one it was built with. A per-request timeout derives a copy of it.
 * createOkHttp returns a new request object on every call.
 */
package com.xh.xhcore.common.http.strategy.xh.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.constant.ConstSPKt;
import com.xh.xhcore.common.extension.OkHttpExtensionKt;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.util.XHSPUtil;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

/**
 * xhcore 的 OkHttp 请求：唯一的 OkHttpClient（网络代理、HTTPS、DNS 设置）与请求构建规则
 */
public abstract class XHRequestProxy {

    /** 请求超时 */
    public static final int ERROR_CODE_TIMEOUT = 107004001;
    /** 网络错误（无法连接等） */
    public static final int ERROR_CODE_NETWORK = -1;
    /** 没有可用的服务地址 */
    public static final int ERROR_CODE_NO_URL = -2;
    /** 响应数据解析失败 */
    public static final int ERROR_CODE_PARSE = -3;

    public static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    /**
     * 15 seconds, applied to connect, read and write.
     */
    private static final long DEFAULT_TIMEOUT_MILLIS = 15000L;

    /**
     * Accessed only under the class lock, through the synchronized getOkHttpClient.
     */
    private static OkHttpClient sClient;
    /**
     * The proxy text the current client was built with, compared on every call.
     */
    private static String sClientProxy;
    private static Handler sMainHandler;

    public static XHRequestOkHttpProxy createOkHttp() {
        return new XHRequestOkHttpProxy();
    }

    /**
     * 网络代理设置（XHSPUtil 中的 SP_KEY_NETWORK_PROXY）变化时重新构建
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        // Read on every call so that a changed setting takes effect with the next request.
        String proxy = XHSPUtil.get(ConstSPKt.SP_KEY_NETWORK_PROXY, "");
        if (proxy == null) {
            proxy = "";
        }
        // Example: if the stored proxy changes from empty to another value, a new client is built;
        // callers holding the old client keep using it.
        if (sClient == null || !proxy.equals(sClientProxy)) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            OkHttpExtensionKt.setProxyIfNotEmpty(builder, proxy);
            try {
                // A failure here is logged, and the client keeps OkHttp's default TLS setup
                // instead of the build aborting.
                OkHttpExtensionKt.httpsConfig(builder);
            } catch (RuntimeException | AssertionError e) {
                // the platform cannot take the SSLSocketFactory alone: keep the default TLS setup
                LogUtils.e("httpsConfig: " + e.getMessage());
            }
            OkHttpExtensionKt.optimizeDnsConfig(builder);
            sClient = builder.build();
            sClientProxy = proxy;
        }
        return sClient;
    }

    /**
     * timeoutMillis 不大于 0 时使用默认超时
     */
    public static OkHttpClient getOkHttpClient(long timeoutMillis) {
        OkHttpClient client = getOkHttpClient();
        if (timeoutMillis <= 0) {
            return client;
        }
        // newBuilder shares the base client's connection pool and dispatcher, so a custom timeout
        // does not open a separate pool.
        return client.newBuilder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    public static synchronized void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs immediately, inline, instead of being posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        if (sMainHandler == null) {
            // Created lazily on the first call made from another thread.
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(runnable);
    }

    public static int getErrorCode(IOException e) {
        // SocketTimeoutException is an InterruptedIOException, so timeouts map to
        // ERROR_CODE_TIMEOUT; every other IOException maps to ERROR_CODE_NETWORK.
        return e instanceof InterruptedIOException ? ERROR_CODE_TIMEOUT : ERROR_CODE_NETWORK;
    }

    /**
     * 构建请求。GET、DELETE、HEAD 把 JSON 对象 body 的字段放到查询参数上（字符串、数字、布尔取其文本，
     * 对象与数组取其 JSON 文本，null 省略），其它方法把 body 作为 application/json 请求体（没有时为空体）。
     * 请求头：Accept: application/json，UserId（当前用户，有时），Authorization: Bearer 会话（有时），
     * 再加上 headers。
     */
    public static Request buildRequest(String url, String method, String jsonBody, Map<String, String> headers) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        // A null method becomes GET; other methods are upper-cased, so post works as POST.
        String upperMethod = method == null ? "GET" : method.toUpperCase();
        RequestBody body = null;
        // Only GET and HEAD are refused a body by OkHttp's permitsRequestBody, so POST, PUT, PATCH
        // and the like get a JSON body, empty when jsonBody is null. DELETE is sent to the
        // query-parameter branch instead.
        if (HttpMethod.permitsRequestBody(upperMethod) && !"DELETE".equals(upperMethod)) {
            body = RequestBody.create(JSON, jsonBody == null ? "" : jsonBody);
        } else if (!TextUtils.isEmpty(jsonBody)) {
            JsonElement element = null;
            try {
                // A parse error is logged and the URL stays unchanged.
                element = new JsonParser().parse(jsonBody);
            } catch (Exception e) {
                LogUtils.e("query params are not JSON: " + jsonBody);
            }
            // Only a JSON object becomes query parameters; a top-level array or primitive is
            // dropped.
            if (element != null && element.isJsonObject()) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                    JsonElement value = entry.getValue();
                    if (value == null || value.isJsonNull()) {
                        continue;
                    }
                    // Example: {"page":2,"tag":"a","ids":[1,2]} adds page=2, tag=a and ids=[1,2],
                    // URL-encoded.
                    urlBuilder.addQueryParameter(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
                httpUrl = urlBuilder.build();
            }
        }
        Request.Builder builder = new Request.Builder().url(httpUrl).method(upperMethod, body)
                .header("Accept", "application/json");
        // Session headers are added only when the application context is an XhBaseApplication.
        if (XhBaseApplication.mContext instanceof XhBaseApplication) {
            XhBaseApplication app = (XhBaseApplication) XhBaseApplication.mContext;
            String userId = app.getM();
            if (!TextUtils.isEmpty(userId)) {
                builder.header("UserId", userId);
            }
            // The getS value is used when it is not empty; otherwise sSessionId is the fallback.
            String session = TextUtils.isEmpty(app.getS()) ? XhBaseApplication.sSessionId : app.getS();
            if (!TextUtils.isEmpty(session)) {
                builder.header("Authorization", "Bearer " + session);
            }
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Caller headers are applied last through header(), so they replace an Accept,
                    // UserId or Authorization header of the same name.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }
}
