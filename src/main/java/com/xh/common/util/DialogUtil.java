package com.xh.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.xh.common.event.DismissDialogEvent;
import com.xh.common.event.ShowDialogEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's dialogs. The network loading dialog is shown and closed by the screens
 * (BaseActivity's ShowDialogEvent/DismissDialogEvent handlers), so these may be called from any
 * thread. The AlertDialog builders of com.velrotro.util.DialogUtil are reachable under this name.
 */
public abstract class DialogUtil extends com.velrotro.util.DialogUtil {

    public static void showNetDialog() {
        EventBus.getDefault().post(new ShowDialogEvent());
    }

    public static void showNetDialog(String msg) {
        EventBus.getDefault().post(new ShowDialogEvent(msg));
    }

    public static void dismissNetDialog() {
        EventBus.getDefault().post(new DismissDialogEvent());
    }

    public static void fullScreenShowDialog(Dialog dialog, Activity activity) {
        DialogUtils.fullScreenShowDialog(dialog, activity);
    }

    /**
     * Asks msg with 取消/确定; 确定 closes the dialog and hands its button to onConfirm.
     */
    public static void showHintDialog(Context context, String msg, final View.OnClickListener onConfirm) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                }
            }
        });
    }
}
