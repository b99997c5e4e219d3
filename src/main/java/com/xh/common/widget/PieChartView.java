/*
 * Draws a donut chart of PieData slices and lets the user select one, either by tapping or through
 * selectTag. updateData turns each item's percent into a sweep angle and records its start-to-end
 * angle range in rangMap. onDraw lays the arcs clockwise from the three o'clock position, and the
 * tap handler maps a touch point back into that same angle space to find the slice. Each selection
 * change starts one shared animator that drives offset from zero to ANIM_OFFSET. That grows the
 * selected slice outward while the previously selected one shrinks back, and the centre shows the
 * selected item's percent and type text.
 */
package com.xh.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.xh.xhcore.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PieChartView extends View {
    private List<PieData> mPieData = new ArrayList<>();
    private RectF bounds = new RectF();
    private RectF selectedBounds = new RectF();
    private RectF mSelectedBounds = new RectF();
    private Rect mPercentTextBounds = new Rect();
    private Rect mCategoryTextBounds = new Rect();

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Keys are inclusive angle ranges in degrees built by updateData, so neighbouring ranges share
     * their edge value.
     */
    private Map<Range<Double>, PieData> rangMap = new HashMap<>();

    private final int RADIUS = DensityUtil.dp2px(150);

    private final int INNER_RADIUS = DensityUtil.dp2px(100);

    /**
     * Radius of the white centre circle; the band between it and INNER_RADIUS is painted as a grey
     * ring.
     */
    private final int INNER_INNER_RADIUS = INNER_RADIUS - DensityUtil.dp2px(20);

    /**
     * Pixels by which the selected slice's arc bounds grow on every side once the animation ends.
     */
    private final int ANIM_OFFSET = DensityUtil.dp2px(15);

    /**
     * Slice that was selected before the latest change; onDraw shrinks it from ANIM_OFFSET back to
     * zero as offset rises, and updateData clears it.
     */
    private PieData preSelected = null;

    /**
     * Current growth in pixels, written frame by frame by the animator through setOffset under the
     * property name "offset".
     */
    private float offset;
    private ObjectAnimator mAnimator;
    private OnChangeCallBack onChangeCallBack;
    private GestureDetectorCompat mGestureDetector;

    private Paint mPercentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCategoryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mPercentText = "35%";
    private String mCategoryText = "科普类";

    public void setOnChangeCallBack(OnChangeCallBack onChangeCallBack) {
        this.onChangeCallBack = onChangeCallBack;
    }

    /**
     * Closed interval test: both ends count as inside, and the constructor rejects a lower end
     * above the upper end, as a negative sweep angle would give.
     */
    class Range<T extends Comparable<? super T>> {
        private final T mLower;
        private final T mUpper;

        Range(T lower, T upper) {
            mLower = lower;
            mUpper = upper;

            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }
        }

        public boolean contains(T value) {
            return value.compareTo(mLower) >= 0 && value.compareTo(mUpper) <= 0;
        }
    }

    /**
     * Combined height of the percent and category strings measured once in the constructor; onDraw
     * stacks the two centre lines with it, whatever text is actually drawn.
     */
    private final int mTextHeight;

    public PieChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector receive the rest of the gesture,
                // without which onSingleTapUp would not fire.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float x = e.getX();
                float y = e.getY();
                double width = x - getWidth() / 2f;
                // The centre's y is taken as half the width, which matches the drawing because
                // onMeasure forces the height to equal the width.
                double height = y - getWidth() / 2f;
                // Flips the sign so positive means above the centre, the usual math orientation.
                height = height <= 0 ? Math.abs(height) : -1 * height;
                // Hit test uses RADIUS alone, ignoring the 5px slice shift and the animated
                // growth; taps in the centre hole also pass.
                if (Math.hypot(width, height) < RADIUS) {
                    // map the tap position onto the angles used when drawing the arcs
                    double angle = Math.atan2(width, height) * 180 / Math.PI;
                    // atan2(dx, up) gives degrees clockwise from straight up, in -180 to 180; each
                    // branch adds 270 modulo 360 to reach drawArc's angle. Example: tap straight
                    // below, dx 0 and up negative, atan2 gives 180, the second branch yields 90,
                    // the six o'clock angle.
                    if (angle > 0 && angle <= 90) {
                        angle = angle + 270;
                    } else if (angle > 90) {
                        angle = angle - 90;
                    } else {
                        angle = angle + 180 + 90;
                    }


                    PieData target = null;
                    // HashMap order is unspecified, and every item is rewritten; an angle on a
                    // shared edge matches both neighbouring ranges.
                    for (Range range : rangMap.keySet()) {
                        PieData pieData = rangMap.get(range);
                        if (pieData == null) {
                            return true;
                        }
                        // Remembers the slice selected before its flag is overwritten, so onDraw
                        // can animate it back in.
                        if (pieData.isSelected()) {
                            preSelected = pieData;
                        }
                        pieData.setSelected(range.contains(angle));

                        if (range.contains(angle)) {
                            target = pieData;
                            if (onChangeCallBack != null) {
                                onChangeCallBack.onChange(pieData);
                            }
                        }
                    }

                    // A tap inside the circle that matched no range keeps the earlier selection
                    // instead of leaving none.
                    if (target == null && preSelected != null) {
                        preSelected.setSelected(true);
                    }

                    // start() on the shared animator restarts offset from zero, so the new and old
                    // slices animate together.
                    getAnim().start();
                }
                return super.onSingleTapUp(e);
            }

        });

        mPercentPaint.setColor(Color.parseColor("#FF333333"));
        mPercentPaint.setTextAlign(Paint.Align.CENTER);
        mPercentPaint.setTextSize(DensityUtil.dp2px(44));
        mPercentPaint.setTypeface(Typeface.DEFAULT_BOLD);

        mCategoryPaint.setColor(Color.parseColor("#FF333333"));
        mCategoryPaint.setTextAlign(Paint.Align.CENTER);
        mCategoryPaint.setTextSize(DensityUtil.dp2px(22));

        mPercentPaint.getTextBounds(mPercentText, 0, mPercentText.length(), mPercentTextBounds);
        mCategoryPaint.getTextBounds(mCategoryText, 0, mCategoryText.length(), mCategoryTextBounds);

        mTextHeight = mPercentTextBounds.bottom - mPercentTextBounds.top + mCategoryTextBounds.bottom - mCategoryTextBounds.top;
    }

    /**
     * Selects each item whose tag equals tag and clears the rest; call decides whether the
     * callback fires for a match. Unlike a tap, no match leaves nothing selected.
     */
    public void selectTag(int tag, boolean call) {
        for (Range range : rangMap.keySet()) {
            PieData pieData = rangMap.get(range);
            if (pieData == null) {
                return;
            }
            if (pieData.isSelected()) {
                preSelected = pieData;
            }
            pieData.setSelected(tag == pieData.tag);

            if (call && tag == pieData.tag && onChangeCallBack != null) {
                onChangeCallBack.onChange(pieData);
            }
        }

        getAnim().start();
    }

    /**
     * One animator is created lazily and reused by every selection path.
     */
    private ObjectAnimator getAnim() {
        if (mAnimator == null) {
            mAnimator = ObjectAnimator.ofFloat(this, "offset", 0, ANIM_OFFSET);
            mAnimator.setDuration(300);
        }
        return mAnimator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces an exact height equal to the measured width, keeping the view square for the
        // centre maths.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bounds sit around the origin because onDraw translates the canvas to the view centre
        // first.
        bounds.left = -RADIUS;
        bounds.top = -RADIUS;
        bounds.right = RADIUS;
        bounds.bottom = RADIUS;
        // Animates on first layout so a slice that arrives already selected grows out.
        getAnim().start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() / 2f, getWidth() / 2f);

        double angle = 0;
        for (PieData pieData : mPieData) {
            mPaint.setColor(pieData.getColor());
            canvas.save();
            // Shifts each slice 5px along its bisector to leave gaps; a lone slice stays centred.
            // Example: a first slice of 90 degrees moves along 45 degrees, about 3.5px right and
            // 3.5px down.
            if (mPieData.size() > 1) {
                canvas.translate(5f * (float) Math.cos(Math.toRadians((angle + pieData.getAngle() / 2d))),
                        5f * (float) Math.sin(Math.toRadians(angle + pieData.getAngle() / 2d)));
            }

            // The selected slice grows by offset while preSelected uses ANIM_OFFSET minus offset,
            // so one expands exactly as the other collapses.
            if (pieData.isSelected()) {
                selectedBounds.left = bounds.left - offset;
                selectedBounds.top = bounds.top - offset;
                selectedBounds.right = bounds.right + offset;
                selectedBounds.bottom = bounds.bottom + offset;
                canvas.drawArc(selectedBounds, (float) angle, (float) pieData.getAngle(), true, mPaint);
            } else if (pieData.equals(preSelected)) {
                mSelectedBounds.left = bounds.left - (ANIM_OFFSET - offset);
                mSelectedBounds.top = bounds.top - (ANIM_OFFSET - offset);
                mSelectedBounds.right = bounds.right + (ANIM_OFFSET - offset);
                mSelectedBounds.bottom = bounds.bottom + (ANIM_OFFSET - offset);
                canvas.drawArc(mSelectedBounds, (float) angle, (float) pieData.getAngle(), true, mPaint);
            } else {
                canvas.drawArc(bounds, (float) angle, (float) pieData.getAngle(), true, mPaint);
            }
            canvas.restore();
            angle += pieData.getAngle();
        }

        // Drawn after the arcs so the circles cover the slice centres and form the donut.
        mPaint.setColor(Color.parseColor("#EDF0F5"));
        canvas.drawCircle(0, 0, INNER_RADIUS, mPaint);

        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(0, 0, INNER_INNER_RADIUS, mPaint);

        // Only the first selected item's text is drawn, even if several are flagged.
        for (PieData data : mPieData) {
            if (data.selected) {
                // Percent line sits above the centre and category line below, offset from
                // mTextHeight with integer division.
                canvas.drawText(data.getShowPercent(), 0, -mTextHeight / 2 + (mPercentTextBounds.bottom - mPercentTextBounds.top) / 2 + 6, mPercentPaint);
                canvas.drawText(data.type, 0, mTextHeight - (mCategoryTextBounds.bottom - mCategoryTextBounds.top) / 2 - 6, mCategoryPaint);
                break;
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector, whose onDown returns true, so the view keeps the
        // gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    public float getOffset() {
        return offset;
    }

    /**
     * postInvalidate redraws after each animator frame.
     */
    public void setOffset(float offset) {
        this.offset = offset;
        postInvalidate();
    }

    /**
     * Percent is read as a fraction: 0.25 gives 90 degrees.
     */
    private double getAngle(PieData pieData) {
        return 360 * pieData.getPercent();
    }

    /**
     * Copies the items into mPieData and assigns angles and ranges in list order. Example:
     * percents 0.25 and 0.75 give ranges [0,90] and [90,360]. Percents are not normalised, so a
     * sum above one runs past 360.
     */
    public void updateData(List<PieData> datas) {
        preSelected = null;
        rangMap.clear();
        if (mPieData != null) {
            mPieData.clear();
            mPieData.addAll(datas);
        }

        for (PieData data : datas) {
            data.setAngle(getAngle(data));
        }
        double startAngle = 0;
        for (PieData data : datas) {
            rangMap.put(new Range<>(startAngle, startAngle + data.getAngle()), data);
            startAngle += data.getAngle();
        }
        postInvalidate();
    }

    /**
     * One slice: tag identifies it for selectTag, angle is filled in by updateData, and
     * showPercent is the text drawn in the centre.
     */
    public static class PieData {
        private int tag;
        private float percent;
        private double angle;
        private int color;
        private boolean selected;
        private String type;
        private String showPercent;
        private Runnable obj;

        public PieData(int tag, float percent, Runnable obj, String color, boolean selected, String type, String showPercent) {
            this.tag = tag;
            this.percent = percent;
            this.obj = obj;
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            this.color = Color.parseColor(color);
            this.selected = selected;
            this.type = type;
            this.showPercent = showPercent;
        }

        public float getPercent() {
            return percent;
        }

        public String getShowPercent() {
            return showPercent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Runnable obj) {
            this.obj = obj;
        }

        public double getAngle() {
            return angle;
        }

        public void setAngle(double angle) {
            this.angle = angle;
        }

        public int getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = Color.parseColor(color);
        }

        public boolean isSelected() {
            return selected;
        }

        public int getTag() {
            return tag;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Receives the item chosen by a tap, or by selectTag when its call flag is true.
     */
    public interface OnChangeCallBack {
        void onChange(PieData pieData);
    }
}
