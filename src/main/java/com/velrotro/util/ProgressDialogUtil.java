/*
 * Creates and shows progress dialogs that neither the back key nor a touch outside can cancel.
 * Each dialog is returned so the caller can update it and later pass it to closeProgressDialog.
 */
package com.velrotro.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {

    // 启动一个一直转动的进度对话框，无取消提示
    public static ProgressDialog showSpinnerPd(Context context, String info) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(info);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setIndeterminate(false);
        if (!pd.isShowing()) {
            pd.show();
        }
        return pd;
    }

    // 启动一个水平的进度条对话框，无取消提示
    public static ProgressDialog showHorizontalPd(Context context, String title, int max) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle(title);
        // The caller advances the bar against this maximum: setProgress(50) with max 100 shows
        // half.
        pd.setMax(max);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setIndeterminate(false);
        if (!pd.isShowing()) {
            pd.show();
        }
        return pd;
    }

    // 关闭进度对话框
    public static void closeProgressDialog(ProgressDialog pd) {
        // Ignores null and dialogs that are no longer showing, so repeated calls do no harm.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
