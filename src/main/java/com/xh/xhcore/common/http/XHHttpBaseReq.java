/*
 * Micro-service REST helpers. requestWithObject sends a request through the request proxy, which
 * is given the service code and the path. getRootUrl and joinUrl resolve a service's base address
 * and combine it with a path.
 */
package com.xh.xhcore.common.http;

import android.text.TextUtils;

import com.xh.networkclient.HttpRequest;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.config.IXHAppConfig;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按服务编码访问微服务的 REST 请求
 */
public class XHHttpBaseReq {

    private static final AtomicInteger REQUEST_ID = new AtomicInteger();

    /**
     * 向服务编码 serviceCode 的根地址 + path 发送 req（POST/PUT/PATCH 为 JSON 请求体，GET/DELETE 为查询参数），
     * 在主线程回调 callback。
     *
     * @return 请求编号
     */
    public static <E> int requestWithObject(String serviceCode, HttpRequest.RequestMethod method, String path, E req,
                                            XHRequestCallBack.HttpCallBack callback) {
        // Ids come from this class's own counter, starting at 1.
        int id = REQUEST_ID.incrementAndGet();
        XHRequestProxy.createOkHttp()
                .setUrl(path)
                .setServerType(serviceCode)
                .setMethod(method.name())
                .setBodyData(req)
                .setCallback(callback)
                .request();
        return id;
    }

    /**
     * 服务编码对应的根地址：使用微服务时取微服务地址列表中的地址，否则取应用的 mUrlRootMap，
     * 都没有时取应用配置的微服务默认地址
     */
    public static String getRootUrl(String serviceCode) {
        if (!(XhBaseApplication.mContext instanceof XhBaseApplication)) {
            // Returns null when the application is not an XhBaseApplication, including when
            // mContext has not been set yet.
            return null;
        }
        XhBaseApplication app = (XhBaseApplication) XhBaseApplication.mContext;
        String url = null;
        // Only the school-level micro-server lookup is used here, and an empty result falls
        // through to the next source.
        if (app.isUseMicroService()) {
            url = XHMicroServerV2.getInstance().getServerUrl(serviceCode).getUrl();
        }
        if (TextUtils.isEmpty(url) && app.getUrlRootMap() != null) {
            url = app.getUrlRootMap().get(serviceCode);
        }
        if (TextUtils.isEmpty(url)) {
            IXHAppConfig config = app.getXHAppConfig();
            Map<String, String> defaultMap = config == null ? null : config.getMicroServerDefaultMap();
            url = defaultMap == null ? null : defaultMap.get(serviceCode);
        }
        return url;
    }

    /**
     * 拼接根地址与路径，二者之间只保留一个 "/"
     */
    public static String joinUrl(String root, String path) {
        // An empty or null path returns root unchanged.
        if (TextUtils.isEmpty(path)) {
            return root;
        }
        if (root.endsWith("/") && path.startsWith("/")) {
            return root + path.substring(1);
        }
        if (!root.endsWith("/") && !path.startsWith("/")) {
            return root + "/" + path;
        }
        return root + path;
    }
}
