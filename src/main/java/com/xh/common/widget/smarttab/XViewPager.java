/*
 * A ViewPager whose touch paging can be switched off with setEnableScroll; only touch handling is
 * overridden, so the pager still changes page when code selects one.
 */
package com.xh.common.widget.smarttab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动换页的ViewPager
 */
public class XViewPager extends ViewPager {

    /**
     * 是否可以进行滑动
     */
    private boolean isEnableScroll = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置其是否能滑动换页
     *
     * @param enableScroll false 不能换页， true 可以滑动换页
     */
    public void setEnableScroll(boolean enableScroll) {
        isEnableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, this returns false without asking ViewPager, so the pager never takes a
        // swipe from its children; onTouchEvent does the same for touches that reach it.
        return isEnableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnableScroll && super.onTouchEvent(ev);
    }

}
