/*
 * Sets a bold default typeface at construction, after the superclass has read the XML attributes,
 * so it replaces any typeface they chose.
 */
package com.xh.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 标题字体的TextView：文字加粗显示
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
