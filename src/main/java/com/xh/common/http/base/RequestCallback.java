/*
 * Base callback for a request, which subclasses extend by overriding empty protected hooks for
 * success, progress, failure and a final step. Each public final callback method decides where
 * those hooks run: when mainThread is true and the caller is not on the main looper, it posts them
 * to XHApplication.mMainHandler; otherwise it runs them at once on the calling thread. Both
 * success and failure end with onFinally, while the progress hooks never do. On failure the
 * arguments are first turned into a formatted string array, which is passed to two of the three
 * onFail overloads.
 */
package com.xh.common.http.base;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.xh.common.base.XHApplication;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class RequestCallback<T> {
    // true:表示在主线程执行，减免了切换线程的麻烦
    private boolean mainThread;

    /**
     * Defaults to delivering hooks on the main thread, so subclasses can touch UI directly in
     * their overrides.
     */
    public RequestCallback() {
        this.mainThread = true;//默认主线程执行内容
    }

    /**
     * Passing false makes every hook run on whatever thread calls the callback method, including a
     * background network thread.
     */
    public RequestCallback(boolean mainThread) {
        this.mainThread = mainThread;
    }

    protected void onSuccess(@Nullable final T t) {
    }

    protected void onSuccess(@Nullable final T t, @NonNull String content) {
    }

    /**
     * @param t 返回对象
     */
    public final void callbackSuccess(@Nullable final T t) {
        callbackSuccess(t, "");
    }

    /**
     * @param t        返回对象
     * @param jsonData 给人看的信息
     */
    public final void callbackSuccess(@Nullable final T t, @NonNull final String jsonData) {
        // Both onSuccess overloads run in turn, then onFinally, so a subclass that overrides both
        // is called twice for one result. When posted, they run later, after this method has
        // already returned.
        if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {//非主线程
            XHApplication.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(t);
                    onSuccess(t, jsonData);
                    onFinally();
                }
            });
        } else {
            onSuccess(t);
            onSuccess(t, jsonData);
            onFinally();
        }
    }

    // <editor-fold desc="请求基本流程：onShowProgress/onProgress/onHideProgress/onSuccess/onFail/onFinally">

    /**
     * 显示加载框
     */
    protected void showProgress(@NonNull String message) {
    }

    /**
     * Shows progress only; there is no onFinally here, and hiding it is left to
     * callbackHideProgress.
     */
    public final void callbackShowProgress(@NonNull final String message) {
        if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {//非主线程
            XHApplication.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showProgress(message);//显示加载条
                }
            });
        } else {
            showProgress(message);//显示加载条
        }
    }

    /**
     * @param percent 文件上传时回调的进度
     */
    protected void onProgress(int percent, @NonNull String data) {
    }

    public final void callbackProgress(final int percent, @NonNull final String data) {
        if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {//非主线程
            XHApplication.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onProgress(percent, data);//更新上传进度
                }
            });
        } else {
            onProgress(percent, data);//更新上传进度
        }
    }

    /**
     * 隐藏加载条
     */
    protected void hideProgress() {
    }

    public final void callbackHideProgress() {
        if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {//非主线程
            XHApplication.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();//隐藏加载条
                }
            });
        } else {
            hideProgress();//隐藏加载条
        }
    }

    /**
     * 错误回调(可被覆盖)
     */
    protected void onFail(int code, @Nullable String description, @Nullable String jsonData, @Nullable String message) {
    }

    protected void onFail(@NonNull String[] failedContent, @NonNull String message) {
    }

    protected void onFail(@NonNull String[] failedContent) {
    }

    /**
     * Sends empty strings for description, data and message, so the formatted text from
     * getFailedContent holds only the code lines.
     */
    public final void callbackFail(int code) {
        callbackFail(code, "", "", "");
    }

    /**
     * Uses the OBJ_NULL code and its message as code and description, and puts the caller's text
     * in the message slot.
     */
    public final void callbackFail(@Nullable String des) {
        callbackFail(API.Code.OBJ_NULL.getCode(), API.Code.OBJ_NULL.getMsg(), "", des);
    }

    public final void callbackFail(final int code, @Nullable final String description, @Nullable final String jsonData, @Nullable final String message) {
        // 获取错误信息格式化后的内容
        final String[] failedContent = getFailedContent(code, description, jsonData, message);
        // failedContent is built before this check, on the calling thread, so the posted runnable
        // reuses the same array.
        if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {//非主线程
            XHApplication.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFail(code, description, jsonData, message);
                    // A null message becomes "" here, while the first overload above still
                    // receives the raw nullable values.
                    onFail(failedContent, message == null ? "" : message);
                    onFail(failedContent);
                    onFinally();
                }
            });
        } else {
            onFail(code, description, jsonData, message);
            onFail(failedContent, message == null ? "" : message);
            onFail(failedContent);
            onFinally();
        }
    }

    @NonNull
    protected static String[] getFailedContent(int code, @Nullable String description, @Nullable String jsonData, @Nullable String message) {
        // Nulls are replaced with "" so the array never holds null and the formatting below never
        // prints the word null.
        if (description == null) {
            description = "";
        }

        if (jsonData == null) {
            jsonData = "";
        }

        if (message == null) {
            message = "";
        }
        // The result always has four entries in this order: code as text, message, jsonData, then
        // the formatted text from messageFormat.
        return new String[]{String.valueOf(code), message, jsonData, messageFormat(message, code, description)};
    }


    @NonNull
    private static String messageFormat(@Nullable String message, final int code, @Nullable String description) {
        String realMsg = message == null ? "" : message;
        // For the UNKNOW code only the message is returned, without code or description lines.
        if (code == API.Code.UNKNOW.getCode()) {
            return realMsg;
        }

        if (description == null) {
            description = "";
        }

        // Example: message "Timeout", code 500 and description "err" give "Timeout", then on new
        // lines "code:500" and "message:err", each line separated by CR LF.
        return String.format(Locale.getDefault(), "%s\r\ncode:%d\r\nmessage:%s", realMsg, code, description);
    }

    /**
     * 无论网络请求成功还是失败，该方法总是会被回调
     */
    protected void onFinally() {
    }
    // </editor-fold desc="请求基本流程：onShowProgress/onProgress/onHideProgress/onSuccess/onFail/onFinally">


}
