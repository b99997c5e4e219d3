/*
 * The screen-side calls the feedback presenter makes: run work on the UI thread, show a toast, and
 * open the image source picker.
 */
package com.xh.feedbacklib.ui;

public interface IWebViewFeedBackView {

    /**
     * 在UI线程执行任务
     */
    void post(Runnable runnable);

    /**
     * 显示提示信息
     */
    void showToast(String msg);

    /**
     * 显示选择器
     */
    void showSelectDialog();
}
