package com.xh.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

/**
 * Alerts on the given screen. Nothing is shown on a missing or finishing screen.
 */
public class TipDialogHelper {

    /**
     * Platform service errors (codes 107xxxxxx, the ":107" codes of MessageHelper) get a tip
     * dialog with msg, or detail when msg is empty. True when a dialog was shown; other codes are
     * left to the caller's toast.
     */
    public static boolean showTipDialog(Activity activity, int code, String msg, String detail) {
        if (code / 1000000 != 107 || !canShow(activity)) {
            return false;
        }
        String text = TextUtils.isEmpty(msg) ? detail : msg;
        new XHAlertDialog(activity, "提示", text, null, "确定", new XHAlertDialog.DialogActionListener() {
            @Override
            public void onNegativeAction(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveAction(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onReportAction(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
        return true;
    }

    /**
     * Title, message and one button; only the button closes it.
     */
    public static void showNoNegativeDialog(Activity activity, String title, String msg, String positiveText,
                                            XHAlertDialog.DialogActionListener listener) {
        if (!canShow(activity)) {
            return;
        }
        XHAlertDialog dialog = new XHAlertDialog(activity, title, msg, null, positiveText, listener);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showNoTitleDialog(Activity activity, String msg, String negativeText, String positiveText,
                                         XHAlertDialog.DialogActionListener listener) {
        if (!canShow(activity)) {
            return;
        }
        new XHAlertDialog(activity, null, msg, negativeText, positiveText, listener).show();
    }

    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
