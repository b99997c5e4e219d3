/*
 * Modal message dialog with a title and one confirm button that dismisses it. onKeyDown consumes
 * every key, so Back does not close it and only the confirm button does.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.xh.reader.R;

public class CommonDialog extends Dialog {

    private TextView titleTv;
    private TextView confirmTv;

    public CommonDialog(@NonNull Context context) {
        // Without a theme argument it uses input_comment_dialog; the second constructor lets
        // callers pick another.
        super(context, R.style.input_comment_dialog);
    }

    public CommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        // Views are looked up only in onCreate, which runs on the first show, so they stay null
        // before that.
        titleTv = findViewById(R.id.title_tv);
        confirmTv = findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    /**
     * Has effect only after onCreate; a title set before the dialog is first shown is silently
     * dropped.
     */
    public void setTitleMsg(String msg){
        if(titleTv != null){
            titleTv.setText(msg);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key also swallows Back, so the dialog can only be closed by
        // confirmTv.
        return true;
    }
}
