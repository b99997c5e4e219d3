/*
 * Logs the outcome of an OkHttp call under the shared xhcore tag without reading the response
 * body; subclasses override these methods to handle results.
 */
package com.xh.xhcore.common.http.strategy.okhttp.callback;

import com.xh.xhcore.common.http.strategy.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp 回调基类：记录请求结果，子类处理
 */
public class BaseCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        // call can be null here, as UploadOkHttp passes null when the request cannot be built; the
        // URL is then left blank.
        LogUtils.e("request failed: " + (call == null ? "" : call.request().url()) + " " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LogUtils.d("response: " + call.request().url() + " " + response.code());
    }
}
