/*
 * Shows a fixed explanation layout in a styled dialog whose only control, the OK button, closes it
 * without reporting anything back.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.xh.reader.R;

/**
 * 评论说明：写评论时点说明图标弹出，列出评论的要求
 */
public class CommentExplainDialog extends Dialog {

    public CommentExplainDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_comment_explain);
        // setContentView must run before this lookup, otherwise findViewById finds no button.
        findViewById(R.id.widget_comment_explain_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
