/*
 * Switches a text view between three ellipsized lines and full height on each tap, and reports the
 * new state to an optional listener. setAllText sets the text and the state together without
 * calling the listener.
 */
package com.xh.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可展开的文字：收起时最多显示 COLLAPSED_LINES 行，末尾省略；点击在展开和收起之间切换
 */
public class ExpandText extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    private boolean expand;
    private OnExpandListener expandListener;

    public ExpandText(Context context) {
        this(context, null);
    }

    public ExpandText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        // This is the view's own click listener; a later setOnClickListener call replaces it and
        // stops the toggling.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExpand(!expand);
                if (expandListener != null) {
                    expandListener.onExpand(expand);
                }
            }
        });
    }

    /**
     * 每次展开或收起后回调，列表里可以把状态存在数据上，复用时再传回 setAllText
     */
    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setAllText(String text, boolean expand) {
        setText(text);
        showExpand(expand);
    }

    private void showExpand(boolean expand) {
        this.expand = expand;
        // Integer.MAX_VALUE lifts the limit. The END ellipsize set in the constructor only shows
        // while the three-line limit cuts text off.
        setMaxLines(expand ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public interface OnExpandListener {
        void onExpand(boolean expand);
    }
}
