/*
 * Builds a screen's root view: a header bar with a back icon, a title, optional left and right
 * texts and two optional right icons, with the screen's own layout inflated beneath it. The
 * constructor inflates and finds every view once, installs a back handler that finishes the
 * activity, and applies the blue scheme if asked. After that, the setters only change views
 * already found. Setters that take text or an icon also make that view visible, and listener
 * setters attach to the same views, so their call order does not matter.
 */
package com.xh.common.widget;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.reader.R;

/**
 * 界面顶部的标题栏：左侧返回、居中标题、右侧文字和两个图标，下面是界面自己的布局。
 * BaseActivity 把 getContentView() 设为整个界面。setter 都返回自身，可以连着写。
 */
public class HeadWidget {

    private final View contentView;
    private final View headBar;
    private final ImageView headLeftIv;
    private final TextView headLeftTextTv;
    private final TextView headTitleTv;
    private final TextView headRightTv;
    private final ImageView headRightBeforeIv;
    private final ImageView headRightAfterIv;
    private final View viewLine;

    /**
     * @param layoutResId 界面自己的布局，放在标题栏下面
     * @param isColorBlue true 时标题栏为蓝底白字
     */
    public HeadWidget(final Activity activity, @LayoutRes int layoutResId, boolean isColorBlue) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the root's layout_ attributes in widget_head are not
        // applied; whatever later holds contentView decides its size.
        contentView = inflater.inflate(R.layout.widget_head, null);
        headBar = contentView.findViewById(R.id.widget_head_bar);
        headLeftIv = contentView.findViewById(R.id.widget_head_left_iv);
        headLeftTextTv = contentView.findViewById(R.id.widget_head_left_tv);
        headTitleTv = contentView.findViewById(R.id.widget_head_title_tv);
        headRightTv = contentView.findViewById(R.id.widget_head_right_tv);
        headRightBeforeIv = contentView.findViewById(R.id.widget_head_right_before_iv);
        headRightAfterIv = contentView.findViewById(R.id.widget_head_right_after_iv);
        viewLine = contentView.findViewById(R.id.widget_head_line);
        // The screen layout is attached into the content container rather than returned, so its
        // views are reached through contentView.
        inflater.inflate(layoutResId, (ViewGroup) contentView.findViewById(R.id.widget_head_content), true);

        // setLeftImg later only swaps this image; the finish handler stays.
        headLeftIv.setImageResource(R.mipmap.ic_return_back_normal);
        // 默认返回键关闭当前界面
        headLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Blue mode recolors the bar and the three text views and hides the divider line; the
        // icons keep their images. Otherwise the layout's own colors stay.
        if (isColorBlue) {
            int white = ContextCompat.getColor(activity, R.color.color_ffffff);
            headBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_4780db));
            headTitleTv.setTextColor(white);
            headLeftTextTv.setTextColor(white);
            headRightTv.setTextColor(white);
            viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the whole tree, header plus screen layout, which is the view the activity should
     * show.
     */
    public View getContentView() {
        return contentView;
    }

    public HeadWidget setTitleText(String title) {
        headTitleTv.setText(title);
        return this;
    }

    public HeadWidget setTitleText(@StringRes int titleRes) {
        headTitleTv.setText(titleRes);
        return this;
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against the view's context.
     * Calling it after blue mode replaces the white title.
     */
    public HeadWidget setTitleTextColor(@ColorRes int colorRes) {
        headTitleTv.setTextColor(ContextCompat.getColor(headTitleTv.getContext(), colorRes));
        return this;
    }

    /**
     * Also a resource id; calling it after blue mode replaces the blue background.
     */
    public HeadWidget setHeadBackGroundColor(@ColorRes int colorRes) {
        headBar.setBackgroundColor(ContextCompat.getColor(headBar.getContext(), colorRes));
        return this;
    }

    /**
     * Hides the line the same way blue mode does, for screens using other colors.
     */
    public HeadWidget hideViewLine() {
        viewLine.setVisibility(View.GONE);
        return this;
    }

    public HeadWidget setLeftImg(@DrawableRes int resId) {
        headLeftIv.setImageResource(resId);
        return this;
    }

    public HeadWidget setLeftText(String text) {
        headLeftTextTv.setText(text);
        headLeftTextTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Attaches only to the text view; the back icon keeps its finish handler.
     */
    public HeadWidget setLeftTextOnClickListener(View.OnClickListener listener) {
        headLeftTextTv.setOnClickListener(listener);
        return this;
    }

    /**
     * Exposes the view for changes that have no setter here, such as its color.
     */
    public TextView getHeadLeftTextTv() {
        return headLeftTextTv;
    }

    public HeadWidget setRightText(String text) {
        headRightTv.setText(text);
        headRightTv.setVisibility(View.VISIBLE);
        return this;
    }

    public HeadWidget setRightTextOnClickListener(View.OnClickListener listener) {
        headRightTv.setOnClickListener(listener);
        return this;
    }

    public HeadWidget setRightBeforeIcon(@DrawableRes int resId) {
        headRightBeforeIv.setImageResource(resId);
        headRightBeforeIv.setVisibility(View.VISIBLE);
        return this;
    }

    public HeadWidget setRightBeforeImgOnClickListener(View.OnClickListener listener) {
        headRightBeforeIv.setOnClickListener(listener);
        return this;
    }

    public HeadWidget setRightAfterIcon(@DrawableRes int resId) {
        headRightAfterIv.setImageResource(resId);
        headRightAfterIv.setVisibility(View.VISIBLE);
        return this;
    }

    public HeadWidget setRightAfterImgOnClickListener(View.OnClickListener listener) {
        headRightAfterIv.setOnClickListener(listener);
        return this;
    }

    /**
     * Exposes the icon for changes that have no setter here, such as hiding it again.
     */
    public ImageView getHeadRightAfterIv() {
        return headRightAfterIv;
    }
}
