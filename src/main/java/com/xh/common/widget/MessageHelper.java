/*
 * Routes user messages either to a tip dialog or to a short toast. showMessage parses an error
 * code from the message and offers it to TipDialogHelper over the current activity. It falls back
 * to a toast when no code is found or no dialog was shown. The deprecated typed variants all end
 * in the plain short toast and ignore their style value.
 */
package com.xh.common.widget;

import android.support.annotation.NonNull;

import com.xh.view.TipDialogHelper;

public class MessageHelper {


    /**
     * 智能提醒，自动判断是Tip还是Toast
     *
     * @param msg 提醒消息
     */
    public static void showMessage(@NonNull String msg) {
        int errorCode = getErrorCode(msg);
        boolean showToast = true;
        if (errorCode > 0) {
            // showTipDialog's result is negated, so a false result leaves showToast true and the
            // message still appears as a toast.
            showToast = !TipDialogHelper.showTipDialog(AppManager.getAppManager().currentActivity(), errorCode,
                    null, msg);
        }
        if (showToast) {
            showToast(msg);
        }
    }

    /**
     * 提醒消息
     *
     * @param msg 消息
     */
    public static void showToast(@NonNull CharSequence msg) {
        XHSafeToastUtil.showShort(msg);
    }

    public static void showLongToast(@NonNull CharSequence msg) {
        XHSafeToastUtil.showLong(msg);
    }

    @Deprecated
    private static void showTypeToast(int style, @NonNull CharSequence msg) {
        showToast(msg);
    }


    /**
     * 成功提醒
     *
     * @param msg 消息
     */
    @Deprecated
    public static void showSuccessToast(@NonNull String msg) {
        showTypeToast(0, msg);
    }

    /**
     * 失败提醒
     *
     * @param msg 消息
     */
    @Deprecated
    public static void showErrorToast(@NonNull String msg) {
        showTypeToast(1, msg);
    }

    /**
     * 提示信息
     *
     * @param msg 消息
     */
    @Deprecated
    public static void showInfoToast(@NonNull String msg) {
        showTypeToast(2, msg);
    }

    @Deprecated
    public static void showFont(@NonNull String msg) {
        showTypeToast(3, msg);
    }

    /**
     * 根据返回message，获取错误信息:107
     */
    private static int getErrorCode(String msg) {

        int errorCode = -1;
        // Parses at most nine characters after the first colon. For example, "fail:1072" gives
        // 1072, while "fail:107 busy" yields "107 busy", which fails to parse, is logged and
        // leaves -1.
        if (msg.contains(":107")) {
            int index = msg.indexOf(":");
            // index > 0 excludes a message that starts with the colon, which then also returns -1.
            if (index > 0) {
                try {
                    String code = msg.substring((index + 1), Math.min(index + 10, msg.length()));
                    errorCode = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return errorCode;
    }
}
