/*
 * Static toast helpers. show(int, String) picks an icon from the type and goes through showSafe,
 * which runs the private show on the main thread. The private show inflates toast_custom with the
 * application context, fills in the icon and text and shows it centered through DToast.
 * show(String) does not use this layout; it hands the text to MessageHelper.showToast.
 */
package com.xh.common.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dovar.dtoast.DToast;
import com.xh.common.base.XHApplication;
import com.xh.common.util.AppUtils;
import com.xh.reader.R;

/**
 * 文本提示
 */
@Deprecated
public class CustomToast {
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int INFO = 2;

    public static final int FONT = 3;

    /**
     * 提示框:
     *
     * @param type:SUCCESS,ERROR,INFO,FONT
     */
    public static void show(int type, String text) {
        // Any unknown type falls back to the info icon, the same as INFO.
        switch (type) {
            case SUCCESS:
                showSafe(text, R.mipmap.ic_toast_seecuss);
                break;
            case ERROR:
                showSafe(text, R.mipmap.ic_toast_fail);
                break;
            case INFO:
                showSafe(text, R.mipmap.ic_toast_info);
                break;
            case FONT:
                showSafe(text, R.mipmap.ic_typeface_small);
                break;
            default:
                showSafe(text, R.mipmap.ic_toast_info);

                break;

        }
    }

    /**
     * 在主线程显示一个提示
     */
    public static void showSafe(String text, @DrawableRes int imgId) {
        // Runs the display through AppUtils.runMainThread, so this can be called from a background
        // thread.
        AppUtils.runMainThread(() -> show(text, imgId));
    }

    private static void show(String text, @DrawableRes int imgId) {
        Context cxt = XHApplication.mContext;
        // If the application context is not set yet, nothing is shown and no error is raised.
        if (cxt == null) return;

        // Inflated with a null parent, so the layout's root layout params are not applied.
        View view = LayoutInflater.from(cxt).inflate(R.layout.toast_custom, null);
        ImageView imgCover = (ImageView) view.findViewById(R.id.toast_image);
        imgCover.setImageResource(imgId);
        TextView tv = (TextView) view.findViewById(R.id.toast_text);
        tv.setText(text);

        // Shown centered with zero x and y offsets.
        DToast.make(cxt).setView(view)
                .setGravity(Gravity.CENTER, 0, 0)
                .show();
    }

    @Deprecated
    public static void show(String text) {
        // Plain text with no icon; CommentPopDialog uses this overload for its length warnings.
        MessageHelper.showToast(text);
    }

}
