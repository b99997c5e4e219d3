// Stand-in for FlycoTabLayout's SlidingTabLayout (not served here): a small working replacement with the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page with the adapter's page title. Tapping a tab shows
 * its page; the current page's tab is drawn in the selected colour with a line under it.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Tab colours and the 2dp indicator are fixed in this stub, and the tl_ layout attributes are
     * ignored; FlycoTabLayout reads these from the attrs.
     */
    private static final int SELECTED_COLOR = Color.rgb(0x47, 0x80, 0xDB);
    private static final int UNSELECTED_COLOR = Color.rgb(0x66, 0x66, 0x66);

    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private ViewPager mViewPager;
    private int mCurrentTab;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(SELECTED_COLOR);
    }

    /** Makes one tab per page of the pager's adapter and follows the pager's page. */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mTabs.removeAllViews();
        // A pager without an adapter gives zero tabs in this stub. FlycoTabLayout throws
        // IllegalStateException when the pager or its adapter is null.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(mPageListener);
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mCurrentTab);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
