/*
 * Hosts a feedback web page in a WebView and links it to native code. initWebView configures the
 * view and installs three things: a client that keeps only URLs starting with http inside it, a
 * chrome client that sends page file requests to a camera/gallery dialog, and the
 * WebViewJavaScriptBridge object. Pending chooser callbacks wait in two fields until a result or a
 * cancel answers and clears them. The page can request user info, which comes back as JSON through
 * a javascript: call. uploadFile sends a chosen file and passes its URL to the page's getUrl.
 * initWebView must run first, since later steps read mWebView.
 */
package com.xh.reader.my.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.util.CameraUtils;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.DialogUtils;
import com.velrotro.util.FileUtil;
import com.xh.common.util.GsonUtils;
import com.xh.feedbacklib.ui.SelectImgDialog;
import com.xh.reader.bean.daobean.FeedBackNeedJsonInfoBean;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.presenter.IWebViewFeedBackPresenter;
import com.xh.reader.my.ui.IWebViewFeedBackView;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.http.XHHttpBaseUpload;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.util.XHAppUtil;

import java.io.File;
import java.util.Locale;

public class WebViewFeedBackPresenter extends XhBasePresenter<IWebViewFeedBackView> implements IWebViewFeedBackPresenter {


    /**
     * Pending callback from the single-Uri openFileChooser path. WebView expects it to be answered
     * once, with a value or null, and then dropped, as the cancel branch does.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, used on Android 5.0 and later. It is answered with
     * a Uri array, or with null on cancel.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Created on first use and then reused, so repeated chooser requests share one dialog
     * instance.
     */
    private SelectImgDialog selectImgDialog;
    /**
     * Set by initWebView. uploadFile's success path and the bridge's jsToNative read it to call
     * back into the page.
     */
    WebView mWebView;

    public void initWebView(WebView webView) {
        mWebView = webView;
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = webView.getSettings();
        //设置UTF-8
        webSettings.setDefaultTextEncodingName("utf-8");
        //调用JS方法.安卓版本大于17,加上注解 @JavascriptInterface
        webSettings.setJavaScriptEnabled(true);
        // JavaScript must be on for the bridge methods and for the javascript: URLs that push data
        // back into the page.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Serves cached resources even when stale and goes to the network only when nothing is
        // cached, so a changed feedback page may not appear until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The navigation filter is installed before loadUrl, so the first load already passes
        // through it.
        initWebViewOnclick(webView);
        webView.setWebChromeClient(new MyWebViewChromeClient());
        String url = "http://feedback.example:82/manage/feedback/mobileFeedback.html";
        webView.loadUrl(url);
        // Page scripts see PutUserInfoToJs under this name, and only its @JavascriptInterface
        // methods are callable from them.
        webView.addJavascriptInterface(new PutUserInfoToJs(webView), "WebViewJavaScriptBridge");
    }

    /**
     * Exposes the pending single-Uri callback so code holding a picked result can answer it and
     * then clear it through the setter.
     */
    public ValueCallback<Uri> getUploadMessage() {
        return mUploadMessage;
    }

    public void setUploadMessage(ValueCallback<Uri> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
    }

    /**
     * Same as getUploadMessage, but for the Uri-array callback.
     */
    public ValueCallback<Uri[]> getUploadCallbackAboveL() {
        return mUploadCallbackAboveL;
    }

    public void setUploadCallbackAboveL(ValueCallback<Uri[]> mUploadCallbackAboveL) {
        this.mUploadCallbackAboveL = mUploadCallbackAboveL;
    }

    /**
     * Offers the camera/gallery choice for a pending chooser request. It works only when the view
     * is an Activity; otherwise it returns and the stored callback stays pending. The listener is
     * reattached on every call. Camera and picture hand off to the view, while cancel answers both
     * pending callbacks with null and clears them.
     */
    private void showSelectDialog() {
        if (!(mView instanceof Activity)) {
            return;
        }
        if (selectImgDialog == null) {
            selectImgDialog = new SelectImgDialog((Activity) mView);
        }
        // Avoids calling show again on a dialog already on screen when the page fires another
        // chooser request.
        if (!selectImgDialog.isShowing()) {
            selectImgDialog.show();
        }
        selectImgDialog.setOnSelectImgTypeListener(new SelectImgDialog.OnSelectImgTypeListener() {
            @Override
            public void camera() {
                //camera
                if (mView != null) {
                    mView.startCameraforImg();
                }
            }

            @Override
            public void picture() {
                //picture
                if (mView != null) {
                    mView.startPictureforImg();
                }
            }

            @Override
            public void cancel() {
                // Null tells the WebView that no file was chosen. Clearing the field keeps a later
                // result from answering a callback already used.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            }
        });
        DialogUtils.fullScreenShowDialog(selectImgDialog, (Activity) mView);
    }

    /**
     * Returning false lets URLs starting with http (https included) load in the WebView. Any other
     * scheme returns true, so the WebView drops it and nothing else opens it; for example, a tel:
     * link does nothing.
     */
    void initWebViewOnclick(WebView mWebView) {
        if (mWebView != null) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("http")) {
                        return false;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Resolves a local path from requestCode, then uploads it under a progress dialog. Code 341
     * uses strFileName as passed and stops with a toast if it is empty or the file is zero-length;
     * an exception from that check is printed and the upload goes ahead. Code 10010 takes
     * intent.getData(), stopping with a toast if intent is null. Any other code sends a null path.
     * On success the returned URL goes to the page's getUrl function; on failure the error text is
     * toasted. Both outcomes dismiss the dialog.
     */
    @Deprecated
    public void uploadFile(int requestCode, Intent intent, String strFileName) {
        switch (requestCode) {
            case 341:
                try {
                    if (TextUtils.isEmpty(strFileName) || FileUtil.getFileSize(new File(strFileName)) == 0) {
                        CustomToastUtil.showErrorToast("没有返回数据");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10010:
                Uri selectedImage;
                if (intent == null) {
                    CustomToastUtil.showErrorToast("没有返回数据");
                    return;
                } else {
                    selectedImage = intent.getData();
                }
                Uri result = selectedImage;
                // From KitKat on, the path comes from CameraUtils.getPath, and earlier versions
                // use getOriginalFilePath. Both cast mView to Context, so the view must be a
                // Context here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    strFileName = CameraUtils.getPath((Context) mView, result);
                } else {
                    strFileName = getOriginalFilePath((Context) mView, result);
                }
                break;
            default:
                strFileName = null;
                break;
        }
        DialogUtil.showNetDialog("请稍后,上传中...");
        XHHttpBaseUpload.httpUpload(null, strFileName, null, new XHRequestCallBack.XHUploadCallBack() {
            @Override
            public void success(int code, String url) {
                DialogUtil.dismissNetDialog();
                if (mWebView != null) {
                    // Calls the page's getUrl with the uploaded file's URL as a single-quoted
                    // string argument.
                    mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:getUrl('%s')", url));
                }
            }

            @Override
            public void failed(int code, String msgErr) {
                DialogUtil.dismissNetDialog();
                CustomToastUtil.showErrorToast(msgErr);
            }
        });
    }


    /**
     * A file: Uri returns its path directly. Any other Uri is queried through the content resolver
     * for the image DATA column, and the first row's value is returned. If the query gives no
     * cursor, the result is null. The finally block closes the cursor even when reading fails.
     */
    public String getOriginalFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        } else {
            String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                cursor.moveToFirst();
                // Only projection[0] is read; its index is looked up on the returned cursor.
                return cursor.getString(cursor.getColumnIndex(projection[0]));
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Routes page file-input requests to the selection dialog. The openFileChooser overloads are
     * not overrides; older WebViews find them by signature, which is why three variants exist and
     * all ignore their extra arguments. onShowFileChooser serves Android 5.0 and later.
     */
    private class MyWebViewChromeClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        /**
         * Returning true tells the WebView that this client will answer uploadMsg itself, later,
         * through the stored field.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(uploadMsg);
            return true;
        }

        public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
            // The callback is stored before the dialog opens, so a cancel or a picked result can
            // reach it.
            mUploadMessage = uploadMsg;
            dispatchTakePictureIntent();
        }

        public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
            mUploadCallbackAboveL = uploadMsg;
            dispatchTakePictureIntent();
        }

        public void dispatchTakePictureIntent() {
            showSelectDialog();
        }
    }

    private class PutUserInfoToJs {
        WebView webView;

        PutUserInfoToJs(WebView webView) {
            this.webView = webView;
        }

        /**
         * Builds the user-info JSON on the calling thread, then posts a javascript:putUserInfo
         * call that passes the JSON as a single-quoted string argument.
         */
        @JavascriptInterface
        public void jsToNative() {
            final String jsonString = getUserInfo();
            if (webView != null) {
                CustomToastUtil.showInfoToast("success");
                // loadUrl must run on the UI thread, and post queues it there. The Runnable uses
                // webView, the same instance that initWebView stored in mWebView.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(String.format(Locale.getDefault(), "javascript:putUserInfo('%s')", jsonString));
                    }
                });
            }
        }

        /**
         * Type 1 starts the camera and type 2 the gallery through the view; any other value only
         * shows a toast.
         */
        @JavascriptInterface
        public void jsShowSelectPic(int type) {
            switch (type) {
                case 1:
                    if (mView != null) {
                        mView.startCameraforImg();
                    }
                    break;
                case 2:
                    if (mView != null) {
                        mView.startPictureforImg();
                    }
                    break;
                default:
                    CustomToastUtil.showInfoToast("类型有误,请联系H5");
                    break;
            }
        }
    }


    /**
     * Gathers package name, user id, login name, app name and version data into a
     * FeedBackNeedJsonInfoBean and serializes it with GsonUtils. getUserInfoDTO must not return
     * null, since its fields are read unchecked. classId is set only when non-zero and className
     * only when non-empty; for example, classId 0 with a blank className leaves both unset on the
     * bean.
     */
    private String getUserInfo() {
        FeedBackNeedJsonInfoBean jsonInfoBean = new FeedBackNeedJsonInfoBean();
        BaseUserInfo info = BaseUserInfo.getInstances();
        UserInfoDTO infoDTO = info.getUserInfoDTO();
        jsonInfoBean.setPackageName(XHApplication.sPackageName);
        // Appending an empty string turns the id into text; for example, 1234 becomes "1234".
        jsonInfoBean.setUserId(info.getUserId() + "");
        jsonInfoBean.setTelephone(infoDTO.getLogonName());
        jsonInfoBean.setAppName(XHAppUtil.getAppName());
        if (infoDTO.getClassId() != 0) {
            jsonInfoBean.setClassId(String.valueOf(infoDTO.getClassId()));
        }
        if (!TextUtils.isEmpty(infoDTO.getClassName())) {
            jsonInfoBean.setClassName(infoDTO.getClassName());
        }

        jsonInfoBean.setVersionCode(XHAppUtil.getVersionCode() + "");
        jsonInfoBean.setVersionName(XHAppUtil.getVersionName());
        return GsonUtils.getJsonString(jsonInfoBean);
    }
}
