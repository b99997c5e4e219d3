/*
 * Wraps an inflated layout in a Dialog that only its button can close. builder() must run first,
 * because every other method dereferences the views and the dialog it creates. Each setter returns
 * this, so calls can be chained.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xh.reader.R;

/**
 * 提示框：标题、内容和一个确定按钮。先调 builder()，其余方法都要用到它建好的控件。
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // The layout is inflated with no parent; the Dialog takes it as its content view below.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_alert_dialog, null);
        txtTitle = view.findViewById(R.id.widget_alert_title);
        txtMsg = view.findViewById(R.id.widget_alert_msg);
        btnPos = view.findViewById(R.id.widget_alert_positive);
        // 没有设置按钮监听时，确定只关闭对话框
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is assigned later in builder(), but before any click can
                // happen.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // With neither the back key nor an outside touch allowed to cancel, the positive button is
        // the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        // Visibility is set explicitly, so a title that is never set keeps whatever visibility the
        // layout gives it.
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 点击时先执行listener，再关闭对话框。空文字时显示“确定”。
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            btnPos.setText(text);
        }
        // This listener replaces the dismiss-only one installed in builder().
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissal comes after the listener, so if the listener throws, the dialog stays
                // open.
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
