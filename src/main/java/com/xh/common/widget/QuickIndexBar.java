/*
 * Draws the 27 index labels in equal vertical cells and turns touches into label changes. onDraw
 * and onTouchEvent share cellHeight and touchIndex. A touch stores the cell under the finger and
 * redraws so that label takes the highlight color, and lifting or cancelling clears it. The
 * listener fires only when the touched cell differs from the last one.
 */
package com.xh.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xh.reader.R;

/**
 * 字母索引条：竖排 A-Z 和 #，手指按下或滑到另一个字母时回调该字母
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int touchColor;
    private int touchIndex = -1;
    private OnLetterChangedListener onLetterChangedListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.color_666666);
        touchColor = ContextCompat.getColor(context, R.color.color_4780db);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    private float cellHeight() {
        // Splits the height inside the padding evenly; for example, 540 px tall with no padding
        // gives 20 px per cell.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = cellHeight();
        // Text fits 70% of the cell height or of the width, whichever is smaller, so narrow bars
        // do not clip the labels.
        paint.setTextSize(Math.min(cellHeight * 0.7f, getWidth() * 0.7f));
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchIndex ? touchColor : normalColor);
            // 文字基线放在格子中间偏下，使字母在格子内居中
            float y = getPaddingTop() + cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 20 px cells, a touch at y = 75 gives 3.75, truncated to 3, which is D. The
                // cast rounds toward zero, so a touch up to one cell above the top still yields 0
                // and reports A.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                // Out-of-range cells are ignored, and staying in the same cell neither calls back
                // nor redraws.
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.letterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for DOWN keeps the MOVE events of the same gesture coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the highlight is cleared; no callback is made on release.
                touchIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterChangedListener {
        void letterChanged(String letter);
    }
}
