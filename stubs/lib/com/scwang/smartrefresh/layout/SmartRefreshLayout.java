// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * A layout around one content view. Pulling the content down when it is at its top reveals the
 * header and, past the header's height, refreshes; pulling up at its end (or, with auto load more,
 * reaching its end) loads more when that is enabled. finishRefresh / finishLoadMore close it again.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private static DefaultRefreshInitializer sInitializer;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private boolean mHeaderInitialized;
    private final int mTouchSlop;
    private final int mDefaultTriggerHeight = DensityUtil.dp2px(60);
    private float mDownY;
    private boolean mDragging;
    private boolean mPullingDown;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContentView();
            if (mEnableAutoLoadMore && mEnableLoadMore && mState == RefreshState.None && content != null
                    && !canScroll(content, 1) && canScroll(content, -1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(context, this);
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(context, this);
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (sInitializer != null) {
            sInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sInitializer = initializer;
    }

    public RefreshState getState() {
        return mState;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    @Override
    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }

    @Override
    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
    }

    /** Opens the header and refreshes, once the layout has been laid out. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return;
        }
        setState(RefreshState.RefreshFinish);
        int delay = mHeader == null ? 0 : mHeader.onFinish(this, true);
        closeAfter(delay);
    }

    @Override
    public void finishLoadMore() {
        if (mState != RefreshState.Loading) {
            return;
        }
        int delay = mFooter == null ? 0 : mFooter.onFinish(this, true);
        closeAfter(delay);
    }

    private void closeAfter(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setState(RefreshState.None);
                    }
                });
            }
        }, Math.max(delay, 0));
    }

    private void startRefresh() {
        int height = headerHeight();
        setState(RefreshState.Refreshing);
        animateSpinner(height, null);
        if (mHeader != null) {
            mHeader.onReleased(this, height, maxDragHeight(height));
            mHeader.onStartAnimator(this, height, maxDragHeight(height));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int height = footerHeight();
        setState(RefreshState.Loading);
        animateSpinner(-height, null);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, height, maxDragHeight(height));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    private int headerHeight() {
        return mHeader != null && mHeader.getView().getMeasuredHeight() > 0
                ? mHeader.getView().getMeasuredHeight() : mDefaultTriggerHeight;
    }

    private int footerHeight() {
        return mFooter != null && mFooter.getView().getMeasuredHeight() > 0
                ? mFooter.getView().getMeasuredHeight() : mDefaultTriggerHeight;
    }

    private static int maxDragHeight(int height) {
        return height * 5 / 2;
    }

    /** The content: the one child that is neither the header nor the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Whether the view, or a shown view inside it, can still scroll in the direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (mHeader != null && spinner >= 0) {
            int height = headerHeight();
            mHeader.onMoving(mDragging, spinner / (float) height, spinner, height, maxDragHeight(height));
        }
    }

    private void animateSpinner(int target, Animator.AnimatorListener listener) {
        if (mAnimator != null) {
            // A replaced animation must not run its end action (e.g. resetting the state).
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            mAnimator.addListener(listener);
        }
        mAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(ev.getY());
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (mDragging) {
                    drag((ev.getY() - mDownY) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the finger has moved past the slop towards an edge the content has reached. */
    private void startDragIfPulled(float y) {
        View content = getContentView();
        if (mDragging || mState != RefreshState.None || content == null) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && !canScroll(content, -1)) {
            mPullingDown = true;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(content, 1)) {
            mPullingDown = false;
        } else {
            return;
        }
        mDragging = true;
        mDownY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    private void drag(float offset) {
        if (mPullingDown) {
            int height = headerHeight();
            int spinner = (int) Math.min(Math.max(offset, 0), maxDragHeight(height));
            setState(spinner >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(spinner);
        } else {
            int height = footerHeight();
            int spinner = (int) Math.max(Math.min(offset, 0), -maxDragHeight(height));
            setState(-spinner >= height ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(spinner);
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == getContentView()) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (mHeader != null && !mHeaderInitialized && mHeader.getView().getMeasuredHeight() > 0) {
            mHeaderInitialized = true;
            mHeader.onInitialized(this, headerHeight(), maxDragHeight(headerHeight()));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContentView();
        int contentBottom = top;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            contentBottom = top + content.getMeasuredHeight();
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
