/*
 * Reports whether the active network is connected. A second variant runs a callback only when it
 * is, and otherwise shows an error toast.
 */
package com.xh.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // A missing ConnectivityManager, or no active network, counts as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs onConnected when there is a network; otherwise tells the user and runs nothing.
     */
    public static boolean isNetworkConnected(Context context, Runnable onConnected) {
        boolean connected = isNetworkConnected(context);
        if (connected) {
            // The callback runs on the caller's thread, and it must not be null whenever there is
            // a connection.
            onConnected.run();
        } else {
            CustomToastUtil.showErrorToast("网络不可用，请检查网络连接");
        }
        return connected;
    }
}
