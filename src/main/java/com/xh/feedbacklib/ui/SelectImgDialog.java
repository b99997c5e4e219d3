/*
 * A dialog offering three choices: camera, album or cancel. Each button reports the choice to an
 * optional listener and then closes the dialog. Closing it any other way, such as with back, goes
 * through cancel(), which also reports a cancel. As a result, every way of closing it tells the
 * listener exactly once.
 */
package com.xh.feedbacklib.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xh.feedbacklib.R;

public class SelectImgDialog extends Dialog {
    public SelectImgDialog(Context context) {
        // Uses the feedback picker style unless a theme is given to the other constructor.
        super(context, R.style.dialog_selcet_pic_feedback);
    }

    public SelectImgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * May be null or set after show(); each click reads it at that moment, so a null listener
     * simply means the click only closes the dialog.
     */
    OnSelectImgTypeListener onSelectImgTypeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_picture_fb);
        TextView tv_cancel = (TextView) findViewById(R.id.fb_tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectImgTypeListener != null) {
                    onSelectImgTypeListener.cancel();
                }
                // dismiss() is used here, not cancel(), so the listener's cancel() is not fired a
                // second time.
                dismiss();
            }
        });
        TextView tv_camera = (TextView) findViewById(R.id.fb_tv_start_camera);
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectImgTypeListener != null) {
                    onSelectImgTypeListener.camera();
                }
                dismiss();
            }
        });
        TextView tv_picture = (TextView) findViewById(R.id.fb_tv_start_img);
        tv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectImgTypeListener != null) {
                    onSelectImgTypeListener.picture();
                }
                dismiss();
            }
        });
    }

    public void setOnSelectImgTypeListener(OnSelectImgTypeListener onSelectImgTypeListener) {
        this.onSelectImgTypeListener = onSelectImgTypeListener;
    }

    /**
     * Runs for cancels that bypass the buttons, such as the back key, so the listener still learns
     * that no image was chosen.
     */
    @Override
    public void cancel() {
        if (onSelectImgTypeListener != null) {
            onSelectImgTypeListener.cancel();
        }
        super.cancel();
    }

    public interface OnSelectImgTypeListener {
        void camera();
        void picture();
        /**
         * A default no-op, so listeners that have nothing to release on cancel need not implement
         * it.
         */
        default void cancel() {
        }
    }
}
