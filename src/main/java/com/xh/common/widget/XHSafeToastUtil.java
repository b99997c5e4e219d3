/*
 * Static toast helpers that post the work to the main thread and read the application context
 * there; if that context is null, the message is dropped.
 */
package com.xh.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.xh.common.base.XHApplication;
import com.xh.common.util.AppUtils;

/**
 * 任意线程都可调用的Toast：切到主线程，用应用的Context显示；应用Context还没有时不显示
 */
public class XHSafeToastUtil {

    public static void showShort(@NonNull CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(@NonNull CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence msg, final int duration) {
        AppUtils.runMainThread(new Runnable() {
            @Override
            public void run() {
                // The context is read inside the Runnable, so the value present when it runs on
                // the main thread is used, not the value at call time.
                Context context = XHApplication.mContext;
                if (context != null) {
                    Toast.makeText(context, msg, duration).show();
                }
            }
        });
    }
}
