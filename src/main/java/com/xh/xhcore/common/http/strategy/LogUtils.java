/*
 * Thin static wrappers over android.util.Log. The one-argument forms log under the fixed tag
 * xhcore. Every message goes through String.valueOf, so a null message logs as the text null
 * instead of throwing.
 */
package com.xh.xhcore.common.http.strategy;

import android.util.Log;

/**
 * xhcore 内部日志
 */
public class LogUtils {

    private static final String TAG = "xhcore";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        // The throwable is passed twice: its text as the message, and itself so Log appends the
        // stack trace.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
