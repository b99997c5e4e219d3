/*
 * Wraps an optional WebViewClient so that each WebView request is first offered to
 * InterceptRequestUtil.getPicSourceFromBox along with the suffix set held here. When that returns
 * null, the request goes to the wrapped client, or to the default WebViewClient handling if none
 * was given. Both the string-URL and the WebResourceRequest overloads follow this order.
 */
package com.zalnerex.service.webview;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashSet;

/**
 * 包装的WebViewClient，拦截图片请求并从Box加载
 */
public class BoxPicWebViewClient extends WebViewClient {

    /**
     * Starts empty; getPicSourceFromBox merges the base image suffixes into this same set on every
     * check.
     */
    private HashSet<String> extraSuffix = new HashSet<>();
    private WebViewClient webViewClient;

    public BoxPicWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    public BoxPicWebViewClient() {
        this(null);
    }

    /**
     * 如果WebViewClient需要自定义拦截图片类型的话，
     * 需要调用此方法，setExtraSuffix()
     */
    public void setExtraSuffix(HashSet<String> extraSuffix) {
        // The caller's set object is stored by reference, so it grows by the base suffixes once
        // requests are checked.
        this.extraSuffix = extraSuffix;
    }

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = InterceptRequestUtil.getPicSourceFromBox(url, extraSuffix);
        if (response == null) {
            if (webViewClient != null) {
                return webViewClient.shouldInterceptRequest(view, url);
            }
            return super.shouldInterceptRequest(view, url);
        }
        return response;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // If the request has no URI, the Box lookup and the wrapped client are both skipped.
        Uri uri = request.getUrl();
        if (uri != null) {
            String url = uri.toString();
            WebResourceResponse response = InterceptRequestUtil.getPicSourceFromBox(url, extraSuffix);
            if (response == null) {
                if (webViewClient != null) {
                    return webViewClient.shouldInterceptRequest(view, request);
                }
                return super.shouldInterceptRequest(view, request);
            }
            return response;
        }
        return super.shouldInterceptRequest(view, request);
    }
}
