/*
 * Shows a short centered confirmation message in a view built in code rather than from a layout,
 * and closes when the user taps outside it.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import com.xh.reader.R;

/**
 * 分享成功的提示，点击外部关闭
 */
public class ShareSuccessDialog extends Dialog {

    public ShareSuccessDialog(Context context) {
        super(context, R.style.share_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(getContext());
        // Converts 24 dp to pixels by truncation, for example 66 px at density 2.75 and 36 px at
        // density 1.5.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        textView.setText("分享成功");
        setContentView(textView);
        setCanceledOnTouchOutside(true);
    }
}
