/*
 * Presenter contract with three operations: loading a URL, a network step given a Context, and
 * setting up a supplied WebView.
 */
package com.xh.reader.my.presenter;

import android.content.Context;
import android.webkit.WebView;

import com.xh.xhcore.common.base.IBasePresenter;

public interface IAboutPresenter extends IBasePresenter{
    void loadUrl();
    void onNet(Context context);
    void initWebView(WebView webView);
}
