/*
 * Reads an OkHttp response body fully into a StringBuilder.
 */
package com.xh.xhcore.common.http.strategy.okhttp;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.ResponseBody;

/**
 * 读取 OkHttp 响应的详细内容
 */
public class HttpDetailCollector {

    /**
     * 响应体文本（按响应的字符集，默认 UTF-8）；读取后响应体关闭
     */
    public static StringBuilder getResponseBodyStringBuilder(Headers headers, ResponseBody body) throws IOException {
        StringBuilder builder = new StringBuilder();
        // A null body yields an empty builder.
        if (body != null) {
            // ResponseBody.string loads the whole body into memory and closes it, so it can be
            // read only once.
            builder.append(body.string());
        }
        return builder;
    }
}
