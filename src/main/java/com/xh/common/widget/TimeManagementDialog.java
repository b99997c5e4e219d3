/*
 * Wraps an Android Dialog holding two NumberPickers: one lists day counts, the other lists signed
 * offset strings such as "-15" or "+5". The constructor captures the default display. builder()
 * must run next, because it creates the dialog and every view that the other methods use. The
 * chainable setters fill in text, picker data and listeners, and record show* flags. show() then
 * turns those flags into visibility and button backgrounds through setLayout(). The positive
 * button gives the listener the picked day as an int and the picked time string, then dismisses.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.xh.common.util.NumberUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;

public class TimeManagementDialog {

    /**
     * These flags start false, are set by the setters, and are read only by setLayout() and
     * showNoButton().
     */
    private boolean showTitle = false;
    private boolean showSubTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * Used only to size the dialog background to 80% of the screen width.
     */
    private Display display;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtSubTitle;
    private Context context;
    private Button btnNeg;
    private Button btnPos;
    private ImageView imgDriver;
    private ImageView imgLine;
    private NumberPicker mNumDay,mNumTime;
    private LinearLayout dayLl,timeLl;
    /**
     * These arrays mirror the pickers' displayed values; the positive button indexes them with
     * each picker's value, so their lengths must match each picker's range.
     */
    private String[] mDay,mTime;//显示的数据

    public TimeManagementDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before any other method; until then dialog and every view field are null, so
     * a setter or show() would throw NullPointerException.
     */
    public TimeManagementDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_timemanagementdialog, null);
        // 获取自定义Dialog布局中的控件
        LinearLayout layout = (LinearLayout) view
                .findViewById(R.id.lLayout_bg);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.GONE);
        txtSubTitle = (TextView) view.findViewById(R.id.txt_subTitle);
        txtSubTitle.setVisibility(View.GONE);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnNeg.setVisibility(View.GONE);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        btnPos.setVisibility(View.GONE);
        imgLine =  view.findViewById(R.id.img_line);
        imgLine.setVisibility(View.GONE);
        imgDriver =  view.findViewById(R.id.driver_img);
        mNumDay = view.findViewById(R.id.np_day);
        mNumTime = (NumberPicker) view.findViewById(R.id.np_time);
        dayLl = view.findViewById(R.id.day);
        timeLl = view.findViewById(com.xh.view.R.id.time);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 调整dialog背景大小
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.80), FrameLayout.LayoutParams.WRAP_CONTENT));
        // Picker values 0 to 5 index this array; the initial value 0 shows "1".
        mDay=new String[]{"1","3","5","7","15","30"};
        mNumDay.setDisplayedValues(mDay);
        //设置数据
        mNumDay.setMaxValue(mDay.length - 1);
        // 设置当前值
        mNumDay.setValue(0);
        // 禁止键盘编辑
        mNumDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNumTime.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mTime= new String[]{"-15", "-10", "-5", "+5", "+10", "+15", "+20","+25","+30"};
        // 设置最大值
        mNumTime.setMaxValue(mTime.length - 1);
        mNumTime.setDisplayedValues(mTime);
        // 设置当前值
        mNumTime.setValue(3);
        return this;
    }
    //是否显示 日
    public    TimeManagementDialog isShowDay(boolean isShow){
        if(isShow){
            dayLl.setVisibility(View.VISIBLE);
        }else {
            dayLl.setVisibility(View.GONE);
        }
        return this;

    }
    //设置时的数据
    public   TimeManagementDialog setTime(String [] mTime){
        this.mTime=mTime;
        // 设置最大值
        mNumTime.setMaxValue(mTime.length - 1);
        mNumTime.setDisplayedValues(mTime);
        // 设置当前值
        mNumTime.setValue(0);
        return this;
    }
    //设置日的数据
    public   TimeManagementDialog setDay(String [] day){
        mDay=day;
        //设置数据
        mNumDay.setDisplayedValues(null);
        mNumDay.setMaxValue(mDay.length - 1);
        mNumDay.setDisplayedValues(mDay);
        // 设置当前值
        mNumDay.setValue(0);
        return this;
    }
    //是否显示 时
    public    TimeManagementDialog isShowTime(boolean isShow){
        if(isShow){
            timeLl.setVisibility(View.VISIBLE);
        }else {
            timeLl.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * An empty string falls back to the default title "标题"; the title only becomes visible in
     * setLayout().
     */
    public TimeManagementDialog setTitle(String title) {
        showTitle = true;
        if ("".equals(title)) {
            txtTitle.setText("标题");
        } else {
            txtTitle.setText(title);
        }
        return this;
    }

    public TimeManagementDialog setSubTitle(String subTitle) {
        showSubTitle = true;
        txtSubTitle.setText(subTitle);
        return this;
    }

    /**
     * Overrides the non-cancelable default set in builder().
     */
    public TimeManagementDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TimeManagementDialog setPositiveButton(String text, final TimeManagementOnListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btnPos.setText("确定");
        } else {
            btnPos.setText(text);
        }
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat click returns here without calling the listener and without
                // dismissing.
                if (Utils.isFastDoubleClickForStartActivity()) {
                    return;
                }
                if(listener!=null){
                    // Example: day picker at index 2 and time picker at index 3 give day =
                    // NumberUtil.toInt("5") and time = "+5".
                    listener.onTime(v,NumberUtil.toInt(mDay[mNumDay.getValue()]),mTime[ mNumTime.getValue()]);
                }
                // The dialog is dismissed even when listener is null.
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Works like the positive button, but the listener gets only the clicked view and no picker
     * values.
     */
    public TimeManagementDialog setNegativeButton(String text,
                                                  final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btnNeg.setText("取消");
        } else {
            btnNeg.setText(text);
        }
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClickForStartActivity()) {
                    return;
                }
                if(listener!=null){
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Runs once from show() and only turns on visibility that builder() turned off. With neither a
     * title nor a message flag set, the title falls back to "提示". With no button configured, a
     * lone "确定" button is shown that only dismisses. Two buttons get left and right backgrounds
     * plus the divider line. A single button gets the single-button background.
     */
    private void setLayout() {
        if (!showTitle && !showMsg) {
            txtTitle.setText("提示");
            txtTitle.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txtTitle.setVisibility(View.VISIBLE);
        }

        if (showSubTitle) {
            txtSubTitle.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && !showNegBtn) {
            btnPos.setText("确定");
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            btnNeg.setVisibility(View.VISIBLE);
            btnNeg.setBackgroundResource(R.drawable.alertdialog_left_selector);
            imgLine.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btnNeg.setVisibility(View.VISIBLE);
            btnNeg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

    }

    public void show() {
        // setLayout() must come before dialog.show() so the views are visible and styled when the
        // dialog first appears.
        setLayout();
        dialog.show();
    }

    /**
     * Skips setLayout(), so the title, subtitle, buttons and divider stay GONE as builder() left
     * them, whatever setters were called.
     */
    public void showNoButton() {
        if (showMsg) {
            imgDriver.setVisibility(View.INVISIBLE);
        }
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    /**
     * day arrives already converted to an int; time is the raw string shown in the picker.
     */
    public interface TimeManagementOnListener {
        void onTime(View v, int day,String time);
    }
}
