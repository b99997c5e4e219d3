/*
 * Shows toasts through the application context rather than the caller's own context.
 */
package com.xh.view;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShort(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showToast(Context context, String msg, int duration) {
        // getApplicationContext is called on the argument first, so a null context throws
        // NullPointerException before any toast is made.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
