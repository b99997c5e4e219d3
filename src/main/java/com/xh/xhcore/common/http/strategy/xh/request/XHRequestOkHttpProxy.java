/*
 * Runs one asynchronous HTTP request whose body, method, timeout and target service are set
 * through chained setters. request resolves a relative URL against the root address for
 * serverType, builds the request through buildRequest, and enqueues it on the shared client.
 * Results flow into deliverSuccess or deliverFailed, which do nothing without a callback and
 * otherwise pass the work to deliver. cancel may run on any thread; the volatile call and canceled
 * fields let it stop a call that is already enqueued or about to be.
 */
package com.xh.xhcore.common.http.strategy.xh.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.http.strategy.LogUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一次 OkHttp 请求：相对地址按服务编码（setServerType）拼接根地址；2xx 时回调 success，否则回调 failed
 * （错误响应体可由 getBusinessErrorMsg() 取得）；默认在主线程回调。
 */
public class XHRequestOkHttpProxy extends XHRequestProxy {

    /**
     * One Gson instance serves both request serialisation and response parsing.
     */
    private static final Gson GSON = new Gson();

    private String url;
    private String method = "GET";
    private String body;
    private String serverType;
    private long timeoutMillis;
    private boolean exchangeToMainThread = true;
    private XHRequestCallBack.HttpCallBack callback;
    /**
     * Written by request and read by cancel, which may run on different threads, hence volatile.
     */
    private volatile Call call;
    private volatile boolean canceled;

    public XHRequestOkHttpProxy setUrl(String url) {
        this.url = url;
        return this;
    }

    public XHRequestOkHttpProxy setMethod(String method) {
        this.method = method;
        return this;
    }

    /**
     * 请求数据：String 原样作为 JSON，其它对象用 Gson 转为 JSON，null 为没有数据
     */
    public XHRequestOkHttpProxy setBodyData(Object bodyData) {
        if (bodyData == null || bodyData instanceof String) {
            // Strings are stored as they are, without checking that they hold JSON.
            this.body = (String) bodyData;
        } else {
            // Example: a Map holding id 3 becomes {"id":3}.
            this.body = GSON.toJson(bodyData);
        }
        return this;
    }

    public XHRequestOkHttpProxy setRequestBody(String body) {
        // Stores the text unchanged; unlike setBodyData, it never converts objects.
        this.body = body;
        return this;
    }

    /**
     * 服务编码，url 为相对地址时用它查找根地址
     */
    public XHRequestOkHttpProxy setServerType(String serverType) {
        this.serverType = serverType;
        return this;
    }

    public XHRequestOkHttpProxy setExchangeToMainThread(boolean exchangeToMainThread) {
        this.exchangeToMainThread = exchangeToMainThread;
        return this;
    }

    /**
     * 请求参数 JSON，"timeout" 为超时秒数
     */
    public XHRequestOkHttpProxy setRequestJsonParams(String requestJsonParams) {
        if (!TextUtils.isEmpty(requestJsonParams)) {
            try {
                // Seconds become milliseconds: {"timeout":30} gives 30000. A missing, zero or
                // negative value leaves the current timeout.
                int timeout = new JSONObject(requestJsonParams).optInt("timeout", 0);
                if (timeout > 0) {
                    timeoutMillis = timeout * 1000L;
                }
            } catch (Exception e) {
                // Malformed JSON is logged and otherwise ignored.
                LogUtils.e("bad request json params: " + requestJsonParams);
            }
        }
        return this;
    }

    /**
     * @param timeoutMillis 超时毫秒数
     */
    public XHRequestOkHttpProxy setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public XHRequestOkHttpProxy setCallback(XHRequestCallBack.HttpCallBack<?> callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        String fullUrl = url;
        // A URL counts as absolute when it starts with http in any letter case, which also covers
        // https. A relative URL without a serverType is used unchanged and then fails to parse in
        // buildRequest.
        if (fullUrl != null && !fullUrl.toLowerCase().startsWith("http") && serverType != null) {
            String root = XHHttpBaseReq.getRootUrl(serverType);
            // An empty root address turns the URL into null, which is reported just below.
            fullUrl = TextUtils.isEmpty(root) ? null : XHHttpBaseReq.joinUrl(root, fullUrl);
        }
        if (TextUtils.isEmpty(fullUrl)) {
            deliverFailed(ERROR_CODE_NO_URL, "没有可用的服务地址: " + serverType + " " + url, null);
            return;
        }
        Request request;
        try {
            request = buildRequest(fullUrl, method, body, null);
        } catch (IllegalArgumentException e) {
            deliverFailed(ERROR_CODE_NO_URL, e.getMessage(), null);
            return;
        }
        LogUtils.d("request", request.method() + " " + request.url());
        call = getOkHttpClient(timeoutMillis).newCall(request);
        // Honours a cancel that ran before call was assigned. The cancelled call still enqueues
        // and ends in onFailure, where the canceled flag silences it.
        if (canceled) {
            call.cancel();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!canceled) {
                    deliverFailed(getErrorCode(e), e.getMessage(), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    ResponseBody responseBody = response.body();
                    // The whole body is read on the OkHttp thread before any delivery; a missing
                    // body counts as empty text.
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    if (!canceled) {
                        deliverFailed(getErrorCode(e), e.getMessage(), null);
                    }
                    return;
                } finally {
                    // Closed in every case, including a read failure.
                    response.close();
                }
                // A cancel during reading suppresses both success and failure.
                if (canceled) {
                    return;
                }
                // isSuccessful is true for codes 200 to 299.
                if (response.isSuccessful()) {
                    deliverSuccess(response.code(), text);
                } else {
                    // The HTTP status becomes the error code and the raw body becomes the business
                    // error message. For example, a 500 with an empty reason phrase gives
                    // failed(500, "HTTP 500").
                    deliverFailed(response.code(), TextUtils.isEmpty(response.message()) ? "HTTP " + response.code() : response.message(), text);
                }
            }
        });
    }

    public void cancel() {
        // Set before the call is cancelled, so callbacks already running see it and stop.
        canceled = true;
        // Read once into a local so that the null check and the cancel act on the same call.
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(int code, String text) {
        if (callback == null) {
            return;
        }
        // Snapshot of the callback, so the queued work uses the current callback even if
        // setCallback runs later.
        final XHRequestCallBack.HttpCallBack cb = callback;
        Object result;
        Type type = cb.getResponseType();
        // String and Object types receive the raw text without parsing.
        if (type == String.class || type == Object.class) {
            result = text;
        } else {
            try {
                // Empty text gives null data instead of a parse error; any other text is parsed by
                // Gson into the callback's declared type.
                result = TextUtils.isEmpty(text) ? null : GSON.fromJson(text, type);
            } catch (Exception e) {
                // A parse failure turns a 2xx response into failed(ERROR_CODE_PARSE), with the raw
                // text as the business message.
                deliverFailed(ERROR_CODE_PARSE, "数据解析异常", text);
                return;
            }
        }
        final Object data = result;
        deliver(() -> cb.success(data));
    }

    private void deliverFailed(final int code, final String msg, final String businessErrorMsg) {
        if (callback == null) {
            return;
        }
        final XHRequestCallBack.HttpCallBack cb = callback;
        deliver(() -> {
            // Set just before failed so the callback can read it inside failed; it is null for
            // network and URL errors.
            cb.setBusinessErrorMsg(businessErrorMsg);
            cb.failed(code, msg);
        });
    }

    private void deliver(Runnable runnable) {
        if (exchangeToMainThread) {
            runOnMainThread(runnable);
        } else {
            runnable.run();
        }
    }
}
