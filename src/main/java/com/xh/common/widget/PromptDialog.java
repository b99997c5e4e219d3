/*
 * Wraps a Dialog with a message and up to two buttons, configured through chained setters. builder
 * must run first because it inflates the views the setters write to. The setters only record which
 * parts were requested; show then applies visibility and backgrounds in setLayout, while
 * showNoButton skips that step.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.common.util.CommonUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;

public class PromptDialog {

    private Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    private Display display;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public PromptDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before any setter; until it runs, the view fields and dialog are null.
     */
    public PromptDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_promptdialog, null);

        // 获取自定义Dialog布局中的控件
        RelativeLayout lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        txtMsg.setVisibility(View.GONE);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnNeg.setVisibility(View.GONE);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        btnPos.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);    // 防止系统返回键关闭Dialog

        // 调整dialog背景大小
        int padding = (int) CommonUtil.dpToPx(context, 172);
        // Background is 70% of the display width and a fixed 172dp high.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), padding));

        return this;
    }

    public PromptDialog setMsg(String msg) {
        showMsg = true;
        // An empty string falls back to a default label; null is passed on to setText unchanged.
        if ("".equals(msg)) {
            txtMsg.setText("内容");
        } else {
            txtMsg.setText(msg);
        }
        return this;
    }

    public PromptDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PromptDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btnPos.setText("确定");
        } else {
            btnPos.setText(text);
        }
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the Utils check reports a fast repeat, the click is dropped and the dialog
                // stays open; otherwise the listener runs before dismissal.
                if (Utils.isFastDoubleClickForStartActivity()){
                    return;
                }
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public PromptDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btnNeg.setText("取消");
        } else {
            btnNeg.setText(text);
        }
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClickForStartActivity()){
                    return;
                }
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Picks button visibility and backgrounds from the recorded flags, covering all four
     * combinations of the two buttons.
     */
    private void setLayout() {
        if (showMsg) {
            txtMsg.setVisibility(View.VISIBLE);
        }
        // No button was requested, so a single default button is shown that only dismisses.
        if (!showPosBtn && !showNegBtn) {
            btnPos.setText("确定");
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setBackgroundResource(R.drawable.promptdialog_selector);
            btnNeg.setVisibility(View.VISIBLE);
            btnNeg.setBackgroundResource(R.drawable.promptdialog_selector);
        }

        if (showPosBtn && !showNegBtn) {
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btnNeg.setVisibility(View.VISIBLE);
            btnNeg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    /**
     * Buttons stay hidden; with the dialog non-cancelable by default, only hide or a later
     * setCancelable(true) can close it.
     */
    public void showNoButton() {
        if (showMsg) {
            txtMsg.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

}
