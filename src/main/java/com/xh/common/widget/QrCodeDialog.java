/*
 * Shows a dialog with an avatar, name, school, class and QR code image. builder inflates the
 * layout and must come first; the setters then fill each view and return this for chaining, and
 * show and hide display and dismiss it.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.common.util.Utils;
import com.xh.reader.R;

public class QrCodeDialog {

    private Context context;
    private Dialog dialog;
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvSchoolName;
    private TextView mTvClassName;
    private ImageView qrCode;

    public QrCodeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay();
    }

    /**
     * Must precede the setters, which dereference the views found here.
     */
    public QrCodeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_qrcodedialog, null);

        // 获取自定义Dialog布局中的控件
        LinearLayout lLayout_bg = view.findViewById(R.id.lLayout_bg);
        mIvHead = view.findViewById(R.id.profile_image);
        mTvName = view.findViewById(R.id.tv_name);
        mTvSchoolName = view.findViewById(R.id.tv_school_name);
        mTvClassName = view.findViewById(R.id.tv_class_name);
        qrCode = view.findViewById(R.id.qr_code);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public QrCodeDialog setName(String name) {
        // Null or empty text leaves the layout's existing text in place; the same applies to the
        // school and class setters.
        if (!TextUtils.isEmpty(name)) {
            mTvName.setText(name);
        }
        return this;
    }

    public QrCodeDialog setSchoolName(String schoolName) {
        if (!TextUtils.isEmpty(schoolName)) {
            mTvSchoolName.setText(schoolName);
        }
        return this;
    }

    public QrCodeDialog setClassName(String className) {
        if (!TextUtils.isEmpty(className)) {
            mTvClassName.setText(className);
        }
        return this;
    }

    public QrCodeDialog setHead(String type, String filePath, int id) {
        // Loading the avatar is handed entirely to Utils.judgeUserType with the head image view.
        Utils.judgeUserType(context, type, mIvHead, filePath, id);
        return this;
    }

    /**
     * A null bitmap leaves the current QR image unchanged.
     */
    public QrCodeDialog setQrCode(Bitmap bitmap) {
        if (bitmap != null) {
            qrCode.setImageBitmap(bitmap);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

}
