/*
 * Builds Android ProgressDialogs that neither the Back key nor a touch outside can dismiss. It
 * also shows or dismisses a dialog only when its current visibility calls for it, so the close
 * helper is how these dialogs go away.
 */
package com.zalnerex.ZtysLib.java.util;

import android.app.ProgressDialog;
import android.content.Context;

public abstract class ProgressFactory {

    /**
     * The dialog is returned unshown; pass it to showProgressDialog to display it.
     */
    public static ProgressDialog createSpinnerPd(Context context, String message) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条的形式为圆形转动的进度条
        pd.setMessage(message);
        pd.setCancelable(false);// 设置是否可以通过点击Back键取消
        pd.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        pd.setIndeterminate(false);//设置是否为不明确的状态
        return pd;
    }

    /**
     * Progress is measured against max; for example, max 200 with progress 50 fills a quarter of
     * the bar.
     */
    public static ProgressDialog createHorizontalPd(Context context, String title, int max) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置水平进度条
        pd.setTitle(title);
        pd.setMax(max);
        pd.setCancelable(false);// 设置是否可以通过点击Back键取消
        pd.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        pd.setIndeterminate(false);//设置是否为不明确的状态
        return pd;
    }

    /**
     * A null dialog is ignored, and an already visible one is not shown again.
     */
    public static void showProgressDialog(ProgressDialog pd) {
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * Dismisses only a visible dialog, so calling this twice or on null does nothing.
     */
    public static void closeProgressDialog(ProgressDialog pd) {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
