/*
 * Custom row view that inflates a layout into itself with a title, a time value, a minute label
 * and a separator line, and exposes a setter for each text. Every constructor calls init(), which
 * looks up all four views once, so the setters can be used right after construction. hideTime()
 * removes both time views from the layout, and setLineMargin() shifts the separator's left edge.
 */
package com.xh.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.reader.R;

public class TextViewIntoLinearLayout extends RelativeLayout {

    private TextView titleTextView;
    private TextView timeTextView;
    private TextView minuteTextView;
    private TextView line;

    public TextViewIntoLinearLayout(Context context) {
        super(context);
        init();
    }

    public TextViewIntoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewIntoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with the application context rather than the one passed in and attaches the
        // result to this view as root, so the lookups search the inflated children.
        View view = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.customview_textview_into_linearlayout, this);
        titleTextView = (TextView) view.findViewById(R.id.title_tips);
        timeTextView = (TextView) view.findViewById(com.xh.view.R.id.time);
        minuteTextView = (TextView) view.findViewById(R.id.minute);
        line = (TextView) view.findViewById(R.id.line);
    }

    public void setLineMargin(int leftMargin){
        // The cast needs the line's direct parent to be a RelativeLayout; for example
        // setLineMargin(24) sets margins of 24, 0, 0, 0 pixels, which resets any top, right or
        // bottom margin.
        LayoutParams layoutParams = (LayoutParams) line.getLayoutParams();
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        line.setLayoutParams(layoutParams);
    }

    public void setTitleTvText(String str) {
        titleTextView.setText(str);
    }

    public void setTimeTvText(String str) {
        timeTextView.setText(str);
    }

    public void setMinuteTvText(String str) {
        minuteTextView.setText(str);
    }

    public void hideTime() {
        // GONE rather than INVISIBLE, so both views also give up their space in the row.
        timeTextView.setVisibility(View.GONE);
        minuteTextView.setVisibility(View.GONE);
    }
}
