/*
 * Draws a filled circle sized to the smaller side of its bounds and centered in them. Up to two
 * characters of the name sit at the circle's center in white bold text. The color and text are
 * fixed in the constructor, while draw reads the bounds on every call, so the avatar follows size
 * changes. Alpha and color filter apply to both paints.
 */
package com.zalnerex.provider.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * 文字头像：按用户id取底色的圆，中间为姓名的最后两个字
 */
public class TextAvatarDrawable extends Drawable {

    /**
     * Palette indexed by the user ID modulo its length.
     */
    private static final int[] COLORS = {
            Color.parseColor("#4A90E2"), Color.parseColor("#50B86C"), Color.parseColor("#F5A623"),
            Color.parseColor("#D0574F"), Color.parseColor("#8E6CD1"), Color.parseColor("#3BAFB0")
    };

    private final String text;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextAvatarDrawable(String name, long id) {
        String trimmed = name == null ? "" : name.trim();
        // Keeps the last two characters of the trimmed name, counted in UTF-16 units: "abcde"
        // gives "de", and "a" stays "a".
        text = trimmed.length() > 2 ? trimmed.substring(trimmed.length() - 2) : trimmed;
        // Taking the remainder before Math.abs keeps negative IDs in range. ID -7 gives -7 % 6 =
        // -1, whose absolute value 1 selects the second color; ID 8 gives 2.
        circlePaint.setColor(COLORS[(int) Math.abs(id % COLORS.length)]);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), size / 2f, circlePaint);
        if (!TextUtils.isEmpty(text)) {
            // Two characters use 36% of the circle's size and one character uses 50%, so a 100px
            // circle gets 36px or 50px text.
            textPaint.setTextSize(size * (text.length() > 1 ? 0.36f : 0.5f));
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyphs are vertically centered on the circle's center.
            float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the circle is left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
