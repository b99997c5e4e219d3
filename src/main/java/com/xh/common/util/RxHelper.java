/*
 * Wraps the callback-based HTTP proxy in an RxJava Single and adds transformers for thread
 * switching and loading indicators. createRequest parses a success body with Gson into the
 * requested type, and turns a failure into an XHNetException. main moves downstream delivery to
 * the Android main thread. composeLoading and loading call the view's start and finish hooks
 * around the subscription.
 */
package com.xh.common.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.xh.common.http.base.NetLoadingCallback;
import com.xh.common.http.exception.XHNetException;
import com.xh.reader.read.bean.BaseResponse;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;

public class RxHelper {

    public static <T> Single<T> createRequest(@NonNull XHRequestOkHttpProxy request, @NonNull Gson gson, @NonNull Type type) {
        return Single.<T>create(emitter -> {
            // The callback is not moved to the main thread, so results are emitted on whatever
            // thread the proxy uses; compose main() to handle them on the UI thread.
            request.setExchangeToMainThread(false);
            request.setCallback(new XHRequestCallBack.HttpCallBack<String>() {
                @Override
                public void success(String s) {
                    emitter.onSuccess(gson.fromJson(s, type));
                }

                @Override
                public void failed(int errorCode, String errorMessage) {
                    XHNetException e = new XHNetException(errorCode, errorMessage);
                    // The business error text is parsed as a BaseResponse and attached to the
                    // exception, so subscribers can read server error fields as well as the HTTP
                    // code.
                    e.setBaseResponse(GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class));
                    emitter.onError(e);
                }
            }).request();
            // Disposing the Single cancels the in-flight request, unless it is already canceled.
            emitter.setCancellable(() -> {
                if (!request.isCanceled()) {
                    request.cancel();
                }
            });
        });
    }

    public static <T> SingleTransformer<T, T> main() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Any object that does not implement NetLoadingCallback, including null, gets a pass-through
     * transformer, so callers can always compose it.
     */
    public static <T> SingleTransformer<T, T> composeLoading(@Nullable Object baseView) {
        if (baseView instanceof NetLoadingCallback) {
            return loading((NetLoadingCallback) baseView);
        }
        return upstream -> upstream;
    }

    public static <T> SingleTransformer<T, T> loading(@NonNull NetLoadingCallback baseView) {
        // startRequest runs on subscribe, and finishRequest runs in doFinally, after success,
        // error or disposal. Both are posted through AppUtils.runMainThread.
        return upstream -> upstream.doOnSubscribe(disposable -> AppUtils.runMainThread(baseView::startRequest))
                .doFinally(() -> AppUtils.runMainThread(baseView::finishRequest));
    }

}
