package com.xh.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * An alert with an optional title and up to two buttons; a button press goes to the
 * DialogActionListener, which closes the dialog.
 */
public class XHAlertDialog extends AlertDialog {

    public interface DialogActionListener {
        void onNegativeAction(Dialog dialog);

        void onPositiveAction(Dialog dialog);

        void onReportAction(Dialog dialog);
    }

    /**
     * An empty title or button text leaves that part out.
     */
    public XHAlertDialog(Context context, String title, String message, String negativeText, String positiveText,
                         final DialogActionListener listener) {
        super(context);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setMessage(message);
        if (!TextUtils.isEmpty(negativeText)) {
            setButton(BUTTON_NEGATIVE, negativeText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNegativeAction(XHAlertDialog.this);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(positiveText)) {
            setButton(BUTTON_POSITIVE, positiveText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPositiveAction(XHAlertDialog.this);
                    }
                }
            });
        }
    }
}
