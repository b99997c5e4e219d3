/*
 * Draws a fixed caption with a white highlight band that sweeps across it from left to right, as a
 * loading indicator. The constructor measures the caption at text size 50. An ObjectAnimator
 * drives the offset property through setOffset, which redraws the view on each change. start shows
 * the view and runs the animation; stop cancels it and hides the view.
 */
package com.xh.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {

    private final String text;
    private final int mWidth;
    private final int mHeight;
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        text = "悦读即成长";
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(50);
        mPaint.setColor(Color.GRAY);
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        mWidth = rect.width();
        mHeight = rect.height();
        initAnim();
    }

    private void initAnim() {
        // Animates the "offset" property by name, which reaches setOffset by reflection, from 0 to
        // the text width. A repeat count of -1 is ObjectAnimator.INFINITE, so each 600 ms sweep
        // restarts until stop.
        mAnimator = ObjectAnimator.ofInt(this, "offset", 0, mWidth);
        mAnimator.setRepeatCount(-1);
        mAnimator.setDuration(600);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly the size given for the width.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The origin moves to the centre of the view. With centre alignment, x 0 centres the
        // caption, and the baseline at -mHeight/2 places it just above the middle.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // The gradient covers a band mWidth/6 wide that starts at the caption's left edge plus
        // offset. CLAMP keeps everything outside the band grey, so only the band shows white. For
        // example, a text width of 250 gives a 41-pixel band whose left edge moves from -125 to
        // 125.
        mPaint.setShader(new LinearGradient(-mWidth / 2 + offset, -mHeight / 2, -mWidth / 2 + mWidth / 6 + offset, -mHeight / 2, new int[]{Color.GRAY, Color.WHITE, Color.GRAY}, null, Shader.TileMode.CLAMP));

        canvas.drawText(text, 0, -mHeight/2, mPaint);
    }

    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // postInvalidate can be called from any thread, and the redraw rebuilds the shader with
        // the new offset.
        postInvalidate();
    }

    private ObjectAnimator mAnimator;

    public void start() {
        setVisibility(View.VISIBLE);
        mAnimator.start();
    }

    public void stop() {
        mAnimator.cancel();
        setVisibility(View.GONE);
    }
}
