/*
 * Drives an article reading screen that shows the article in a WebView and keeps its state between
 * the view and two models. Most network actions pick a pad path with a typed callback or a phone
 * path; phone paths that need a result read it back from AppConfig under a fixed key, because
 * their callback carries no body. Touch moves, page-end scrolls and calls from the page's
 * JavaScript all flip the shared isHide flag and call hideStateBar together with the view's
 * showColumn or hideColumn. The article info and the operate-permission object are filled by
 * loadArticleInfo and loadUserOperatePermission, and the comment, collect and thank actions depend
 * on them being loaded first.
 */
package com.xh.reader.read.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.event.UpdateArticleInformation;
import com.xh.common.http.bean.CancelCollectionBean;
import com.xh.common.http.bean.GetShareDetailReqBean;
import com.xh.common.http.bean.RequestArticleCollectionBean;
import com.xh.common.http.bean.SaveCommentBean;
import com.xh.common.http.bean.SubmitCommentResBean;
import com.xh.common.http.bean.ToThankBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.ExtendsBoxPicWebViewClient;
import com.xh.common.util.FilePathUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.util.XHAESUtil;
import com.xh.common.widget.ScrollWebView;
import com.xh.greendao.UserTimeEncryptionDbBeanDao;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.my.model.IMyModel;
import com.xh.reader.my.model.impl.MyModel;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.bean.BaseResponse;
import com.xh.reader.read.bean.UserLeaveReadBean;
import com.xh.reader.read.model.IReadPictureModel;
import com.xh.reader.read.model.impl.ReadPictureModel;
import com.xh.reader.read.presenter.IReadPictureModelPresenter;
import com.xh.reader.read.ui.IReadPictureModelView;
import com.xh.reader.read.ui.impl.TagArticleList2Activity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Callbacks and listeners check mView for null before using it, since a request or animation can
 * finish when no view is attached.
 */
public class ReadPictureModelPresenter extends XhBasePresenter<IReadPictureModelView> implements IReadPictureModelPresenter {

    /**
     * Set by getIntent and sent as the article key with most requests made here; it falls back to
     * 5 when the bundle has no id.
     */
    private int articleId;
    private boolean canToThank;
    private String articleUrl;
    private IReadPictureModel model;
    /**
     * Filled only by the two loadArticleInfo paths; submitComment, onCollection and onToThank
     * refuse to run while it is null.
     */
    private ArticleInformation articleInformation;
    /**
     * Filled only by loadUserOperatePermission; the collect, cancel and thank callbacks change its
     * collect and thank status in place instead of reloading it.
     */
    private ArticleInformation articleOperatePermission;
    private IMyModel mMyModel;
    /**
     * True while the status bar and the view's column are hidden; the touch listener, the scroll
     * listener and the JavaScript bridge all read and write it.
     */
    boolean isHide = false;//记录状态栏和导航
    /**
     * Set by fullScreenDisplay and cleared by showStateBar; while true, WebviewOnTouchListener
     * returns at once and does not toggle anything.
     */
    private boolean disableOnTouch = false;  //屏蔽滚动事件
    /**
     * Raw screen Y that the next move is measured from; reset on ACTION_DOWN and after each move
     * large enough to toggle the bars.
     */
    int y = 0;
    /**
     * Both animation sets are built lazily and then reused on every later call.
     */
    private AnimationSet inAnimation;//评论输入框动画
    private AnimationSet outAnimation;//评论输入框动画
    /**
     * Created in initWebView on the thread that calls it; the JavaScript bridge posts to it, so
     * initWebView must have run with a non-null view before the page can call fullScreenDisplay or
     * showStateBar.
     */
    private Handler handler;
    private ScrollWebView mWebView;

    public int getArticleId() {
        return articleId;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    /**
     * mMyModel serves only the pad read-time request; every other request goes through model.
     */
    public ReadPictureModelPresenter() {
        mMyModel = new MyModel();
        model = new ReadPictureModel();
    }

    @Override
    public void getIntent(Bundle bundle) {
        // A null bundle leaves the fields as they were.
        if (bundle == null) return;
        articleId = bundle.getInt("KEY_ARTICLE_ID", 5);
        articleUrl = bundle.getString("KEY_ARTICLE_URL");
        canToThank = bundle.getBoolean("KEY_USER_CAN_TO_THANK", false);
        canToThank = true;
    }

    @Override
    public void initWebView(ScrollWebView view) {

        // Stored before the null check, so a call with null also clears the reference the bridge
        // later uses.
        this.mWebView = view;

        if (view == null) {
            return;
        }
        // The handler binds to this thread's looper, which is where the bridge's posted runnables
        // will run.
        handler = new Handler();
        WebSettings settings = view.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");
        view.requestFocus();//使整个页面可以获取焦点
        settings.setJavaScriptEnabled(true);//支持js
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置滑动监听
        if (mView != null && mView.isArticleText()) {
            view.setOnScrollChangeListener(new ScrollWebViewlistener(view));
            view.setOnTouchListener(new WebviewOnTouchListener());
        }
        // Page scripts reach ArticleSerialJsToWebViewInterFace through the global name
        // getJavaScriptImpl, so that string must match the page's JavaScript.
        view.addJavascriptInterface(new ArticleSerialJsToWebViewInterFace(), "getJavaScriptImpl");

        view.setWebViewClient(new ExtendsBoxPicWebViewClient());//设置WebViewClient;
    }

    /**
     * 滚动监听
     */
    private class ScrollWebViewlistener implements ScrollWebView.OnScrollChangeListener {
        WebView webView;

        public ScrollWebViewlistener(ScrollWebView view) {
           webView = view;
        }

        @Override
        public void scrollUp() {
        }

        @Override
        public void scrollDown() {
        }

        @Override
        public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {

        }

        @Override
        public void onPageTop(int l, int t, int oldl, int oldt) {
        }

        /**
         * When the page reaches its end, hidden bars and column are shown again, so the end of the
         * article is always read with the chrome visible.
         */
        @Override
        public void onPageEnd(int l, int t, int oldl, int oldt) {


            try {
                if (isHide) {
                    hideStateBar(isHide, webView);
                    isHide = false;
                    if (mView != null) {
                        mView.showColumn();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public WebView getWebView() {
            return webView;
        }

        public void setWebView(WebView webView) {
            this.webView = webView;
        }
    }

    /**
     * Hides the bars when the finger drags up and shows them when it drags down, ignoring small
     * jitter and the bottom of the page.
     */
    private class WebviewOnTouchListener implements View.OnTouchListener {
        long oldTimer = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mView == null) return false;
            if (disableOnTouch) {
                return false;
            }

            // Safe only because this listener is attached to a ScrollWebView in initWebView.
            WebView webView = (WebView) v;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The start point is the raw screen Y, so the WebView's own scrolling does not
                    // shift the reference.
                    y = (int) event.getRawY();
                    oldTimer = System.currentTimeMillis();

                    break;
                case MotionEvent.ACTION_MOVE:
                    int newY = (int) event.getRawY();
                    int dValue = newY - y;

                    // Content height is in CSS pixels, so it is multiplied by the zoom scale to
                    // compare with the on-screen bottom edge (view height plus scroll offset).
                    int webViewContentHeight = (int) (webView.getContentHeight() * webView.getScale());//webview的高度
                    int webViewCurrentHeight = webView.getHeight() + webView.getScrollY();//当前webview的高度

                    // Within 5 px of the bottom no toggling happens; there the scroll listener's
                    // onPageEnd brings the bars back instead.
                    if ((Math.abs(webViewContentHeight - webViewCurrentHeight) < 5)) {
                        // 已滑到底部，不处理
                    } else {
                        // Moves of 8 px or less return without updating y, so they add up: from y
                        // = 500, a move to 495 is ignored, a move to 490 (dValue -10) counts.
                        if (Math.abs(dValue) <= 8) {
                            return false;
                        }

                        // A larger Y means the finger moved down the screen, e.g. 500 to 512,
                        // which shows the bars; a smaller Y hides them.
                        if (newY > y) {
                            if (isHide) {
                                hideStateBar(isHide, webView);
                                isHide = false;
                                if (mView != null) {
                                    mView.showColumn();
                                }
                            }
                        } else {
                            if (!isHide) {
                                hideStateBar(isHide, webView);
                                isHide = true;
                                if (mView != null) {
                                    mView.hideColumn();
                                }
                            }
                        }
                        // The reference only moves after a counted step, so each new toggle needs
                        // another 9 px of travel from here.
                        y = newY;
                    }

                    break;
                case MotionEvent.ACTION_UP:

                    return false;


            }
            // Every branch returns false so the WebView still receives the event and scrolls
            // normally.
            return false;
        }
    }


    /**
     * Turns on DOM storage, the database and the application cache under the data cache path, plus
     * file access and built-in zoom.
     */
    public void initCache(WebSettings set) {
        // 开启 DOM key: android 缓存所需要
        set.setRenderPriority(WebSettings.RenderPriority.HIGH);
        set.setDomStorageEnabled(true);
        set.setDatabaseEnabled(true);
        String cacheDirPath = FilePathUtil.getDataCachePathPrefix();
        set.setDatabasePath(cacheDirPath);
        set.setAppCachePath(cacheDirPath);
        set.setAppCacheEnabled(true);
        set.setLoadWithOverviewMode(true);
        set.setJavaScriptEnabled(true); //支持js
        set.setAllowFileAccess(true);
        // 允许缩放
        set.setBuiltInZoomControls(true);
        set.setDefaultTextEncodingName("UTF-8");
    }


    @Override
    public void loadArticleInfo(Context context) {
        // The request carries only the article id taken from getIntent.
        GetShareDetailReqBean articleQuestionBody = new GetShareDetailReqBean();
        articleQuestionBody.setArticleId(articleId);
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadArticleInfoByPad(articleQuestionBody);
        } else {
            loadArticleInfoByPhone(context, articleQuestionBody);
        }

    }

    private void loadArticleInfoByPad(GetShareDetailReqBean articleQuestionBody) {
        // The pad path gets the article object directly in the callback.
        model.loadArticleInformationByPad(articleQuestionBody, new YDHttpCallBack<ArticleInformation>() {
            @Override
            public void netSuccess(ArticleInformation targetObj) {
                articleInformation = targetObj;
                if (articleInformation != null) {
                    // The event is posted before the view is updated, so other subscribers see the
                    // same new object the screen shows.
                    EventBus.getDefault().post(new UpdateArticleInformation(articleInformation));
                    if (mView != null) {
                        mView.loadArticleInformationSuccess(articleInformation);
                        mView.showCommentNum(articleInformation.getCommentCount());
                    }
                } else {
                    // A success with no body is treated as an error and leaves articleInformation
                    // null.
                    CustomToastUtil.showErrorToast("文章信息异常！");
                }
            }

            @Override
            public void netFailure(long errorEvent, String message, Object errorObj, String url) {
                if (mView != null) {
                    mView.requestFailed(errorEvent + "", message, null, url);
                }
            }

        });
    }

    private void loadArticleInfoByPhone(Context context, GetShareDetailReqBean articleQuestionBody) {
        model.loadArticleInformation(context, articleQuestionBody, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The phone callback carries no data, so the article is read back from AppConfig
                // under this key after the request succeeds.
                articleInformation = AppConfig.get("ARTICLE_INFORMATIION", ArticleInformation.class);
                if (articleInformation != null) {
                    EventBus.getDefault().post(new UpdateArticleInformation(articleInformation));
                    if (mView != null) {
                        mView.loadArticleInformationSuccess(articleInformation);
                        mView.showCommentNum(articleInformation.getCommentCount());
                    }
                } else {
                    CustomToastUtil.showErrorToast("文章信息异常！");
                }
            }

            @Override
            public void netFailure(String resultMessage) {
                // Unlike the pad path, a phone failure only shows a toast and does not call
                // requestFailed on the view.
                CustomToastUtil.showErrorToast(resultMessage);
            }
        });
    }


    @Override
    public void submitComment(Context context, String content) {

        // The checks run in order: empty text, then missing article, then missing user; the first
        // one that fails shows its toast and stops.
        if (TextUtils.isEmpty(content)) {
            CustomToastUtil.showInfoToast("无法发表空评论，请输入文本内容\n");
            return;
        }

        if (articleInformation == null) {
            CustomToastUtil.showErrorToast("文章信息为空");
            return;
        }
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO == null) {
            CustomToastUtil.showErrorToast("用户信息为空");
            return;
        }
        // The comment body takes school, roles and name from the logged-in user; the article id is
        // passed to the model separately.
        SaveCommentBean saveCommentBean = new SaveCommentBean();
        saveCommentBean.setSchoolId(userInfoDTO.getSchoolId());
        saveCommentBean.setSchoolName(userInfoDTO.getSchoolName());
        saveCommentBean.setContent(content);
        saveCommentBean.setRoles(BaseUserInfo.getInstances().getUserInfoDTO().getRoles());
        saveCommentBean.setUserName(userInfoDTO.getName());
        if (BaseUserInfo.getInstances().isPadLogin()) {
            submitCommentByPad(context, saveCommentBean);
        } else {
            submitCommentByPhone(context, saveCommentBean);
        }
    }

    private void submitCommentByPhone(Context context, SaveCommentBean saveCommentBean) {
        model.saveComment(context, saveCommentBean, articleId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // A successful request can still carry errors when the text was rejected; the
                // response is read from AppConfig under this key.
                SubmitCommentResBean submitCommentResBean = AppConfig.get("SUBMIT_COMMENT_CONTAIN_SENSITIVE_WORDS", SubmitCommentResBean.class);
                if (submitCommentResBean != null && submitCommentResBean.getErrors() != null) {
                    // Reuses this callback's own netFailure to show the server's message, then
                    // marks the rejected text in the view.
                    netFailure(submitCommentResBean.getErrors().getMsg());
                    if (mView != null) mView.highLightBadComment();
                } else {
                    CustomToastUtil.showSuccessToast("评论成功");
                    if (mView != null) mView.dismissInputCommentDialog();
                    // After a successful comment the article is reloaded so showCommentNum gets
                    // the new count.
                    loadArticleInfo(context);
                }

            }
            @Override
            public void netFailure(String resultMessage) {
                CustomToastUtil.showErrorToast(resultMessage);
            }
        });
    }

    private void submitCommentByPad(Context context, SaveCommentBean saveCommentBean) {
        model.saveCommentByPad(saveCommentBean, articleId, new YDHttpCallBack<SubmitCommentResBean>() {
            @Override
            public void netSuccess(SubmitCommentResBean targetObj) {
                // Same rule as the phone path: an errors object means the comment was rejected,
                // even though the request succeeded.
                if (targetObj != null && targetObj.getErrors() != null) {
                    CustomToastUtil.showErrorToast(targetObj.getErrors().getMsg());
                    if (mView != null) mView.highLightBadComment();
                } else {
                    CustomToastUtil.showSuccessToast("评论成功");
                    if (mView != null) mView.dismissInputCommentDialog();
                    loadArticleInfo(context);
                }
            }

            @Override
            public void netFailure(long errorEvent, String message, Object errorObj, String url) {
                if (mView != null) {
                    mView.requestFailed(errorEvent + "", message, null, url);
                }
            }
        });
    }

    /**
     * Returns silently when the comment status is 1; in every other case, including no article
     * loaded yet, it shows the comment-forbidden toast.
     */
    @Override
    public void onTouchInputComment() {
        if (Utils.isFastDoubleClickForStartActivity()) return;
        if (articleInformation != null && articleInformation.getCommentStatus() == 1) {
            return;
        }
        CustomToastUtil.showInfoToast(XHApplication.getXHApplication().getString(R.string.comment_forbid));
    }

    @Override
    public void onCollection(Context context) {
        RequestArticleCollectionBean requestArticleCollectionBean = new RequestArticleCollectionBean();
        if (articleInformation == null) {
            CustomToastUtil.showErrorToast("文章信息为空");
            return;
        }
        // Uses the articleId field, not the id inside articleInformation; the null check only
        // guards that the article has loaded.
        requestArticleCollectionBean.setArticleId(articleId);
        requestArticleCollectionBean.setUserName(BaseUserInfo.getInstances().getUserName());
        if (BaseUserInfo.getInstances().isPadLogin()) {
            doCollectionByPad(context, requestArticleCollectionBean);
        } else {
            doCollectionByPhone(context, requestArticleCollectionBean);
        }
    }

    private void doCollectionByPhone(Context context, RequestArticleCollectionBean requestArticleCollectionBean) {
        model.collection(context, requestArticleCollectionBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The message is picked from the status before it is flipped: if isCollectStatus()
                // was true it says the collect was cancelled, then the status becomes false.
                CustomToastUtil.showSuccessToast(articleOperatePermission.isCollectStatus() ? Utils.getString(XHApplication.mContext, R.string.cancel_collect_success) : Utils.getString(XHApplication.mContext, R.string.collect_success));
                articleOperatePermission.setCollectStatus(!articleOperatePermission.isCollectStatus());
                if (mView != null) {
                    mView.refreshCollectStatus(articleOperatePermission);
                    mView.dismissMenuDialog();
                }
            }

            @Override
            public void netFailure(String resultMessage) {
                // The status was not changed on failure, so it still tells which action failed.
                CustomToastUtil.showErrorToast(articleOperatePermission.isCollectStatus() ? "取消收藏失败" : "收藏失败");
            }
        });
    }

    private void doCollectionByPad(Context context, RequestArticleCollectionBean requestArticleCollectionBean) {
        // articleOperatePermission must be loaded before this callback runs, because it is read
        // and flipped here.
        model.collectionByPad(requestArticleCollectionBean, new YDHttpCallBack() {
            @Override
            public void netSuccess(Object targetObj) {
                CustomToastUtil.showSuccessToast(articleOperatePermission.isCollectStatus() ? Utils.getString(XHApplication.mContext, R.string.cancel_collect_success) : Utils.getString(XHApplication.mContext, R.string.collect_success));
                articleOperatePermission.setCollectStatus(!articleOperatePermission.isCollectStatus());
                if (mView != null) {
                    mView.refreshCollectStatus(articleOperatePermission);
                    mView.dismissMenuDialog();
                }
            }

            @Override
            public void netFailure(long errorEvent, String message, Object errorObj, String url) {
                if (mView != null) {
                    mView.requestFailed(errorEvent + "", message, null, url);
                }
            }
        });
    }

    @Override
    public void onSetFontSize() {
        // Calls mView with no null check, so it must only run while the view is attached.
        mView.setFontSize();
    }

    @Override
    public void showTankDialog() {
        // Shows the info toast and stops when thanking is not allowed; otherwise the view opens
        // the thank dialog.
        if (!canToThank) {
            CustomToastUtil.showInfoToast(XHApplication.mContext.getString(R.string.can_not_to_thank));
            return;
        }
        if (mView != null) {
            mView.showToThankDialog();
        }
    }

    @Override
    public String getArticleUrl() {
        return articleUrl;
    }

    @Override
    public void operationCollection(Context context) {
        //判断是否操作收藏还是取消收藏
        if (getArticlePermission().isCollectStatus()) {
            cancelCollection(context);
        } else {
            onCollection(context);
        }
    }

    @Override
    public void cancelCollection(Context context) {
        // The cancel request carries only the article id.
        CancelCollectionBean bean = new CancelCollectionBean(articleId);
        if (BaseUserInfo.getInstances().isPadLogin()) {
            cancelCollectByPad(context, bean);
        } else {
            cancelCollectByPhone(context, bean);
        }
    }

    private void cancelCollectByPad(Context context, CancelCollectionBean bean) {
        model.cancelCollectionByPad(bean, new YDHttpCallBack() {
            @Override
            public void netSuccess(Object targetObj) {
                CustomToastUtil.showSuccessToast(Utils.getString(XHApplication.mContext, R.string.cancel_collect_success));
                // The status is set to false outright, and only the menu dialog is dismissed;
                // refreshCollectStatus is not called here.
                articleOperatePermission.setCollectStatus(false);
                if (mView != null) {
                    mView.dismissMenuDialog();
                }
            }

            @Override
            public void netFailure(long errorEvent, String message, Object errorObj, String url) {
                if (mView != null) {
                    mView.requestFailed(errorEvent + "", message, null, url);
                }
            }
        });
    }

    private void cancelCollectByPhone(Context context, CancelCollectionBean bean) {
        model.cancelCollection(context, bean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast(Utils.getString(XHApplication.mContext, R.string.cancel_collect_success));
                articleOperatePermission.setCollectStatus(false);
                if (mView != null) {
                    mView.dismissMenuDialog();
                }
            }

            @Override
            public void netFailure(String resultMessage) {
                CustomToastUtil.showErrorToast(resultMessage);
            }
        });
    }

    @Override
    public void loadReadTime(final Context context) {
        // Read time is only tracked for user type 1, which is also the default when no type is
        // stored.
        int userType = AppConfig.get("KEY_USER_TYPE", 1);
        if (userType != 1) {
            return;
        }

        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadTimeByPad(context);
        } else {
            loadTimeByPhone(context);
        }
    }

    private void loadTimeByPad(final Context context) {
        mMyModel.updateTime(new YDHttpCallBack() {
            @Override
            public void netSuccess(Object targetObj) {
                // The untyped callback hands back an Object that must be a
                // UserAlreadyReadTimerResponse.
                UserAlreadyReadTimerResponse res = (UserAlreadyReadTimerResponse) targetObj;
                if (mView != null) {
                    initTime(res);
                }
            }

            @Override
            public void netFailure(long errorEvent, String message, Object errorObj, String url) {
                CustomToastUtil.showErrorToast(message);
                // On failure the article is still loaded, so the page opens even when the read
                // time cannot be fetched.
                loadArticleInfo(context);
            }
        });
    }

    private void loadTimeByPhone(final Context context) {
        model.updateTime(context, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // As with the other phone paths, the result is read back from AppConfig after
                // success.
                UserAlreadyReadTimerResponse res = AppConfig.get("USER_ALREADY_READ_TIME", UserAlreadyReadTimerResponse.class);
                initTime(res);
            }

            @Override
            public void netFailure(String resultMessage) {
                CustomToastUtil.showErrorToast(resultMessage);
                loadArticleInfo(context);
            }
        });
    }

    /**
     * Rebuilds the user's read-time record from the server response and stores it encrypted in the
     * local database.
     */
    private void initTime(UserAlreadyReadTimerResponse res) {
        // The user id comes from SharedPreferences and falls back to 0 when none is stored.
        int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
        List<UserTimeEncryptionDbBean> users = DBFactory.getUserEncryptionDbBeanService().queryBuilder().where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId)).list();
        UserReadUseTimeBean userReadUseTimeBean = new UserReadUseTimeBean();
        if (!Utils.listIsEmpty(users)) {
            // Only the first stored row for this user is decrypted and parsed.
            String content = XHAESUtil.aesDecryptString(users.get(0).getUserInfo());
            UserReadUseTimeBean userReadUseTimeBeanOld = new Gson().fromJson(content, UserReadUseTimeBean.class);
            long startTime = userReadUseTimeBeanOld.getStartTime();
            long endTime = res.getPresentTime();
            // 1000 * 30 is 30000 ms, so the two branches split on whether the server time is less
            // than 30 seconds after the stored start.
            if (res.getPresentTime() - startTime < 1000 * 30) {
                userReadUseTimeBean.setEndTime(startTime);
                userReadUseTimeBean.setStartTime(startTime);
            } else {
                userReadUseTimeBean.setStartTime(endTime);
                userReadUseTimeBean.setEndTime(endTime);
            }
            startTime = res.getPresentTime();
            endTime = res.getPresentTime();
            userReadUseTimeBean.setStartTime(startTime);
            userReadUseTimeBean.setEndTime(endTime);
        }

        // The server sends minutes and the record keeps milliseconds: 5 minutes gives 5 * 1000 *
        // 60 = 300000.
        long leftTime = res.getRemainTime() * 1000 * 60;
        if (leftTime <= 0) {
            // Zero or negative remaining time tells the application that the user has no reading
            // time left; the record is still saved.
            XHApplication.getXHApplication().haveNoTime();
        }
        userReadUseTimeBean.setRemainTime(leftTime);
        userReadUseTimeBean.setIUserId(userId + "");
        String timerInfo = GsonUtils.getJsonString(userReadUseTimeBean);
        UserTimeEncryptionDbBean userDbBean = new UserTimeEncryptionDbBean();
        // The record is stored as AES-encrypted JSON, matching the aesDecryptString used when it
        // is read above.
        userDbBean.setUserInfo(XHAESUtil.aesEncryptString(timerInfo, "AES_KEY_16_BYTES"));
        userDbBean.setUserId(userId + "");
        userDbBean.setTimeStamp(res.getPresentTime());
        // insertOrUpdate writes one row for this user id, stamped with the server's present time.
        DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(userDbBean);
    }


    @Override
    public void informServerUserLeave(ArticleInformation articleInformation) {
        UserLeaveReadBean userLeaveReadBean = new UserLeaveReadBean();
        userLeaveReadBean.setArticleid(articleInformation.getArticleId());
        userLeaveReadBean.setArticleTitle(articleInformation.getTitle());
        model.informServerUserLeave(userLeaveReadBean);
    }

    @Override
    public void readCommentStatus(Context context) {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            isCanSubmitCommentByPad(context);
        } else {
            isCanSubmitComment(context);
        }
    }

    private void isCanSubmitComment(Context context) {
        model.readCommentStatus(context, articleId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    // The permission answer is read back from AppConfig; a body with no errors
                    // opens the comment input.
                    BaseResponse baseResponse = AppConfig.get("READ_USER_COMMENT_PERMISSION", BaseResponse.class);
                    if (mView != null) {
                        if (baseResponse != null && baseResponse.getErrors() == null) {
                            mView.showInputCommentDialog();
                        } else if (baseResponse != null && baseResponse.getErrors() != null) {
                            CustomToastUtil.showInfoToast(baseResponse.getErrors().getMsg());
                        } else {
                            // A success with no readable body falls back to a generic "cannot
                            // comment yet" message.
                            CustomToastUtil.showInfoToast("暂时还不能评论哦");
                        }
                    }
                }
            }

            @Override
            public void netFailure(String resultMessage) {
                CustomToastUtil.showErrorToast(resultMessage);
            }
        });
    }

    private void isCanSubmitCommentByPad(Context context) {
        model.readCommentStatusByPad(articleId, new YDHttpCallBack<BaseResponse>() {
            @Override

            public void netSuccess(BaseResponse targetObj) {
                // Unlike the phone path, a null body here opens the input dialog; only an errors
                // object blocks it.
                if (targetObj != null && targetObj.getErrors() != null) {
                    CustomToastUtil.showInfoToast(targetObj.getErrors().getMsg());
                } else {
                    if (mView != null) {
                        mView.showInputCommentDialog();
                    }
                }
            }

            @Override
            public void netFailure(long errorEvent, String message, Object errorObj, String url) {
                if (mView != null) {
                    mView.requestFailed(errorEvent + "", message, null, url);
                }
            }
        });
    }

    @Override
    public AnimationSet getShowAnimation(View view) {
        if (inAnimation != null)
            return inAnimation;
        inAnimation = (AnimationSet) AnimationUtils.loadAnimation(XHApplication.getXHApplication(),
                R.anim.slide_bottom_in);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                try {
                    if (mView != null) {
                        // Comment input stays disabled for the whole of this animation and after
                        // it ends.
                        mView.isCanInputComment(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (mView != null) {
                        mView.isCanInputComment(false);
                    }
                    // At the end of this animation the given view is set to GONE.
                    view.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return inAnimation;
    }

    @Override
    public AnimationSet getHideAnimation(View view) {
        if (outAnimation != null)
            return outAnimation;
        outAnimation = (AnimationSet) AnimationUtils.loadAnimation(XHApplication.getXHApplication(),
                R.anim.slide_bottom_out);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                try {
                    if (mView != null) {
                        mView.isCanInputComment(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The view becomes visible again first, then comment input is enabled.
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    view.setVisibility(View.VISIBLE);
                    if (mView != null) {
                        mView.isCanInputComment(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return outAnimation;
    }

    @Override
    public void onToThank(Context context, int thankType) {
        ToThankBean toThankBean = new ToThankBean();
        if (articleInformation == null) {
            CustomToastUtil.showErrorToast("文章信息为空");
            return;
        }
        String userName = BaseUserInfo.getInstances().getUserName();
        // The user name is read from BaseUserInfo in both cases.
        toThankBean.setUserName((TextUtils.isEmpty(userName) ? BaseUserInfo.getInstances().getUserName() : userName));
        toThankBean.setArticleId(articleId);

        toThankBean.setContent(String.valueOf(thankType));
        if (BaseUserInfo.getInstances().isPadLogin()) {
            toThankByPad(context, toThankBean);
        } else {
            toThankByPhone(context, toThankBean);
        }
    }

    private void toThankByPad(Context context, ToThankBean toThankBean) {
        model.toThankByPad(toThankBean, new YDHttpCallBack() {
            @Override
            public void netSuccess(Object targetObj) {
                CustomToastUtil.showSuccessToast(XHApplication.getXHApplication().getString(R.string.to_thank_success));
                // After a successful thank, the local permission object's thank status is set to 2
                // so the menu reflects it without reloading.
                articleOperatePermission.setThankStatus(2);
                if (mView != null) {
                    mView.dismissToThankDialog();
                    mView.dismissMenuDialog();
                }
            }

            @Override
            public void netFailure(long errorEvent, String message, Object errorObj, String url) {
                if (mView != null) {
                    mView.requestFailed(errorEvent + "", message, null, url);
                }
            }
        });
    }

    private void toThankByPhone(Context context, ToThankBean toThankBean) {
        model.toThank(context, toThankBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast(XHApplication.getXHApplication().getString(R.string.to_thank_success));
                articleOperatePermission.setThankStatus(2);
                if (mView != null) {
                    mView.dismissToThankDialog();
                    mView.dismissMenuDialog();
                }
            }

            @Override
            public void netFailure(String resultMessage) {
                // A phone failure leaves the thank dialog open and only shows the message.
                CustomToastUtil.showErrorToast(resultMessage);
            }
        });
    }

    public ArticleInformation getArticleInformation() {
        return articleInformation;
    }

    /**
     * Loads the collect and thank status into articleOperatePermission, which operationCollection
     * and the collect, cancel and thank callbacks need.
     */
    public void loadUserOperatePermission(Context context) {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadMoreOperationReqByPad(context);
        } else {
            loadMoreOperationReqByPhone(context);
        }
    }

    private void loadMoreOperationReqByPhone(Context context) {
        model.loadUserOperatePermission(context, articleId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // Any error while reading the stored permission is printed and swallowed, which
                // leaves the view without a loadOperationPermission call.
                try {
                    articleOperatePermission = AppConfig.get("ARTICLE_OPERATE_PERMISSION", ArticleInformation.class);
                    if (mView != null) {
                        mView.loadOperationPermission(articleOperatePermission);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void netFailure(String resultMessage) {
                CustomToastUtil.showErrorToast(resultMessage);
            }
        });
    }

    private void loadMoreOperationReqByPad(Context context) {
        model.loadUserOperatePermissionByPad(articleId, new YDHttpCallBack<ArticleInformation>() {
            @Override
            public void netSuccess(ArticleInformation targetObj) {
                articleOperatePermission = targetObj;
                if (mView != null) {
                    mView.loadOperationPermission(articleOperatePermission);
                }
            }

            @Override
            public void netFailure(long errorEvent, String message, Object errorObj, String url) {
                if (mView != null) {
                    mView.requestFailed(errorEvent + "", message, null, url);
                }
            }
        });
    }

    public ArticleInformation getArticlePermission() {
        return articleOperatePermission;
    }


    /**
     * Acts only when Utils.isDevicePlatform() is true: isHide true makes the bars visible, false
     * makes the view full screen.
     */
    public void hideStateBar(boolean isHide, WebView view) {
        try {
            if (Utils.isDevicePlatform()) {
                if (isHide) {
                    // The flags are compared for exact equality, so any other combination of UI
                    // flags is left untouched in both branches.
                    if (view.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_FULLSCREEN) {
                        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                } else {
                    if (view.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_VISIBLE) {
                        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN); //进行全屏处理
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ArticleSerialJsToWebViewInterFace {
        @JavascriptInterface
        public void showSerializeById(String labelid, String name) {
            try {
                // Taps in quick succession are ignored, as are calls with an empty label id.
                if (Utils.isFastDoubleClickForStartActivity())
                    return;
                if (TextUtils.isEmpty(labelid))
                    return;
                // The activity is started from the application context, which is not an Activity,
                // so FLAG_ACTIVITY_NEW_TASK is required.
                Intent intent = new Intent(XHApplication.mContext, TagArticleList2Activity.class);
                intent.putExtra("KEY_ARTICLE_TYPE", 3);
                // The label id arrives from the page as a string and is converted with
                // NumberUtil.toInt.
                intent.putExtra("KEY_LABEL_ID", NumberUtil.toInt(labelid));
                intent.putExtra("KEY_LABEL_NAME", name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                XHApplication.mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void fullScreenDisplay() {//点击屏幕全屏
            if (mView == null) return;
            // Set at once, before the posted work runs, so touch moves stop toggling the bars
            // while the page is full screen.
            disableOnTouch = true;
            //隐藏
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Passes false so that hideStateBar only applies the full-screen flags,
                        // leaving bars that are already hidden as they are.
                        hideStateBar(false, mWebView);
                        isHide = true;
                        if (mView != null) {
                            mView.hideColumn();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }

        @JavascriptInterface
        public void showStateBar() {//点击弹出状态栏
            if (mView == null) return;
            //显示
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // true makes hideStateBar restore the visible flags.
                        hideStateBar(true, mWebView);
                        isHide = false;
                        if (mView != null) {
                            mView.showColumn();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);

            // Cleared right away, before the posted runnable has run, so the touch listener
            // becomes active again immediately.
            disableOnTouch = false;
        }


    }
}
