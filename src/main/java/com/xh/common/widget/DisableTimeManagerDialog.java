/*
 * Lets the user pick a start and an end hour and minute on four number pickers and hands the
 * formatted range to a listener. The constructor keeps the period being edited and onCreate binds
 * the pickers and buttons. initNp then seeds the pickers from that period or from defaults, and
 * onClick reads them back. Both buttons dismiss the dialog; only confirm reports a value, and only
 * when a listener is set.
 */
package com.xh.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.xh.reader.R;
import com.xh.reader.my.bean.TecDisableTimeDto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设置一节课的禁读时间：开始和结束的时、分。确定时把 "HH:mm-HH:mm" 交给 TimeStrListener。
 * 控件在 show() 之后才有，所以 initNp() 要在 show() 之后调用。
 */
public class DisableTimeManagerDialog extends Dialog implements View.OnClickListener {

    /**
     * 编辑时为原来的时间段，新增时为null
     */
    private final TecDisableTimeDto item;
    private TimeStrListener timeStrListener;
    private NumberPicker npStartHour, npStartMinute, npEndHour, npEndMinute;

    public DisableTimeManagerDialog(Context context, TecDisableTimeDto item) {
        super(context, R.style.AlertDialogStyle);
        this.item = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_disable_time_manager);
        npStartHour = findViewById(R.id.widget_np_start_hour);
        npStartMinute = findViewById(R.id.widget_np_start_minute);
        npEndHour = findViewById(R.id.widget_np_end_hour);
        npEndMinute = findViewById(R.id.widget_np_end_minute);
        findViewById(R.id.widget_disable_time_cancel).setOnClickListener(this);
        findViewById(R.id.widget_disable_time_confirm).setOnClickListener(this);
    }

    public void setTimeStrListener(TimeStrListener timeStrListener) {
        this.timeStrListener = timeStrListener;
    }

    /**
     * 初始化选择器：编辑已设置的时间段时从原时间开始，否则从 08:00-08:45 开始
     */
    public void initNp() {
        int startHour = 8, startMinute = 0, endHour = 8, endMinute = 45;
        // A zero start or end time counts as not set, so the defaults are kept for both ends even
        // if the other end has a value.
        if (item != null && item.getStartTime() != 0 && item.getEndTime() != 0) {
            String[] start = hhmm(item.getStartTime());
            String[] end = hhmm(item.getEndTime());
            startHour = Integer.parseInt(start[0]);
            startMinute = Integer.parseInt(start[1]);
            endHour = Integer.parseInt(end[0]);
            endMinute = Integer.parseInt(end[1]);
        }
        initPicker(npStartHour, 23, startHour);
        initPicker(npStartMinute, 59, startMinute);
        initPicker(npEndHour, 23, endHour);
        initPicker(npEndMinute, 59, endMinute);
    }

    /**
     * Reads the value as epoch milliseconds, formats it in the device's default time zone and
     * splits it. For example, a time at 09:05 local gives {"09", "05"}, which parseInt turns into
     * 9 and 5.
     */
    private static String[] hhmm(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time)).split(":");
    }

    /**
     * Ranges start at 0, with max 23 for hours and 59 for minutes. The formatter pads the display
     * to two digits, so 5 shows as 05.
     */
    private static void initPicker(NumberPicker picker, int max, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.getDefault(), "%02d", value);
            }
        });
        // 禁止键盘编辑
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onClick(View v) {
        // For example, pickers at 9, 5, 10 and 0 produce "09:05-10:00". Cancel, or confirm with no
        // listener set, only closes the dialog.
        if (v.getId() == R.id.widget_disable_time_confirm && timeStrListener != null) {
            timeStrListener.getTimerStr(String.format(Locale.getDefault(), "%02d:%02d-%02d:%02d",
                    npStartHour.getValue(), npStartMinute.getValue(), npEndHour.getValue(), npEndMinute.getValue()));
        }
        dismiss();
    }

    public interface TimeStrListener {
        void getTimerStr(String timeStr);
    }
}
