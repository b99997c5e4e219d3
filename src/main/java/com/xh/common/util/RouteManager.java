/*
 * Opens another installed app by its package id from the given activity, or shows a short toast
 * when no launch intent exists for it.
 */
package com.xh.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xh.view.ToastUtil;

class RouteManager {

    static void toAssistApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage
                ("com.xh.assist");
        // A null intent means the package is not installed or has no launchable activity.
        if (intent == null) {
            String str = "没有安装网络检查工具";
            ToastUtil.showToast(activity, str, 0);

        } else {
            Bundle b = new Bundle();
            intent.putExtras(b);
            // The new-task flag starts the other app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

}
