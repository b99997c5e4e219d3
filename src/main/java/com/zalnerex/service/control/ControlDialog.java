/*
 * Shows a non-cancelable dialog with an image, an optional title and content, and up to two
 * buttons. Each button dismisses the dialog and then notifies ControlCallBack. Setters only store
 * values and return this for chaining. onCreate reads those values when the dialog is first
 * created, so setters called after that do not change the views already built.
 */
package com.zalnerex.service.control;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnerex.service.lib.R;

public class ControlDialog extends Dialog {
    private ControlCallBack controlCallBack;
    /**
     * Defaults to the forbid icon when setImageView is never called.
     */
    @DrawableRes
    private int drawableRes = R.mipmap.ic_control_diglog_forbid;

    public ControlDialog(@NonNull Context context, @Nullable ControlCallBack controlCallBack) {
        super(context, R.style.XmDialog);
        setControlCallBack(controlCallBack);
        // Back press and outside touches do not close the dialog, so it closes only through a
        // button or a dismiss call from code.
        setCancelable(false);
    }

    public void setControlCallBack(ControlCallBack controlCallBack) {
        this.controlCallBack = controlCallBack;
    }

    private ImageView controlDialogIv;
    private TextView controlDialogTitleTv;
    private TextView controlDialogContentTv;
    private Button controlDialogSureBtn;
    private Button controlDialogExitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.control_dialog_view, null);
        setContentView(view);
        controlDialogIv = (ImageView) view.findViewById(R.id.control_dialog_iv);
        controlDialogTitleTv = (TextView) view.findViewById(R.id.control_dialog_title_tv);
        controlDialogContentTv = (TextView) view.findViewById(R.id.control_dialog_content_tv);
        controlDialogSureBtn = (Button) view.findViewById(R.id.control_dialog_sure_btn);
        controlDialogExitBtn = (Button) view.findViewById(R.id.control_dialog_exit_btn);

        controlDialogSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing comes first, so the callback runs after the dialog has begun closing;
                // a null callback just closes the dialog.
                dismiss();
                if (controlCallBack != null) {
                    controlCallBack.onSure();
                }
            }
        });
        controlDialogExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (controlCallBack != null) {
                    controlCallBack.onExit();
                }
            }
        });
        controlDialogIv.setImageResource(drawableRes);
        // A null or empty title hides the title view entirely instead of showing a blank line;
        // content and both buttons follow the same rule.
        if (TextUtils.isEmpty(title)) {
            controlDialogTitleTv.setVisibility(View.GONE);
        } else {
            controlDialogTitleTv.setVisibility(View.VISIBLE);
            controlDialogTitleTv.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            controlDialogContentTv.setVisibility(View.GONE);
        } else {
            controlDialogContentTv.setVisibility(View.VISIBLE);
            controlDialogContentTv.setText(content);
        }

        if (TextUtils.isEmpty(sureText)) {
            controlDialogSureBtn.setVisibility(View.GONE);
        } else {
            controlDialogSureBtn.setVisibility(View.VISIBLE);
            controlDialogSureBtn.setText(sureText);
            // A background of 0 or less keeps the layout's own button background.
            if (sureBg > 0) {
                controlDialogSureBtn.setBackgroundResource(sureBg);
            }
        }
        if (TextUtils.isEmpty(exitText)) {
            controlDialogExitBtn.setVisibility(View.GONE);
        } else {
            controlDialogExitBtn.setVisibility(View.VISIBLE);
            controlDialogExitBtn.setText(exitText);
            // The text color depends on the background: a custom exit background gets brown text,
            // and the layout default gets grey text.
            if (exitBg > 0) {
                controlDialogExitBtn.setBackgroundResource(exitBg);
                controlDialogExitBtn.setTextColor(Color.parseColor("#7f5f47"));
            } else {
                controlDialogExitBtn.setTextColor(Color.parseColor("#999999"));
            }
        }
        controlDialogIv.setImageResource(drawableRes);
    }


    /**
     * Read only in onCreate; setters after the dialog is created have no visible effect.
     */
    private String title;
    private String content;
    private String sureText;
    private String exitText;
    @DrawableRes
    private int sureBg = R.drawable.control_dialog_btn;
    @DrawableRes
    private int exitBg;

    public ControlDialog setImageView(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }

    public ControlDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ControlDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public ControlDialog setSureBtn(String sureText) {
        return setSureBtn(sureText, R.drawable.control_dialog_btn);
    }

    public ControlDialog setSureBtn(String sureText, @DrawableRes int bg) {
        this.sureText = sureText;
        this.sureBg = bg;
        return this;
    }

    public ControlDialog setCancelBtn(String exitText) {
        // Passes 0 as the background, choosing the layout default and grey text.
        return setCancelBtn(exitText, 0);
    }

    public ControlDialog setCancelBtn(String exitText, @DrawableRes int bg) {
        this.exitText = exitText;
        this.exitBg = bg;
        return this;
    }

    public interface ControlCallBack {
        void onSure();

        void onExit();
    }
}
