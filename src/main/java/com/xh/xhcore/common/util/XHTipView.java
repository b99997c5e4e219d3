/*
 * Startup hook for a forced-update prompt. It logs and always returns false, so callers continue
 * startup and the dismiss listener is never called.
 */
package com.xh.xhcore.common.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 提示视图
 */
public class XHTipView {

    /**
     * 启动时的强制更新检查：需要强制更新时弹出提示，关闭提示时回调 onDismissListener，并返回 true
     * 使调用方停止启动流程。本库不含版本更新服务，没有更新信息，因此不弹提示，返回 false。
     */
    public static boolean tipUpdateDialog(Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        XHLog.d("XHTipView", "no update information, continue");
        return false;
    }
}
