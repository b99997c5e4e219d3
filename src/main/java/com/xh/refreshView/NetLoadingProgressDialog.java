/*
 * Shows a loading dialog that cannot be cancelled, runs the frame animation from its layout, and
 * can show a message line and a background image. setContent and showBg return the dialog so their
 * calls can be chained.
 */
package com.xh.refreshView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NetLoadingProgressDialog extends Dialog {
    private ImageView imageView;
    private TextView textView;
    private ImageView bgView;

    public NetLoadingProgressDialog(Context context) {
        super(context, R.style.NetDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both flags off, neither an outside touch nor the back key closes it, so the caller
        // must call dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_net_load_by_tingsd);
        imageView = (ImageView) findViewById(R.id.loading_img);
        textView = (TextView) findViewById(R.id.tv_content);
        bgView = (ImageView) findViewById(R.id.bg_loading_data);
        // This cast needs loading_img's drawable to be an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        drawable.start();
        // An empty string fails the isEmpty check, so this call changes nothing.
        setContent("");
        showBg(false);
    }

    public NetLoadingProgressDialog setContent(String content) {
        // Null or empty content leaves any earlier text and visibility as they were, so it cannot
        // hide a visible message.
        if (textView != null && !TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
        return this;
    }

    public NetLoadingProgressDialog showBg(boolean show) {
        if (bgView != null && show) {
            bgView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.WHITE);
        } else if (bgView != null) {
            // views exist only after onCreate; before that this is a no-op
            textView.setTextColor(Color.parseColor("#6A8AFE"));
            bgView.setVisibility(View.GONE);
        }
        return this;
    }
}
