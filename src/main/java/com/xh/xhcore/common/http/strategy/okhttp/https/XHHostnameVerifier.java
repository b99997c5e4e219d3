/*
 * Delegates hostname checks to OkHttp's built-in verifier, so certificates are matched by the same
 * rules OkHttp uses by default.
 */
package com.xh.xhcore.common.http.strategy.okhttp.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * 主机名校验：按证书校验主机名（与 OkHttp 默认规则相同）
 */
public class XHHostnameVerifier implements HostnameVerifier {

    /**
     * Stateless, so one shared instance serves every client.
     */
    public static final XHHostnameVerifier INSTANCE = new XHHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
