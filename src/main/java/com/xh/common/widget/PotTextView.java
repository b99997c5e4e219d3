/*
 * Text view that can paint a small red dot near its top-right corner, toggled by showPot. The
 * dot's position comes from the mLeftRightPadding and mTopBottomPadding fields, which the one- and
 * two-argument constructors set up.
 */
package com.xh.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.xh.xhcore.common.util.DensityUtil;

public class PotTextView extends AppCompatTextView {
    private final int CIRCLE_RADIUS = DensityUtil.dp2px(4);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLeftRightPadding = DensityUtil.dp2px(24);
    private int mTopBottomPadding = DensityUtil.dp2px(13);
    private boolean show = false;

    public PotTextView(Context context) {
        this(context, null);
        // The chained constructor first sets 0/8dp padding; this call replaces it with the 24dp
        // and 13dp values.
        setPadding(mLeftRightPadding, mTopBottomPadding, mLeftRightPadding, mTopBottomPadding);
    }

    public PotTextView(Context context, int padding) {
        this(context, null);
        // Both sides take the new padding, and onDraw places the dot from the new
        // mLeftRightPadding.
        setPadding(padding, mTopBottomPadding, padding, mTopBottomPadding);
        mLeftRightPadding = padding;
    }

    public PotTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, CIRCLE_RADIUS * 2, CIRCLE_RADIUS * 2, 0);

        mPaint.setColor(Color.parseColor("#FFFF483F"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (show) {
            // With 24dp side and 13dp top padding, the 4dp dot's centre lies 20dp from the right
            // edge and 9dp from the top.
            canvas.drawCircle(getWidth() - mLeftRightPadding + CIRCLE_RADIUS, mTopBottomPadding - CIRCLE_RADIUS, CIRCLE_RADIUS, mPaint);
        }
    }

    public void showPot(boolean show) {
        this.show = show;
        postInvalidate();
    }
}
