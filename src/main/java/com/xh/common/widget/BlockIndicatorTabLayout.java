/*
 * Builds one tab per page title of a ViewPager's adapter inside a horizontal strip, and draws a
 * pill-shaped block behind the selected tab. The page listener records the current position and
 * scroll fraction. dispatchDraw uses those two values to slide the block between adjacent tabs,
 * and the listener also recolours the titles on selection. setVP must be called before the tabs
 * exist; tabTitles and redPots are kept index-aligned with the strip's children.
 */
package com.xh.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的标签栏：选中的标签下面画一个圆角色块，翻页时色块跟着滑动；每个标签右上角可显示红点。
 */
public class BlockIndicatorTabLayout extends HorizontalScrollView {

    /**
     * The strip is the only child of this scroll view, and its children are the tabs in page
     * order.
     */
    private final LinearLayout tabStrip;
    private final List<TextView> tabTitles = new ArrayList<>();
    private final List<View> redPots = new ArrayList<>();
    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF blockRect = new RectF();
    /**
     * Holds pixels per dp, read once in the constructor for dp().
     */
    private final float density;

    private ViewPager viewPager;
    /**
     * The page at the left of the current scroll, and the fraction (0 to 1) of the way to the next
     * page; dispatchDraw reads both.
     */
    private int scrollPosition;
    private float scrollOffset;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The scroll centres on the whole current tab only, so it jumps when the position
            // changes, while the block moves smoothly through invalidate().
            scrollPosition = position;
            scrollOffset = positionOffset;
            scrollToTab(position);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabColors(position);
        }
    };

    public BlockIndicatorTabLayout(Context context) {
        this(context, null);
    }

    public BlockIndicatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to the view's width, so equal-weight tabs share the
        // full width when not scrollable.
        setFillViewport(true);
        blockPaint.setColor(ContextCompat.getColor(context, R.color.color_4780db));
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        // The strip spans the full height; the block's height is measured from this view's height.
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setVP(ViewPager vp) {
        setVP(vp, false);
    }

    /**
     * 按 ViewPager 当前 adapter 的页标题建立标签，之后改标题要重新调用。
     *
     * @param isScrollable true 时标签按文字宽度排开、标签栏可左右滑动；false 时各标签平分宽度
     */
    public void setVP(ViewPager vp, boolean isScrollable) {
        // The listener is detached from any earlier pager so that pager no longer moves this
        // indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = vp;
        // All three structures are cleared together to keep them index-aligned before the tabs are
        // rebuilt.
        tabStrip.removeAllViews();
        tabTitles.clear();
        redPots.clear();
        PagerAdapter adapter = vp.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null title leaves the tab's text empty.
                addTab(i, adapter.getPageTitle(i), isScrollable);
            }
        }
        vp.addOnPageChangeListener(pageChangeListener);
        // Starts from the pager's current page with no offset, so the block sits fully on that tab
        // before any scroll.
        scrollPosition = vp.getCurrentItem();
        scrollOffset = 0;
        updateTabColors(scrollPosition);
        invalidate();
    }

    private void addTab(final int position, CharSequence title, boolean isScrollable) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(15);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setSingleLine(true);
        // The 16 dp side padding is what sets the tab width when isScrollable gives WRAP_CONTENT.
        titleTv.setPadding(dp(16), 0, dp(16), 0);
        tab.addView(titleTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View redPot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(context, R.color.color_FFFF483F));
        redPot.setBackground(dot);
        redPot.setVisibility(GONE);
        // A 6 dp oval anchored top-right, inset 8 dp from the top and 10 dp from the right; it
        // starts GONE, so it takes no space.
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(6), dp(6), Gravity.TOP | Gravity.RIGHT);
        dotParams.topMargin = dp(8);
        dotParams.rightMargin = dp(10);
        tab.addView(redPot, dotParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // The click captures its position, so it stays valid only until setVP rebuilds
                    // the tabs.
                    viewPager.setCurrentItem(position);
                }
            }
        });
        // With width 0 and weight 1, non-scrollable tabs split the strip equally regardless of
        // text length.
        LinearLayout.LayoutParams params = isScrollable
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        tabStrip.addView(tab, params);
        tabTitles.add(titleTv);
        redPots.add(redPot);
    }

    /**
     * 显示或隐藏第 index 个标签的红点；没有这个标签时不做任何事
     */
    public void setRedPot(int index, boolean show) {
        if (index >= 0 && index < redPots.size()) {
            redPots.get(index).setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void updateTabColors(int selected) {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.color_ffffff);
        int normalColor = ContextCompat.getColor(getContext(), R.color.color_666666);
        // The loop covers every title, so exactly one tab gets the selected colour, or none if
        // selected is out of range.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabTitles.get(i).setTextColor(i == selected ? selectedColor : normalColor);
        }
    }

    private void scrollToTab(int position) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // This centres the tab in the view. For example, a tab at left 300 with width 100 in a
            // 400-wide view scrolls to 300 - 150 = 150; HorizontalScrollView clamps values outside
            // the scrollable range.
            scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The block is drawn before super.dispatchDraw, so the tab titles paint on top of it.
        View tab = tabStrip.getChildAt(scrollPosition);
        if (tab != null) {
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = tabStrip.getChildAt(scrollPosition + 1);
            // 翻页途中色块从当前标签平移到下一个标签
            if (next != null && scrollOffset > 0) {
                // The block interpolates linearly toward the next tab. For example, with left 0,
                // next left 200 and offset 0.25, left becomes 50.
                left += (next.getLeft() - left) * scrollOffset;
                right += (next.getRight() - right) * scrollOffset;
            }
            float inset = dp(6);
            // Adding the strip's left converts tab coordinates to this view's. A 6 dp inset top
            // and bottom, with a radius of half the block's height, gives the pill shape.
            blockRect.set(tabStrip.getLeft() + left, inset, tabStrip.getLeft() + right, getHeight() - inset);
            float radius = blockRect.height() / 2;
            canvas.drawRoundRect(blockRect, radius, radius, blockPaint);
        }
        super.dispatchDraw(canvas);
    }

    private int dp(float value) {
        // Adding 0.5 before truncation rounds to the nearest pixel; at density 2.75, 6 dp gives
        // 16.5 + 0.5, so 17.
        return (int) (value * density + 0.5f);
    }
}
