/*
 * Extends the web view's scroll hook to tell a listener the vertical direction of each scroll,
 * pass the raw values on, and report reaching the bottom or the top. Nothing is computed while no
 * listener is set.
 */
package com.xh.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 能报告滚动方向、到顶和到底的WebView
 */
public class ScrollWebView extends WebView {

    private OnScrollChangeListener onScrollChangeListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener == null) {
            return;
        }
        // A change only in x leaves t equal to oldt, so neither direction is reported.
        if (t > oldt) {
            onScrollChangeListener.scrollDown();
        } else if (t < oldt) {
            onScrollChangeListener.scrollUp();
        }
        onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        // 网页内容的高度（按当前缩放）与已滚过的高度加可见高度相差不到1像素即为到底
        float contentHeight = getContentHeight() * getScale();
        float bottom = getHeight() + getScrollY();
        if (Math.abs(contentHeight - bottom) < 1) {
            onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            onScrollChangeListener.onPageTop(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        /**
         * 手指下拉，页面回到上面的内容
         */
        void scrollUp();

        /**
         * 手指上推，页面往下看
         */
        void scrollDown();

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);
    }
}
