/*
 * Lets the user drag the first child sideways to reveal the second child, which is laid out just
 * beyond the right edge. The layout's own scrollX does the moving, limited to the range 0 to the
 * second child's measured width. A horizontal move past the touch slop is intercepted and passed
 * to a GestureDetector, which scrolls by the finger delta within that range. On release or cancel,
 * the OverScroller animates to fully open or fully closed, stepped frame by frame in
 * computeScroll. A static field shared by all instances remembers the last opened layout, so an
 * animated open closes the previous one.
 */
package com.xh.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * 侧滑布局：第一个子布局为内容，第二个子布局为滑出的菜单
 */

public class SwipLayout extends FrameLayout {

    private final int CHILD_COUNT = 2;

    private GestureDetector mGestureDetector;

    private OverScroller mOverScroller;
    /**
     * Set in onLayout from the second child's width; it stays 0 until layout, or when there are
     * fewer than two children, so open and close then both scroll to 0.
     */
    private int mMaxScrollWidth;
    /**
     * X of the last ACTION_DOWN seen during interception, compared on each MOVE against the touch
     * slop.
     */
    private float downX;
    /**
     * Changed only by the open/close methods, not by dragging, so it reflects the last settled
     * state.
     */
    private boolean open = false;

    /**
     * 是否启用滑动
     */
    private boolean enable = true;

    private final int mScaledTouchSlop;
    private OnClickListener mOnClickListener;
    OnSwipOpenListener mOnSwipOpenListener;

    public SwipLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        mOverScroller = new OverScroller(getContext());
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            //按下滑动 可以根据距离移动scrollX移动 抬起
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector keep tracking, so it reports the
                // scrolls that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is negative for a rightward drag, so while closed such a drag is
                // consumed without scrolling.
                if (!open && distanceX < 0){
                    return true;
                }
                // Clamps the scroll, e.g. max 120 at scrollX 100: distanceX 40 gives v 140, so
                // scrollTo(120); distanceX -110 gives v -10, so scrollTo(0).
                int v = (int) (getScrollX() + distanceX);
                if (v >= 0 && v <= mMaxScrollWidth) {
                    scrollBy((int) distanceX, 0);
                } else if (v > mMaxScrollWidth) {
                    scrollTo(mMaxScrollWidth, 0);
                } else {
                    scrollTo(0, 0);
                }
                postInvalidate();

                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                return super.onSingleTapUp(e);
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable) {
            return super.onInterceptTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // The detector gets the down here because once the move is intercepted, onTouchEvent
            // sees only later events.
            mGestureDetector.onTouchEvent(event);
        }
        //横向滑动超过阈值时拦截事件
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(event.getX() - downX) > mScaledTouchSlop) {
                // Only horizontal distance is tested; returning true takes the rest of the gesture
                // away from the child.
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only more than two children is rejected; fewer is tolerated, and onLayout then skips
        // positioning.
        if (getChildCount() > CHILD_COUNT) {
            throw new IllegalStateException("只能有两个直接子布局");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < CHILD_COUNT) {
            return;
        }

        View child0 = getChildAt(0);
        child0.layout(0, 0, right - left, bottom - top);

        View child1 = getChildAt(1);
        mMaxScrollWidth = child1.getMeasuredWidth();
        // Placed from width to width+menu, e.g. 400 wide with a 120 menu gives 400..520, fully
        // visible at scrollX 120.
        child1.layout(right - left, 0, right - left + mMaxScrollWidth, bottom - top);

    }


    //松手判断 滑动到最大值的一半自动回到最大值，否则回到最小值
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP ||event.getAction() == MotionEvent.ACTION_CANCEL) {
            int scrollX = getScrollX();
            // Half-way rule, e.g. max 120: scrollX 60 opens and 59 closes.
            if (scrollX >= mMaxScrollWidth / 2f) {
                //自动弹回最大距离
                open();
            } else {
                //自动弹回默认状态
                close();
            }
        }

        // A down is accepted without going to the detector, which already got it during
        // interception; other events are consumed according to the detector's result.
        return event.getAction() == MotionEvent.ACTION_DOWN || mGestureDetector.onTouchEvent(event);
    }

    /**
     * 自动计算scrollX，驱使FrameLayout滚动
     */
    @Override
    public void computeScroll() {
        // While the scroller is running, apply its position and ask for another frame.
        if (mOverScroller.computeScrollOffset()) {
            scrollTo(mOverScroller.getCurrX(), mOverScroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Static, so it is shared by every instance and keeps a reference to the last one opened.
     */
    private static SwipLayout preLayout = null;

    public void open(){
        if(preLayout != null && !preLayout.equals(this) && preLayout.isOpen()){
            preLayout.close();
        }
        // Animates by the remaining distance, e.g. scrollX 40 with max 120 scrolls by 80.
        mOverScroller.startScroll(getScrollX(), getScrollY(), mMaxScrollWidth - getScrollX(), 0);
        postInvalidate();
        open = true;
        preLayout = this;
        if(mOnSwipOpenListener != null){
            mOnSwipOpenListener.onOpen(true);
        }

    }

    /**
     * Jumps straight open without animating, without closing the previous layout and without
     * notifying the listener, but still records itself as the last opened.
     */
    public void openNoAnim(){
        scrollTo(mMaxScrollWidth, 0);
        open = true;
        preLayout = this;
    }

    private boolean isOpen(){
        return open;
    }

    public void close(){
        // Scrolls by minus the current offset, so it always ends at 0.
        mOverScroller.startScroll(getScrollX(), getScrollY(), 0 - getScrollX(), 0);
        postInvalidate();
        open = false;
        if(mOnSwipOpenListener != null){
            mOnSwipOpenListener.onOpen(false);
        }
    }

    public void closeNoAnim(){
        scrollTo(0, 0);
        open = false;
    }

    public OnSwipOpenListener getOnSwipOpenListener() {
        return mOnSwipOpenListener;
    }

    public void setOnSwipOpenListener(OnSwipOpenListener onSwipOpenListener) {
        mOnSwipOpenListener = onSwipOpenListener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * A tap callback with no arguments, fired from the detector's onSingleTapUp.
     */
    public interface OnClickListener{
        public void onClick();
    }

    public interface OnSwipOpenListener{
        public void onOpen(boolean isOpen);
    }
}
