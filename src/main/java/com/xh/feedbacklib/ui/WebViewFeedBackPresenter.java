/*
 * Drives the feedback WebView. init sets JavaScript and cache options, installs clients that keep
 * navigation inside the WebView, and loads the start URL. It also exposes a JavaScript bridge
 * through which the page can fetch user info or close the screen. After each page load it sends
 * deviceType and userType to the page's judge function. A file request from the page is stored as
 * one of two pending callbacks and shown to the view as a picker. The picked file, or null, is
 * then delivered back through setUploadValue or resetWebViewCallBack.
 */
package com.xh.feedbacklib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xh.feedbacklib.bean.FBaseInfo;
import com.xh.feedbacklib.utils.FBUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFeedBackPresenter {

    private static final String TAG = "H5FeedBack";

    /**
     * Keeps creating the photo file URI and launching the camera atomically with respect to other
     * startCamera calls.
     */
    private final Object CAMERA_LOCK = new Object();

    IWebViewFeedBackView mView;

    WebView mWebView;

    /**
     * The cast throws ClassCastException if baseInfo is not an FBaseInfo; a null is accepted and
     * handled by the null checks below.
     */
    WebViewFeedBackPresenter(IWebViewFeedBackView mView, @NonNull WebView mWebView, @NonNull Serializable baseInfo) {
        this.mView = mView;
        this.mWebView = mWebView;
        mBaseInfo = (FBaseInfo) baseInfo;
    }

    /**
     * 5.0以下使用的上传回调
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * 5.0以上使用的上传回调
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * 拍照得到的Uri
     */
    private Uri mTakePhotoResultUrl;

    /**
     * Source of the values sent to the page; may be null, in which case the default start URL is
     * used and no info is sent.
     */
    FBaseInfo mBaseInfo;

    /**
     * 反馈首页地址
     */
    private String mStartUrl;

    /**
     * Must be called once, after construction and before the page needs the bridge; the activity
     * calls it right after creating the presenter.
     */
    public void init() {

        // 设置WebView 支持H5的一些玩法, 譬如Js,插件
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        initWebViewOnclick(mWebView);

        mWebView.setWebChromeClient(new MyWebViewChromeClient());

        // Info that is missing or has an empty URL falls back to the built-in start page.
        if (mBaseInfo == null || TextUtils.isEmpty(mBaseInfo.getUrl())) {
            mStartUrl = "http://feedback.example:82/manage/feedback/mobileFeedback.html";
        } else {
            mStartUrl = mBaseInfo.getUrl();
        }
        mWebView.loadUrl(mStartUrl);

        /**
         * 首先要设置 mWebView.getSettings().setJavaScriptEnabled(true);
         * mWebView.addJavascriptInterface(调用的java本类, 暴露成功的别名)
         *         示例 : mWebView.addJavascriptInterface(new PutUserInfoToJs(), "WebViewJavaScriptBridge");
         * 在JS中使用别名调用到你java中的方法。
         *         示例: JS中调用: window.WebViewJavaScriptBridge.jsToNative();
         *         Java中需要声明并且使用@JavascriptInterface来修饰
         */
        mWebView.addJavascriptInterface(new PutUserInfoToJs(mWebView), "WebViewJavaScriptBridge");
    }

    /**
     * 配置自定义打开链接的方式
     */
    void initWebViewOnclick(WebView webView) {
        // A null WebView leaves the default client in place.
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading here and returning true keeps every link inside this WebView rather
                    // than handing it to another app.
                    view.loadUrl(url);
                    return true;//返回true,自己处理,有利于继续拦截其他操作
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.d(TAG, "onPageFinished: " + Thread.currentThread().getName());
                    // Runs after every page load, including in-page navigation, so judge may be
                    // called more than once.
                    if (mBaseInfo != null) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("deviceType", mBaseInfo.getDeviceType());
                            json.put("userType", mBaseInfo.getUserType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // 传参数到h5
                            String s = json.toString();
                            // The finally block still calls judge if a put failed, sending
                            // whichever fields were added; escaping keeps the JSON valid inside
                            // the single-quoted JS literal.
                            webView.loadUrl(String.format(Locale.getDefault(),"javascript:judge('%s')", escapeJsString(s)));
                            Log.d(TAG, "onPageFinished==>judge()===>" + s);
                        }
                    } else {
                        Log.d(TAG, "mBaseInfo is null  when call  onPageFinished()");
                    }
                }
            });
        }

    }

    /**
     * 判断页面是否与反馈首页同源
     */
    private boolean isFeedbackPage(String url) {
        if (url == null || mStartUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri start = Uri.parse(mStartUrl);
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(start.getHost())
                && page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(start.getScheme())
                && page.getPort() == start.getPort();
    }

    /**
     * 转义后放入JS单引号字符串中
     */
    private static String escapeJsString(String s) {
        // Backslashes must be doubled before quotes are escaped; otherwise the backslash added
        // before each quote would be doubled too. For example, a'b becomes a\'b, and a\b becomes
        // a\\b.
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * H5反馈文件上传回调设置
     * Android5.0以下使用mUploadMessage-Android5.0版本以上使用mUploadCallbackAboveL,分开兼容
     */
    public void setUploadValue(Uri uri) {
        try {
            // Below API 21 the single-Uri callback is the one that was stored; on later versions
            // the array callback was stored.
            if (android.os.Build.VERSION.SDK_INT < 21) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    // Clearing after delivery means each callback is answered at most once by this
                    // method.
                    mUploadMessage = null;
                }
            } else {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                    mUploadCallbackAboveL = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件选择回调处理
     *
     * @param context     要传Activity对象
     * @param requestCode 请求码
     * @param imageUri    相册选择返回的图片uri
     */
    public void handleResult(Context context, int requestCode, Uri imageUri) {
        switch (requestCode) {
            case WebViewFeedBackActivity.CODE_IMG_FROM_CAMERA:
                // Delivers the file URI prepared in startCamera, not the URI passed in.
                setUploadValue(mTakePhotoResultUrl);
                break;
            case WebViewFeedBackActivity.CODE_IMG_FROM_ALBUM:
                String realPathFromUri;
                // Both branches turn the content URI into a file path, and that path is sent to
                // the page as a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    realPathFromUri = FBUtils.getPath(context, imageUri);
                } else {
                    realPathFromUri = FBUtils.getOriginalFilePath(context, imageUri);
                }
                if (!TextUtils.isEmpty(realPathFromUri)) {
                    setUploadValue(Uri.fromFile(new File(realPathFromUri)));
                } else {
                    // resetWebViewCallBack answers with null but keeps the references, so they are
                    // cleared here before the toast.
                    resetWebViewCallBack();
                    mUploadMessage = null;
                    mUploadCallbackAboveL = null;
                    if (mView != null) {
                        mView.showToast("错误,未找到文件或已损坏");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 拍照上传
     */
    void startCamera(Activity activity, int code) {
        try {
            synchronized (CAMERA_LOCK) {
                mTakePhotoResultUrl =
                        Uri.fromFile(new File(FBUtils.createFileName(".jpg")));
                Intent cameraIntent = FBUtils.openCamera(mTakePhotoResultUrl);
                // Without a camera nothing is launched, so the pending request is answered with
                // null and dropped.
                if (activity.getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA)) {
                    activity.startActivityForResult(cameraIntent, code);
                } else {
                    resetWebViewCallBack();
                    mUploadMessage = null;
                    mUploadCallbackAboveL = null;
                }
            }
        } catch (Exception e) {
            if (mView != null) {
                mView.showToast("您的系统被篡改了");
            }
            e.printStackTrace();
        }
    }

    /**
     * 选择图片上传
     */
    public void startAlbum(Activity activity, int code, Uri imageUri) {
        try {
            // Any exception, such as no app handling the album intent, is shown as a toast, and
            // the pending callback stays unanswered.
            activity.startActivityForResult(FBUtils.openAlbum(imageUri), code);
        } catch (Exception e) {
            if (mView != null) {
                mView.showToast("您的系统被篡改了");
            }
            e.printStackTrace();
        }
    }

    /**
     * Sends null to whichever callbacks are held but leaves the fields set; callers that need them
     * gone null them afterwards.
     */
    public void resetWebViewCallBack() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
    }

    /**
     * WebViewClient相比WebChromeClient是一个辅助的角色，主 要协助WebView处理各种通知、请求事件的，
     * 比如WebViewClient.onPageStart、WebViewClient.onPageFinished、 WebViewClient.onLoadResource等事件。
     * WebChromeClient则是辅助WebView处理Javascript的对 话框、网站图标、网站title、加载进度等
     */
    private class MyWebViewChromeClient extends WebChromeClient {


        /**
         * All three overloads ignore the accept type and capture hints and route to the same
         * single-Uri handler.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooserImpl(valueCallback);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            openFileChooserImpl(valueCallback);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooserImpl(valueCallback);
        }

        // Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }


        /**
         * Stores the callback first so the result from the picker has somewhere to go.
         */
        public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            dispatchTakePictureIntent();
        }

        public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
            mUploadCallbackAboveL = uploadMsg;
            dispatchTakePictureIntent();
        }

        public void dispatchTakePictureIntent() {
            if (mView != null) {
                mView.showSelectDialog();
            }
        }
    }

    /**
     * 提供给JS调用答应方式
     *
     * @ 如果 targetSdkVersion 在17以上,请在Android 4.2/API 17 以上支持JS调用Java方法
     * @ 需要声明并且使用@JavascriptInterface来修饰
     */
    private class PutUserInfoToJs {

        /**
         * The same WebView the bridge was added to; kept so results can be pushed back to it.
         */
        WebView webView;

        PutUserInfoToJs(WebView webView) {
            this.webView = webView;
        }

        /**
         * JS调用, 通过 putUserInfo() 将用户信息传回h5
         */
        @JavascriptInterface
        public void jsToNative(){
            // Bridge methods run on a WebView background thread, so the info is built here and
            // loadUrl is posted to the UI thread.
            final String jsonString = getUserInfo();
            if (mView != null && webView != null) {
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The check happens at run time on the UI thread, so info is only sent
                        // while the WebView shows a page on the start URL's origin.
                        if (!isFeedbackPage(webView.getUrl())) {
                            Log.d(TAG, "jsToNative() ignored for page outside feedback origin");
                            return;
                        }
                        webView.loadUrl(String.format(Locale.getDefault(),"javascript:putUserInfo('%s')", escapeJsString(jsonString)));
                        Log.d(TAG, "run: jsToNative()");
                    }
                });
            }
        }

        /**
         * JS调用, 关闭当前页面
         */
        @JavascriptInterface
        public void goBack(){
            if (mView != null) {
                // The screen closes only when the view is an Activity; otherwise the call does
                // nothing.
                if (mView instanceof Activity) {
                    ((Activity)mView).finish();
                }
            }
        }
    }

    /**
     * 供 PutUserInfoToJs 调用, 生成传给h5的用户信息
     */
    private String getUserInfo(){
        // Returns {} when mBaseInfo is null; if a put throws, the fields added before it are kept.
        JSONObject bean = new JSONObject();
        try {
                if (mBaseInfo != null) {
                    bean.put("appName", mBaseInfo.getAppName())
                            .put("packageName",mBaseInfo.getPackageName())
                            .put("versionCode", mBaseInfo.getVersionCode())
                            .put("versionName",mBaseInfo.getVersionName())
                            .put("classId", mBaseInfo.getClassId())
                            .put("className",mBaseInfo.getClassName())
                            .put("userId", mBaseInfo.getUserId())
                            .put("telephone", mBaseInfo.getTelephone());
                } else {
                    Log.e(TAG, "mBaseInfo is null when call getUserInfo()");
                    if (mView != null) {
                        mView.showToast("缺少参数");
                    }
                }
            } catch (JSONException e) {
                if (mView != null) {
                    mView.showToast("注意:包含非法参数");
                }
                e.printStackTrace();
            }
            String retult = bean.toString();
            Log.d(TAG, "getUserInfo: " + retult);
            return retult;
    }
}
