/*
 * Pull-to-refresh header for the SmartRefreshLayout library, built in code as a vertical column
 * with an animated image above a status label. The layout calls onStateChanged as the user pulls,
 * passes the threshold and starts refreshing, and the label text follows each change.
 * onStartAnimator starts the frame animation. onFinish stops it, shows a success or failure text
 * and returns 500 so the header stays up that long before closing. The Translate spinner style
 * makes the header move along with the content, and the drag, colour and init callbacks are left
 * empty.
 */
package com.xh.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.xh.view.R;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    private ImageView imageView;
    private TextView textView;

    public CustomRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called by all three constructors, so the header has the same two children however it is
     * inflated.
     */
    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        imageView = new ImageView(this.getContext());
        textView = new TextView(this.getContext());

        LinearLayout.LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Spacing is 32 dp above the image, 5 dp between image and text, and 32 dp below the text.
        imageParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_32);
        imageView.setLayoutParams(imageParams);
        // This drawable must be an AnimationDrawable, because onStartAnimator and onFinish cast it
        // to start and stop the frames.
        imageView.setImageDrawable(getResources().getDrawable(com.xh.reader.R.drawable.custom_refresh_header_animation));

        LinearLayout.LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_32);
        textParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelOffset(R.dimen.dp_18));
        textView.setTextColor(getResources().getColor(com.xh.reader.R.color.color_999999));
        textView.setLayoutParams(textParams);

        this.addView(imageView);
        this.addView(textView);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        ((AnimationDrawable)imageView.getDrawable()).start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        ((AnimationDrawable)imageView.getDrawable()).stop();
        // The finish text set here stays visible, because onStateChanged does not touch the label
        // for the states that follow a finish.
        if (success) {
            textView.setText("刷新完成");
        } else {
            textView.setText("刷新失败");
        }
        // The library treats this as the delay in milliseconds before the header closes, giving
        // the finish text 500 ms on screen.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, RefreshState newState) {
        // Only None, PullDownToRefresh, ReleaseToRefresh and Refreshing change the label; any
        // other state keeps the current text.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                textView.setText(getResources().getString(com.xh.reader.R.string.pull_to_refresh));
                break;
            case ReleaseToRefresh:
                textView.setText(getResources().getString(com.xh.reader.R.string.release_to_pull));
                break;
            case Refreshing:
                textView.setText(getResources().getString(com.xh.reader.R.string.refreshing));
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, so onHorizontalDrag stays empty.
        return false;
    }
}
