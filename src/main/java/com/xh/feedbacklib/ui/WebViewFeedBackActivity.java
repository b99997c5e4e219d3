/*
 * Hosts the H5 feedback page in a full-screen WebView that it builds in code, and hands the page
 * logic to a presenter. When the page asks for a file, the presenter calls showSelectDialog. The
 * dialog's choice starts the camera or album through the presenter, and the picked result comes
 * back through onActivityResult into presenter.handleResult. A cancelled or failed pick calls
 * resetWebViewCallBack instead, so the page's file input is always answered.
 */
package com.xh.feedbacklib.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xh.feedbacklib.utils.FBUtils;

/**
 * H5反馈
 */
public class WebViewFeedBackActivity extends AppCompatActivity implements IWebViewFeedBackView {

    // 从相册获取文件
    public static final int CODE_IMG_FROM_ALBUM = 10010;
    // 从相机中获取文件
    public static final int CODE_IMG_FROM_CAMERA = 0x155;
    /**
     * Created at the end of onCreate; every callback below assumes it is non-null.
     */
    private WebViewFeedBackPresenter mPresenter;

    // 展示H5反馈的 WebView 对象
    private WebView mWebView;

    // 选择结果返回的Uri
    private Uri mImageUri;

    // 选择照片或是拍照
    private SelectImgDialog selectImgDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; asking for a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mWebView = new WebView(this);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mWebView);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after the WebView exists because the presenter configures it and starts loading the
        // page.
        mPresenter = initPresenter();
    }


    @Override
    protected void onDestroy() {
        // Nulling after destroy keeps onBackPressed from touching a destroyed WebView.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    /**
     * 拍照/选图回调结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including the user backing out of the camera or album, answers the
        // page's pending file request with null so it can ask again.
        if (resultCode != RESULT_OK) {
            mPresenter.resetWebViewCallBack();
            return;
        }
        // A camera result usually carries no data, because the photo goes to the file the
        // presenter chose. In that case mImageUri keeps its previous value, and the presenter's
        // camera branch ignores it.
        if (data != null) {
            mImageUri = data.getData();
        }
        mPresenter.handleResult(this, requestCode, mImageUri);
    }

    /**
     * 填充 Presenter 对象
     */
    public WebViewFeedBackPresenter initPresenter() {
        // The "info" extra is cast to FBaseInfo in the presenter's constructor, so any other
        // non-null type fails there.
        mPresenter = new WebViewFeedBackPresenter(this, mWebView, getIntent().getSerializableExtra("info"));
        mPresenter.init();
        return mPresenter;
    }

    /**
     * 在UI线程执行任务
     */
    @Override
    public void post(Runnable runnable) {
        // A null runnable is dropped instead of posted.
        if (runnable != null) {
            runOnUiThread(runnable);
        }
    }

    @Override
    public void showToast(final String msg) {
        // Empty or null messages show nothing; the toast is posted because presenter callbacks may
        // arrive off the UI thread.
        if (!TextUtils.isEmpty(msg)) {
            post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WebViewFeedBackActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void showSelectDialog() {
        // Built once and reused, so its listener captures this activity's presenter for the
        // activity's whole life.
        if (selectImgDialog == null) {
            selectImgDialog = new SelectImgDialog(this);
            selectImgDialog.setOnSelectImgTypeListener(new SelectImgDialog.OnSelectImgTypeListener() {
                @Override
                public void camera() {
                    mPresenter.startCamera(WebViewFeedBackActivity.this, CODE_IMG_FROM_CAMERA);
                }

                @Override
                public void picture() {
                    // Passes the last album result, which is null until one returns.
                    mPresenter.startAlbum(WebViewFeedBackActivity.this, CODE_IMG_FROM_ALBUM, mImageUri);
                }

                @Override
                public void cancel() {
                    // 取消时 重置WebView的文件回调
                    mPresenter.resetWebViewCallBack();
                }
            });
        }

        // Skipping when already showing avoids stacking a second request; any exception from show
        // or the full-screen setup is printed and ignored.
        if (!selectImgDialog.isShowing()) {
            try {
                selectImgDialog.show();
                FBUtils.fullScreenShowDialog(selectImgDialog, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and only leaves the screen once there is no
        // earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
