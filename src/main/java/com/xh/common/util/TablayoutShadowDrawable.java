/*
 * Drawable that paints a tab bar background with a shadow strip. The view is painted white except
 * for its bottom band, which holds a vertical gradient from light gray to transparent.
 * addViewShadow grows the view's bottom padding by the same band height and installs this
 * drawable, so the tab content stays above the shadow.
 */
package com.xh.common.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.xh.xhcore.common.util.DensityUtil;

public class TablayoutShadowDrawable extends Drawable {

    /**
     * The band height, converted from 20 dp to pixels once per instance.
     */
    private final int PADDING = DensityUtil.dp2px(20);

    GradientDrawable bottomDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#FFF3F4F5"), 0x00000000});

    GradientDrawable bgDrawable = new GradientDrawable();


    public TablayoutShadowDrawable() {

        bgDrawable.setColor(0xFFFFFFFF);

    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        canvas.drawColor(0x00000000);
        Rect rect = getBounds();
        // Coordinates start at 0,0 and use only the bounds' width and height. For example, with a
        // height of 150 px and a band of 60 px, the white area covers 0–90 and the gradient covers
        // 90–150.
        bgDrawable.setBounds(0, 0, rect.width(), rect.height() - PADDING);
        bottomDrawable.setBounds(0, rect.height() - PADDING, rect.width(), rect.height());
        bottomDrawable.draw(canvas);
        bgDrawable.draw(canvas);

    }

    @Override
    public void setAlpha(int alpha) {


    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Zero equals PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    public void addViewShadow(View tabLayout) {
        // Extra bottom padding reserves the band so the gradient does not sit under the tab
        // content.
        tabLayout.setPadding(tabLayout.getPaddingLeft(), tabLayout.getPaddingTop(), tabLayout.getPaddingRight(), tabLayout.getPaddingBottom() + PADDING);
        tabLayout.setBackground(this);
    }
}
