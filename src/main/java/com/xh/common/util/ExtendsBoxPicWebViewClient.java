/*
 * A web view client that forwards page-finished events to an optional callback, skipping empty
 * URLs and about:blank. It reports every URL load as handled, so clicked links never navigate
 * inside the WebView.
 */
package com.xh.common.util;

import android.text.TextUtils;
import android.webkit.WebView;

import com.zalnerex.service.webview.BoxPicWebViewClient;

public class ExtendsBoxPicWebViewClient extends BoxPicWebViewClient {
	public interface WebViewClientCallBack{
		public void onPageFinished(WebView view, String url);
	}
	public static final String BLANK = "about:blank";
	private WebViewClientCallBack mWebViewClientCallBack;
	private String[] getHeightJs = {
			"document.body.scrollHeight"
	};
	
	/**
	 * Returns this so a caller can set the callback while passing the client to the WebView in one
	 * expression.
	 */
	public ExtendsBoxPicWebViewClient setWebViewClientCallBack(WebViewClientCallBack webViewClientCallBack){
		mWebViewClientCallBack=webViewClientCallBack;
		return this;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (mWebViewClientCallBack != null && !TextUtils.isEmpty(url) && !BLANK.equals(url))
			mWebViewClientCallBack.onPageFinished(view, url);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}
}
