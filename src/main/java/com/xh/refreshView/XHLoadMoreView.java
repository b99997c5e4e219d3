/*
 * A footer built in code with no layout file: a spinner and a grey text line, centered in a
 * horizontal row. SmartRefreshLayout drives it. onStartAnimator shows the spinner and a loading
 * line, and onFinish hides the spinner and shows whether the load succeeded.
 */
package com.xh.refreshView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's load-more footer: a spinner and a status line while the next page loads, then the
 * result.
 */
public class XHLoadMoreView extends LinearLayout implements RefreshFooter {

    private final ProgressBar progressBar;
    private final TextView textView;

    public XHLoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 16dp to pixels. At density 2.0 that is 32px, and the int cast truncates, so 1.5
        // gives 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Stays hidden until a load starts, so the idle footer shows only its text.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setText("上拉加载更多");
        addView(progressBar);
        addView(textView);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在加载...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(GONE);
        textView.setText(success ? "加载完成" : "加载失败");
        // The value SmartRefreshLayout waits, in milliseconds, before closing the footer, so the
        // result text stays on screen for a moment.
        return 300;
    }
}
