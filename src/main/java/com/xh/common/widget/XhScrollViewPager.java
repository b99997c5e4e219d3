/*
 * A ViewPager whose height is fixed to the height of its tallest attached child page.
 */
package com.xh.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 放在ScrollView里的ViewPager：高度取已加载页面中最高的那个
 */
public class XhScrollViewPager extends ViewPager {

    public XhScrollViewPager(Context context) {
        super(context);
    }

    public XhScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height; only pages currently attached
            // as children are counted.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With pages of 300px and 500px, the pager is measured at exactly 500px. With no children,
        // or only zero-height ones, the parent's original spec is kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
