/*
 * Turns a horizontal scroll view into a row whose single child is wider than the row, so scrolling
 * left exposes the extra width as a menu. On release, changeScrollX snaps the row fully open or
 * fully closed and records isOpen, which onLayout and closeMenu consult. The listener hears each
 * down or move on the row and each time it opens. With canLeft false, both touch hooks decline the
 * events.
 */
package com.xh.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 左滑出菜单的列表项：子布局比本控件宽的部分（如删除按钮）就是菜单。
 * 松手时滑过菜单一半就展开，否则收回。setCanLeft(false) 时不能左滑。
 */
public class SlidingButtonView extends HorizontalScrollView {

    private IonSlidingButtonListener slidingButtonListener;
    private boolean isOpen = false;
    private boolean canLeft = true;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener slidingButtonListener) {
        this.slidingButtonListener = slidingButtonListener;
    }

    public void setCanLeft(boolean canLeft) {
        this.canLeft = canLeft;
    }

    private int menuWidth() {
        View child = getChildAt(0);
        // For example, a child 1320 px wide in a 1080 px row gives a 240 px menu. A child no wider
        // than the row gives 0, which keeps the row closed.
        return child == null ? 0 : Math.max(0, child.getWidth() - getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A closed row is scrolled back to the start whenever its bounds change, so a leftover
        // offset cannot show a half-open menu; an open row keeps its position.
        if (changed && !isOpen) {
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When left sliding is off, the row never claims the gesture, so its children and parents
        // still get the touches.
        return canLeft && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canLeft) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (slidingButtonListener != null) {
                    slidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Returning true without passing UP to the superclass skips its fling, so the row
                // stops only where changeScrollX sends it.
                changeScrollX();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 松手时按滑过的距离展开或收回菜单
     */
    private void changeScrollX() {
        int menuWidth = menuWidth();
        // The halfway point uses integer division: with a 240 px menu, releasing at scroll 120 or
        // more opens it and anything less closes it. A zero-width menu always closes.
        if (menuWidth > 0 && getScrollX() >= menuWidth / 2) {
            smoothScrollTo(menuWidth, 0);
            isOpen = true;
            if (slidingButtonListener != null) {
                slidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            // Closing after a release does not call the listener; only opening does.
            isOpen = false;
        }
    }

    public void closeMenu() {
        // Calling this on a row that is already closed changes nothing, so it can be applied to
        // every row.
        if (!isOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public interface IonSlidingButtonListener {
        /**
         * 菜单已展开，view 为展开的这一项
         */
        void onMenuIsOpen(View view);

        /**
         * 在某一项上按下或滑动
         */
        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
