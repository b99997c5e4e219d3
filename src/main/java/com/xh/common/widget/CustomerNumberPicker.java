/*
 * NumberPicker that enlarges the text of its input field. Each of the three overridden addView
 * overloads calls super first and then passes the child to updateView. updateView sets the text
 * size of an EditText child to 20 dp converted to pixels and leaves any other child unchanged.
 */
package com.xh.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.xh.xhcore.common.util.DensityUtil;

public class CustomerNumberPicker extends NumberPicker {
    public CustomerNumberPicker(Context context) {
        super(context);
    }

    public CustomerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ViewGroup's one-argument addView forwards to the three-argument overload, so such a child
     * goes through updateView twice; setting the same size again changes nothing.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // NumberPicker adds its own children from its constructor, so these overrides already
        // apply while super(...) is still running.
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    public void updateView(View view) {
        // The px result is applied with COMPLEX_UNIT_PX, so at density 3, 20 dp gives 60 px,
        // which is used as 60 px.
        if (view instanceof EditText) {
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(20.0f));
        }
    }
}
