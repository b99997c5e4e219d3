/*
 * Extensions on OkHttpClient.Builder that set an HTTP proxy on port 8888, a hostname verifier with
 * an SSL socket factory, and a custom DNS resolver. Each returns the same builder, so the calls
 * chain in any order.
 */
package com.xh.xhcore.common.extension

import android.text.TextUtils

import com.xh.xhcore.common.http.dns.OptimizeLocalDNS
import com.xh.xhcore.common.http.strategy.okhttp.https.HttpsUtil
import com.xh.xhcore.common.http.strategy.okhttp.https.XHHostnameVerifier

import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.OkHttpClient

/**
 * 设置网络代理（按需申明且有效）。
 * 详情请查考 Charles 抓包工具的简单使用。
 *
 * @param networkProxy 网络代理
 */
fun OkHttpClient.Builder.setProxyIfNotEmpty(networkProxy: String?) = apply {
    // A null or empty host leaves the builder's proxy unchanged.
    if (!TextUtils.isEmpty(networkProxy)) {
        // 代理端口固定为 8888
        this.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(networkProxy, 8888)))
    }
}

/** 加载HTTPS相关设置（主机名校验与SSLSocketFactory） */
fun OkHttpClient.Builder.httpsConfig() = apply {
    val streams: Array<InputStream>? = null
    val stream: InputStream? = null
    hostnameVerifier(XHHostnameVerifier.INSTANCE)
        .sslSocketFactory(HttpsUtil.getSSLSocketFactory(streams, stream))
}

/**
 * 开启优化DNS服务。
 */
fun OkHttpClient.Builder.optimizeDnsConfig() = apply {
    // Each call installs a new OptimizeLocalDNS instance.
    dns(OptimizeLocalDNS())
}
