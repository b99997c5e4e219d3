/*
 * Draws a divider of a resource-defined height and color under each list item except the last.
 * getItemOffsets reserves that height below each qualifying item, and onDraw paints a rectangle
 * into exactly that gap, so both must apply the same position test.
 */
package com.xh.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的分隔线：每一项下面画一条给定高度和颜色的线，最后一项除外
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final Paint paint = new Paint();

    public SimpleDividerDecoration(Context context, @DimenRes int heightRes, @ColorRes int colorRes) {
        // The dimension is converted to whole pixels here, so the offsets and the drawing use the
        // same integer height.
        dividerHeight = context.getResources().getDimensionPixelSize(heightRes);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and position 4 does not. Views with no
        // adapter position, such as ones being removed, get no gap either.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Drawn from the child's bottom edge down into the space getItemOffsets reserved.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
