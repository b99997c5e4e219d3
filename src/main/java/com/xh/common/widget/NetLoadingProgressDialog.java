/*
 * Shows a modal loading dialog with an animated image and an optional message line. onCreate
 * inflates the layout, finds the image and text views and starts the image's frame animation.
 * show(String) fills in the message before showing. dismiss stops the animation and hides the text
 * again, so a later show with no message shows no leftover text.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xh.reader.R;

/**
 * 网络加载等待框
 *
 */
public class NetLoadingProgressDialog extends Dialog {
    private TextView tvMsg;
    private ImageView imageView;
    Context context;

    public NetLoadingProgressDialog(Context context) {
        // The dialog's look comes from the NetDialog style given here; context is kept in a field
        // but only getContext() is read in this class.
        super(context, R.style.NetDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);//点击外部不能取消
        setCancelable(false);//不响应取消键

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_net_load, null);
        setContentView(view);
        imageView = ButterKnife.findById(view, R.id.loading_img);
        tvMsg = ButterKnife.findById(view, R.id.tv_msg);
        // If either view is missing from the layout, onCreate returns before starting the
        // animation.
        if (imageView == null) {
            return;
        }
        if (tvMsg == null) {
            return;
        }
        // The layout must give loading_img an AnimationDrawable, since the cast has no type check.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        try {
            // The isShowing check makes a second dismiss call do nothing, so the animation is
            // stopped and the text hidden only once per show.
            if (isShowing()) {
                super.dismiss();
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.stop();
                if (tvMsg != null) {
                    tvMsg.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception thrown while dismissing is printed and swallowed, so dismiss never
            // throws to the caller.
            e.printStackTrace();
        }
    }

    public void show(String msg) {
        // A null or empty message leaves the text as it was; the dialog is shown either way.
        // create() runs onCreate once, so the first show already has tvMsg.
        create();
        if (!TextUtils.isEmpty(msg) && tvMsg != null) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }
        super.show();
    }
}
