/*
 * Hosts a WebView feedback page and answers its image-upload requests, whose pending callbacks are
 * held by the presenter. startCameraforImg and startPictureforImg launch the camera or a content
 * picker, and the camera path first stores its target file Uri in mImageUri. onActivityResult
 * takes the Uri returned in the intent if there is one, turns a gallery pick into a file Uri, and
 * then either delivers mImageUri through setUploadValue or answers null through cancelUploadValue.
 * Both helpers clear each callback they answer, so one request is answered at most once. Below
 * Lollipop a single-Uri callback is used, and from Lollipop on an array callback is used.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xh.common.base.BaseActivity;
import com.xh.common.base.XHApplication;
import com.xh.common.util.CameraUtils;
import com.xh.common.util.CustomToastUtil;
import com.xh.reader.R;
import com.xh.reader.my.presenter.impl.WebViewFeedBackPresenter;
import com.xh.reader.my.ui.IWebViewFeedBackView;
import com.zalnerex.service.webview.BoxPicWebViewClient;

import java.io.File;

/**
 * 意见反馈页面
 */
public class WebViewFeedBackActivity extends BaseActivity<IWebViewFeedBackView, WebViewFeedBackPresenter> implements IWebViewFeedBackView {
    //webview
    private WebView feedBackHtmlWebView;
    /**
     * 定义requestCode常量
     */
    private static final int FILECHOOSER_RESULTCODE = 101;
    private static final int REQ_CHOOSE = 102;

    // 定义一个Url（供选择图片的界面处理返回时间用）
    private Uri mImageUri;
    //照相的时候，图片的地址
    private String photoFilePath;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_view_feed_back;
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    //初始化
    @Override
    public void initView() {
        feedBackHtmlWebView = (WebView) findViewById(R.id.feed_back_html_wb);
        // The presenter configures the WebView before the client is set below.
        presenter.initWebView(feedBackHtmlWebView);
        // A WebView holds only one WebViewClient, so this replaces any client the presenter may
        // have set in initWebView.
        WebViewClient viewClient = new BoxPicWebViewClient();
        feedBackHtmlWebView.setWebViewClient(viewClient);

    }

    @Override
    public WebViewFeedBackPresenter initPresenter() {
        return new WebViewFeedBackPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK reaches the upload callback below; for any other result the callback
        // is answered with null and the method returns.
        if (resultCode != RESULT_OK) {
            cancelUploadValue();
            return;
        }

        // If the intent or its data is null, mImageUri keeps the value set before launching, such as the
        // camera output Uri from startCameraforImg.
        if (intent != null && intent.getData() != null) {
            mImageUri = intent.getData();
        }
        // Codes 341 and 10010 match the ones passed to startActivityForResult by startCameraforImg
        // and startPictureforImg. Other request codes reach no case, and the callbacks are not
        // answered here.
        switch (requestCode) {
            // If the camera returns no data Uri, mImageUri is still the EXTRA_OUTPUT file Uri set
            // before launch, so that file is what gets delivered.
            case 341:// 调用相机拍照
                setUploadValue();
                break;
            case 10010:// 调用相册选择照片

                String picturepath;
                // The picked Uri is resolved to a file path, by CameraUtils.getPath on KitKat and
                // above and by the presenter below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    picturepath = CameraUtils.getPath(this, mImageUri);

                } else {
                    picturepath = presenter.getOriginalFilePath(this, mImageUri);
                }
                // A null or empty path cancels the request and shows an error toast. Otherwise the
                // content Uri is replaced by a file Uri built from the path before it is
                // delivered.
                if (!TextUtils.isEmpty(picturepath)) {
                    mImageUri = Uri.fromFile(new File(picturepath));
                    setUploadValue();
                } else {
                    cancelUploadValue();
                    CustomToastUtil.showErrorToast("错误,未找到文件或已损坏");
                }
                break;

        }

    }

    /**
     * Picks the callback by SDK level: below Lollipop it passes mImageUri alone, and from Lollipop
     * on it passes an array holding only mImageUri. The callback is then set to null so a later
     * result can't answer it again. If the callback throws, the exception is printed, and the
     * clearing step after it in that branch does not run.
     */
    private void setUploadValue(){
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (presenter.getUploadMessage() != null) {
                    //将存储的图片Uri作为返回值返回
                    presenter.getUploadMessage().onReceiveValue(mImageUri);
                    presenter.setUploadMessage(null);
                }
            } else {
                if (presenter.getUploadCallbackAboveL() != null) {
                    //将存储的图片Uri作为返回值返回
                    presenter.getUploadCallbackAboveL().onReceiveValue(new Uri[]{mImageUri});
                    presenter.setUploadCallbackAboveL(null);

                }

            }
        }catch (Exception v){
            v.printStackTrace();
        }
    }

    /**
     * Answers both callbacks with null whatever the SDK level, and clears them. A null value is
     * how a WebView file request is cancelled.
     */
    private void cancelUploadValue() {
        if (presenter.getUploadMessage() != null) {
            presenter.getUploadMessage().onReceiveValue(null);
            presenter.setUploadMessage(null);
        }
        if (presenter.getUploadCallbackAboveL() != null) {
            presenter.getUploadCallbackAboveL().onReceiveValue(null);
            presenter.setUploadCallbackAboveL(null);
        }
    }

    @Override
    public void startCameraforImg() {

        try{
            synchronized (XHApplication.getXHApplication()) {
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // The .jpg file name comes from CameraUtils. Its path and file Uri are kept in the
                // fields so onActivityResult can deliver that Uri after the camera returns.
                photoFilePath = CameraUtils.createFileName(".jpg");
                mImageUri = Uri.fromFile(new File(photoFilePath));
                // EXTRA_OUTPUT tells the camera app to write the full image to this Uri, not to
                // return it in the intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, false);
                // With no camera feature, the request is cancelled at once rather than left
                // pending.
                if (getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA)) {
                    startActivityForResult(intent, 341);
                } else {
                    cancelUploadValue();
                }
            }

        }catch (Exception v){
            CustomToastUtil.showInfoToast("您的系统被篡改了");
            v.printStackTrace();
        }

    }

    @Override
    public void startPictureforImg() {
        try{
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(intent, 10010);

        }catch (Exception v){
            CustomToastUtil.showInfoToast("您的系统被篡改了");
            v.printStackTrace();
        }
    }

}
