/*
 * Thread and process helpers: a main-thread test by looper identity, a runner that executes inline
 * or posts to the main thread, and a running-service lookup by class name.
 */
package com.xh.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.xh.common.base.XHApplication;

public class AppUtils {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void runMainThread(@NonNull Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            // Off the main thread the runnable runs later, so this returns before it has run.
            XHApplication.postMain(runnable);
        }
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isRunService(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
