/*
 * A modal notice with the fixed title "提示", a message from the caller and one confirm button.
 * onCreate inflates the layout and finds the views, and showWhetheLogin fills them and wires the
 * button.
 */
package com.xh.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xh.common.util.IntentUtils;
import com.xh.reader.R;
import com.xh.reader.login.ui.impl.LoginActivity;

/**
 * 服务端不允许登录时的提示（手机登录）。确定后关闭；jumpActivity 为 true 时（不在登录页）再转到登录页并结束当前界面。
 * 控件在 show() 后才有，所以先 show() 再 showWhetheLogin()。
 */
public class WhetherLoginDialog extends Dialog {

    private final Activity activity;
    private final String message;
    private final boolean jumpActivity;
    private TextView txtMsg;
    private TextView btnPos;

    public WhetherLoginDialog(Activity activity, String message, boolean jumpActivity) {
        super(activity, R.style.AlertDialogStyle);
        this.activity = activity;
        this.message = message;
        this.jumpActivity = jumpActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_alert_dialog);
        // Back presses and touches outside the dialog are ignored, so the confirm button is the
        // only way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView txtTitle = findViewById(R.id.widget_alert_title);
        txtTitle.setText("提示");
        txtTitle.setVisibility(View.VISIBLE);
        txtMsg = findViewById(R.id.widget_alert_msg);
        // txtMsg and btnPos stay null until onCreate has run.
        btnPos = findViewById(R.id.widget_alert_positive);
    }

    /**
     * 显示服务端给的原因，并设置确定按钮
     */
    public void showWhetheLogin() {
        txtMsg.setText(message);
        txtMsg.setVisibility(View.VISIBLE);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so its window is closed before any jump that
                // finishes the activity.
                dismiss();
                if (jumpActivity) {
                    IntentUtils.skipActivityThanFinish(activity, LoginActivity.class);
                }
            }
        });
    }
}
