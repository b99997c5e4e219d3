/*
 * Wraps a Dialog holding a title, a text input and two buttons, built in a chain: builder inflates
 * the layout and creates the dialog, the setters fill it in, and show displays it. Every setter
 * and show use fields that builder assigns, so builder has to be called first. The positive button
 * passes the trimmed input to its listener before the dialog closes.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xh.reader.R;

/**
 * 修改文字的对话框（如修改名称）：标题、输入框、取消和确定。先调 builder()。
 */
public class ModifyDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private EditText etInput;
    private TextView btnNeg;
    private TextView btnPos;

    public ModifyDialog(Context context) {
        this.context = context;
    }

    public ModifyDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_modify_dialog, null);
        txtTitle = view.findViewById(R.id.widget_modify_title);
        etInput = view.findViewById(R.id.widget_modify_input);
        btnNeg = view.findViewById(R.id.widget_modify_negative);
        btnPos = view.findViewById(R.id.widget_modify_positive);
        // Both buttons close the dialog by default, so the dialog can still be dismissed if the
        // button setters are never called. The listener reads the dialog field when clicked, and
        // builder assigns that field before any click can happen.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        btnNeg.setOnClickListener(dismiss);
        btnPos.setOnClickListener(dismiss);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public ModifyDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public ModifyDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // A null or empty label keeps the text from the layout.
        if (!TextUtils.isEmpty(text)) {
            btnNeg.setText(text);
        }
        // Replaces the default listener. The caller's listener runs first, and the dialog closes
        // even when that listener is null.
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 点击时把去掉首尾空白的输入交给listener，然后关闭对话框
     */
    public ModifyDialog setPositiveButton(String text, final OnPositiveListener listener) {
        if (!TextUtils.isEmpty(text)) {
            btnPos.setText(text);
        }
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Trimming turns "  Class 3 " into "Class 3", and input made only of spaces
                    // arrives as an empty string; nothing here checks for empty input.
                    listener.onPositiveClick(v, etInput.getText().toString().trim());
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnPositiveListener {
        void onPositiveClick(View view, String text);
    }
}
