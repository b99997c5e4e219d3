/*
 * Confirmation dialog for deleting a comment. Cancel only dismisses. Confirm calls the listener
 * set through setOnClickListener with the confirm view and then dismisses. setTips changes the
 * warning text once the views exist, and a click too soon after the previous one is ignored.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xh.common.util.Utils;
import com.xh.reader.R;

/**
 * 删除评论对话框
 */
public class DeleteCommentDiaLog extends Dialog implements View.OnClickListener {

    private View.OnClickListener mOnClickListener;
    TextView deleteWarningTipsTv;
    TextView cancelDeleteCommentTv;
    TextView confirmDeleteCommentTv;

    /**
     * Returns this for chaining; without a listener, confirm just closes the dialog.
     */
    public DeleteCommentDiaLog setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public DeleteCommentDiaLog(Context context) {
        super(context, R.style.share_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only from here on, which runs on the first show; setTips before that is
        // dropped.
        setContentView(R.layout.dialog_delete_comment);
        cancelDeleteCommentTv = findViewById(R.id.cancel_delete_comment_tv);
        confirmDeleteCommentTv = findViewById(R.id.confirm_delete_comment_tv);
        deleteWarningTipsTv = findViewById(R.id.delete_warning_tips_tv);
        cancelDeleteCommentTv.setOnClickListener(this);
        confirmDeleteCommentTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Applies to both buttons, so a rapid second tap on confirm does not call the listener
        // again.
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        switch (v.getId()) {
            case R.id.cancel_delete_comment_tv: {
                dismiss();
            }
            break;
            case R.id.confirm_delete_comment_tv: {
                if (mOnClickListener != null) {
                    // The listener runs before dismiss, so the dialog is still showing while the
                    // deletion is started.
                    mOnClickListener.onClick(v);
                }
                dismiss();
            }
            break;
        }
    }

    /**
     * The null check makes an early call a silent no-op instead of a crash, so call it after show
     * to see the text.
     */
    public void setTips(String tips) {
        if (deleteWarningTipsTv != null) {
            deleteWarningTipsTv.setText(tips);
        }
    }


}
