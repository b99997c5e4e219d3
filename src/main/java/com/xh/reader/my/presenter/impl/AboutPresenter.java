/*
 * Sets up the about page's WebView and loads a document URL into it once a network request has
 * succeeded. onNet picks the pad or the phone request from the login type, and either success path
 * calls loadUrl. loadUrl reads GET_DOCUMENT_URL from AppConfig, shows the loading dialog and hands
 * the versioned URL to the view. The WebChromeClient set in initWebView closes that dialog when
 * progress reaches 100, so initWebView has to run before loadUrl for the dialog to be dismissed.
 */
package com.xh.reader.my.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.my.model.IAboutModel;
import com.xh.reader.my.model.impl.AboutModel;
import com.xh.reader.my.presenter.IAboutPresenter;
import com.xh.reader.my.ui.IAboutView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.Locale;

/**
 * 描述：关于相关页面的Presenter
 */

public class AboutPresenter extends XhBasePresenter<IAboutView> implements IAboutPresenter {

    private IAboutModel mModel = new AboutModel();

    /**
     * 用于初始化WebView的相关设置
     * @param webView WebView对象
     */
    @Override
    public void initWebView(WebView webView) {
        // Returning true from shouldOverrideKeyEvent tells the WebView that the host handles key
        // events, so the page itself does not get them.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                return true;
            }
        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置默认为utf-8

        webView.setOnClickListener(null);
        webView.getSettings().setJavaScriptEnabled(true);//启用支持javascript
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setOnClickListener(null);
        webView.setOnLongClickListener(v -> true);//屏蔽WebView长按时弹出的菜单
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Dismisses the dialog that loadUrl showed once the page is fully loaded; nothing
                // happens when no view is attached.
                if (newProgress >= 100 && mView != null) {
                    mView.dismissNetDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    public void onNet(Context context) {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadByPad();
        } else {
            loadByPhone(context);
        }
    }

    /**
     * 平板的方式加载数据
     */
    private void loadByPad() {
        mModel.getAboutReaderUrl(new YDHttpCallBack<String>() {
            @Override
            public void netFailure(long errorCode, String errorMsg, Object o, String failureUrl) {
                // A null failure object reaches the view as an empty string instead of null.
                if (mView != null) {
                    mView.requestFailed(String.valueOf(errorCode), errorMsg, o == null ? "" : o.toString(), failureUrl);
                }
            }

            @Override
            public void netSuccess(String resultData) {
                // The returned string is not used; success only triggers loadUrl, which takes the
                // URL from AppConfig.
                loadUrl();
            }
        });
    }

    /**
     * 手机的方式加载数据
     */
    private void loadByPhone(Context context) {
        mModel.getAboutDocumentUrl(context, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                loadUrl();
            }

            @Override
            public void netFailure(String msg) {
                // A phone failure shows only a toast; the view is not told, and no dialog is open
                // yet because loadUrl has not run.
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    /**
     * 加载网页
     */
    @Override
    public void loadUrl() {
        String url = AppConfig.get("GET_DOCUMENT_URL", "");
        // With an empty stored URL or no attached view, nothing is shown or loaded. Example: with
        // stored URL U and version name V the string becomes U?version=V; the last %s is filled
        // with an empty string and adds nothing.
        if (!TextUtils.isEmpty(url) && mView != null) {
            mView.showNetDialog();
            String tt = String.format(Locale.getDefault(), "%s?version=%s%s", url, XHApplication.sVersionName, "");
            mView.loadUrl(tt);
        }
    }

}
