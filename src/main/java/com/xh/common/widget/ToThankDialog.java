/*
 * Shows a dialog of six gift tiles plus cancel and background areas, whose views and click routing
 * come from Butter Knife through the generated ToThankDialog$$ViewBinder. When a gift is tapped,
 * the tapped view is tagged with its position 1 to 6 and handed to one external listener. Cancel
 * or background taps dismiss the dialog.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xh.reader.R;

/**
 * The annotated fields stay null until onCreate() has called ButterKnife.bind.
 */
public class ToThankDialog extends Dialog {
    @Bind(R.id.to_thank_gift1)
    LinearLayout mToThankGift1;
    @Bind(R.id.to_thank_gift2)
    LinearLayout mToThankGift2;
    @Bind(R.id.to_thank_gift3)
    LinearLayout mToThankGift3;
    @Bind(R.id.to_thank_gift4)
    LinearLayout mToThankGift4;
    @Bind(R.id.to_thank_gift5)
    LinearLayout mToThankGift5;
    @Bind(R.id.to_thank_gift6)
    LinearLayout mToThankGift6;
    @Bind(R.id.return_gift)
    LinearLayout mReturnGift;
    @Bind(R.id.cancel_to_thank)
    TextView mCancelToThank;
    @Bind(R.id.to_thank_parent_layout)
    RelativeLayout parentLayoutRl;
    /**
     * Receives only gift clicks; while it is null, gift taps do nothing and the dialog stays open.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Uses the input_comment_dialog style unless a theme is passed to the other constructor.
     */
    public ToThankDialog(Context context) {
        super(context, R.style.input_comment_dialog);
    }

    public ToThankDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Keeps the soft keyboard hidden when the dialog opens and lets the window resize if a
            // keyboard does appear.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(R.layout.dialog_to_thank);
        // Must follow setContentView, because binding looks up views in the content that was just
        // set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.to_thank_gift1, R.id.to_thank_gift2, R.id.to_thank_gift3, R.id.to_thank_gift4, R.id.to_thank_gift5, R.id.to_thank_gift6, R.id.cancel_to_thank, R.id.to_thank_parent_layout})
    public void onClick(View view) {
        // Example: tapping to_thank_gift3 tags the view with tag_first = 3 and passes it to the
        // listener, which can read the tag to find the gift position; gift taps never dismiss the
        // dialog.
        switch (view.getId()) {
            case R.id.to_thank_gift1:
                if (null != mOnClickListener) {
                    view.setTag(R.id.tag_first, 1);
                    mOnClickListener.onClick(view);
                }
                break;
            case R.id.to_thank_gift2:
                if (null != mOnClickListener) {
                    view.setTag(R.id.tag_first, 2);
                    mOnClickListener.onClick(view);
                }
                break;
            case R.id.to_thank_gift3:
                if (null != mOnClickListener) {
                    view.setTag(R.id.tag_first, 3);
                    mOnClickListener.onClick(view);
                }
                break;
            case R.id.to_thank_gift4:
                if (null != mOnClickListener) {
                    view.setTag(R.id.tag_first, 4);
                    mOnClickListener.onClick(view);
                }
                break;
            case R.id.to_thank_gift5:
                if (null != mOnClickListener) {
                    view.setTag(R.id.tag_first, 5);
                    mOnClickListener.onClick(view);
                }
                break;
            case R.id.to_thank_gift6:
                if (null != mOnClickListener) {
                    view.setTag(R.id.tag_first, 6);
                    mOnClickListener.onClick(view);
                }
                break;
            // A tap on the background layout dismisses the dialog just as the cancel text does.
            case R.id.to_thank_parent_layout:
                dismiss();
                break;
            case R.id.cancel_to_thank:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns this for chaining; the listener is read at click time, so it may be set before or
     * after the dialog is shown.
     */
    public ToThankDialog setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }
}
