package com.xh.common.util;

import com.xh.common.widget.CustomToast;

/**
 * Toasts with a type icon (CustomToast), shown on the main thread from any thread.
 */
public class CustomToastUtil {

    public static void showSuccessToast(String msg) {
        CustomToast.show(CustomToast.SUCCESS, msg);
    }

    public static void showErrorToast(String msg) {
        CustomToast.show(CustomToast.ERROR, msg);
    }

    public static void showInfoToast(String msg) {
        CustomToast.show(CustomToast.INFO, msg);
    }

    public static void showFont(String msg) {
        CustomToast.show(CustomToast.FONT, msg);
    }

    /**
     * Plain text, no icon.
     */
    public static void showToast(String msg) {
        CustomToast.show(msg);
    }
}
