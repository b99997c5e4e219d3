/*
 * Shows one article in a ScrollWebView that is created on the first onResume, and wires the title
 * bar, bottom comment bar, popup menu and dialogs to a ReadPictureModelPresenter. initReadData
 * hands the intent extras to the presenter, appends the stored font size to the article URL, and
 * finishes the screen unless the URL is on a xuehaifile host. It then requests read time and
 * article info and loads the page; when offline, it falls back to a bundled asset unless the
 * article was already marked read. The presenter reports back through the IReadPictureModelView
 * methods. The font size is kept per user in the loadArticleFontSize preferences under the key
 * userId + "FontSize". Back, the two back buttons and onDestroy tear down the dialogs and the web
 * view.
 */
package com.xh.reader.read.ui.impl;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.db.daoservice.NewestIsReadService;
import com.xh.common.event.LoadArtIdEvent;
import com.xh.common.event.ModifyCommentNumberEvent;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.bean.UserIsReadBean;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.common.util.ViewUtils;
import com.xh.common.widget.InputCommentDialog;
import com.xh.common.widget.MenuDialog;
import com.xh.common.widget.ScrollWebView;
import com.xh.common.widget.ToThankDialog;
import com.xh.greendao.UserIsReadBeanDao;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.presenter.impl.ReadPictureModelPresenter;
import com.xh.reader.read.ui.IReadPictureModelView;
import com.xh.refreshView.NetLoadingProgressDialog;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.util.XHLog;
import com.xh.xhcore.common.util.XHNetworkUtil;
import com.velrotro.util.ZTYParam;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadPictureModelActivity extends BaseActivity<IReadPictureModelView, ReadPictureModelPresenter>
        implements IReadPictureModelView, View.OnClickListener {
    /**
     * Created in initReadData. showInputCommentDialog posts its delayed keyboard request on this
     * handler.
     */
    Handler handler;
    /**
     * Set to true in initReadData. initInputCommentContent only resets the comment dialog's text
     * while this is true.
     */
    boolean isFirstIn;

    /**
     * Cached by loadArticleInformationSuccess. Clicks on ll_share do nothing until it is set.
     */
    ArticleInformation articleInformation;
    /**
     * The article URL must start with one of these two prefixes for initReadData to keep the
     * screen open.
     */
    private final String XH_PREFIX_HTTP = "http://xuehaifile";
    private final String XH_PREFIX_HTTPS = "https://xuehaifile";

    @Bind(R.id.come_back)
    ImageView mComeBack;
    @Bind(R.id.come_back_tv)
    TextView comeBackTv;
    @Bind(R.id.share_btn)
    ImageView mShareBtn;
    @Bind(R.id.read_title)
    TextView mReadTitle;
    @Bind(R.id.read_title_rl)
    RelativeLayout mReadTitleRl;
    @Bind(R.id.read_share)
    ImageView mReadShare;

    @Bind(R.id.comment_number)
    TextView mCommentNumber;
    @Bind(R.id.input_comment)
    TextView mInputComment;
    /**
     * Not bound from the layout. onResume creates it on demand, so it is null before the first
     * resume and again after onDestroy.
     */
    ScrollWebView mReadContentWebview;
    @Bind(R.id.function_bottom)
    RelativeLayout mFunctionBottom;
    @Bind(R.id.comment_close)
    TextView commentClose;
    @Bind(R.id.comment_end_time)
    TextView commentEndTime;
    private InputCommentDialog inputCommentDialog;
    private Dialog requestDialog;
    private ToThankDialog mToThankDialog;
    private MenuDialog menuDialog;

    /**
     * Index into fontSize, used only by setFontSize. It starts at -1, so the first setFontSize
     * call moves to 0 ("sm") whatever size is stored.
     */
    private int fontSizeType = -1;

    /**
     * Menu dialog buttons carry their action as an int in tag_first. 1 toggles collection, 2
     * changes the font size and 3 opens the thank dialog. Untagged views and other values do
     * nothing.
     */
    private View.OnClickListener onMenuButtonClickListener = (v) -> {
        if (v.getTag(R.id.tag_first) == null) {
            return;
        }

        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        switch ((int) v.getTag(R.id.tag_first)) {
            case 1:
                presenter.operationCollection(ReadPictureModelActivity.this);
                break;
            case 2:
                presenter.onSetFontSize();
                break;
            case 3:
                presenter.showTankDialog();
                break;
            default:
                break;
        }
    };
    /**
     * Replaced with a new instance on each showMenuPopupWindow call. The popup's row listeners
     * dismiss whichever instance is current.
     */
    PopupWindow menuWindow = null;

    private TextView collectTextTv;
    private ImageView collectStatusImg;

    /**
     * Values sent to the page's setFontSizeByType and stored in preferences. Index 0, 1 and 2 map
     * to the small, standard and large labels.
     */
    private String[] fontSize = {"sm", "md", "lg"};
    /**
     * Set by the presenter through isCanInputComment. Tapping the comment input only asks for
     * comment status while this is true.
     */
    boolean isCan = true;

    /**
     * The send button carries the comment text as its tag. A null tag submits nothing.
     */
    private View.OnClickListener onSendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }

            if (v.getTag() == null) {
                return;
            }
            String commentContent = v.getTag().toString();
            presenter.submitComment(ReadPictureModelActivity.this, commentContent);
        }
    };
    /**
     * Each gift view carries its gift id as an int in tag_first, which is passed on to
     * presenter.onToThank.
     */
    private View.OnClickListener onToThankGiftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.tag_first) == null) {
                return;
            }
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            int id = (int) v.getTag(R.id.tag_first);
            presenter.onToThank(ReadPictureModelActivity.this, id);
        }
    };

    @Override
    protected void onDestroy() {
        // All cleanup sits in one try block, so an exception (for example, the web view still null
        // because onResume never ran) is printed and super.onDestroy still runs.
        try {
            if (handler != null) {
                handler = null;
            }
            if (inputCommentDialog != null && inputCommentDialog.isShowing()) {
                inputCommentDialog.dismiss();
            }
            inputCommentDialog = null;
            // The web view is destroyed before the reference is dropped, so the WebView releases
            // its resources with the activity.
            mReadContentWebview.destroy();
            mReadContentWebview = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Closes every dialog the screen owns and drops each reference, so the next show call builds a
     * fresh instance. With isNeedSaveDraft false, the comment dialog is left alone; with true, its
     * edit text is reset through initEdit before handleDismiss. Every caller here passes true.
     */
    private void dismissDialog(boolean isNeedSaveDraft) {
        if (inputCommentDialog != null && isNeedSaveDraft) {
            inputCommentDialog.initEdit();
            inputCommentDialog.handleDismiss();
            inputCommentDialog = null;
        }

        // menuDialog dismiss
        dismissMenuDialog();
        menuDialog = null;

        dismissToThankDialog();
        mToThankDialog = null;
        dismissNetDialog();
        requestDialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 首次显示时创建网页视图并加载文章
        if (mReadContentWebview == null) {
            mReadContentWebview = new ScrollWebView(this);
            // -1 is MATCH_PARENT, so the web view fills the content frame in both directions.
            mReadContentWebview.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            ((FrameLayout) findViewById(com.xh.areadunc.R.id.content)).addView(mReadContentWebview);
            // Runs only when a new web view was just created, so the article is loaded once per
            // web view instance.
            initReadData();
        }
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    /**
     * 用户ID为空时重新设置应用的用户信息
     *
     * @param userId 用户ID
     */
    private void saveRead(String userId) {
        // Only acts when userId is null. If the is_come_from_zty flag is set, logging and config
        // are reinitialised with ZTYParam's user and session ids. Otherwise the stored
        // UserInfoDTO's id becomes the application's user id.
        if (userId == null) {
            if (SPUtils.getSP("is_come_from_zty").getBoolean("isComeFromZTY_key", false)) {
                ZTYParam instance = ZTYParam.getInstance(XHApplication.mContext);
                XHApplication.getXHApplication().initLogAndConfig(instance.getUsId(), instance.getUsSessionId());
            } else if (BaseUserInfo.getInstances().getUserInfoDTO() != null) {
                UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
                if (userInfoDTO != null) {
                    XHApplication.getXHApplication().setUserId(userInfoDTO.getId() + "");
                }
            }
        }
    }

    /**
     * 初始化阅读数据
     */
    private void initReadData() {
        String versionName = XHApplication.sVersionName;

        // Compares the running version with the one saved under sVersionName (default "0"). On a
        // mismatch, such as a first run or an upgrade, the WebView databases and caches are wiped
        // and the new version is saved, so later opens skip this block.
        if (!versionName.equals(SPUtils.getSP("sVersionName").getString("sVersionName", "0"))) {
            mReadContentWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            deleteDatabase("WebView.db");
            deleteDatabase("WebViewCache.db");
            mReadContentWebview.clearCache(true);
            mReadContentWebview.clearFormData();
            mReadContentWebview.getSettings().setBlockNetworkImage(false);
            getCacheDir().delete();
            SPUtils.putData("sVersionName", "sVersionName", versionName);
            XHLog.e("sVersionName", "清除webview缓存数据");
        }

        // A fresh Handler is made here, on the main thread, because onResume calls this method.
        handler = new Handler();
        isFirstIn = true;
        mInputComment.setAlpha(0.9f);
        // Taps are ignored while the bottom bar is hidden or the presenter has turned comment
        // input off.
        mInputComment.setOnClickListener(v -> {
            if (ViewUtils.isViewVisible(mFunctionBottom) && isCan) {
                presenter.readCommentStatus(ReadPictureModelActivity.this);
            }
        });
        // The extras go to the presenter before its article URL and article id are read below.
        Bundle extras = getIntent().getExtras();
        presenter.getIntent(extras);
        presenter.initWebView(mReadContentWebview);

        // The user id defaults to 0 when none is stored, and the size defaults to "md". Example: a
        // URL with no '?' gets "?size=lg" appended, while one already holding "?id=7" gets
        // "&size=lg".
        int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
        String size = SPUtils.getSP("loadArticleFontSize").getString(userId + "FontSize", "md");
        String articleUrl = presenter.getArticleUrl();
        if (!articleUrl.contains("?")) {
            articleUrl += "?size=" + size;
        } else {
            articleUrl += "&size=" + size;
        }

        // Checked before any request or database write, so a URL without one of the prefixes, or
        // whose host is not a xuehaifile host, closes the screen with no side effects.
        String host = Uri.parse(articleUrl).getHost();
        if (!articleUrl.startsWith(XH_PREFIX_HTTP) && !articleUrl.startsWith(XH_PREFIX_HTTPS)
                || host == null || !host.startsWith("xuehaifile.")) {
            finish();
            return;
        }

        // Read time is only requested when the net-request double-click guard allows it. Article
        // info is always requested.
        if (!Utils.isFastDoubleClickForNetRequest()) {
            presenter.loadReadTime(null);
        }
        presenter.loadArticleInfo(this);

        int articleId = presenter.getArticleId();
        // Offline, the article loads only if the first read-status row for this article id says it
        // was read. Otherwise an error toast is shown and the bundled default.html is loaded.
        // Online, the article is recorded as read for this user and then loaded, so the offline
        // branch can load it on a later visit.
        NewestIsReadService userReadStatusService = DBFactory.getUserReadStatusService();
        if (!XHNetworkUtil.isNetworkAvailable(XhBaseApplication.mContext)) {
            List<UserIsReadBean> isReadBeanList = userReadStatusService.queryBuilder().where(UserIsReadBeanDao.Properties.ArticeId.eq(articleId))
                    .list();
            if (!Utils.isListEmpty(isReadBeanList) && isReadBeanList.get(0).getIsReaded()) {
                mReadContentWebview.loadUrl(articleUrl);
            } else {
                CustomToastUtil.showErrorToast("请检查网络连接");
                mReadContentWebview.loadUrl("file:///android_asset/default.html");
            }
        } else {
            userReadStatusService.insertOrUpdate(new UserIsReadBean(userId + "", articleId, true));
            mReadContentWebview.loadUrl(articleUrl);
            saveRead(userId + "");
        }
    }

    @Override
    public ReadPictureModelPresenter initPresenter() {
        return new ReadPictureModelPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_read_picture_model;
    }

    @Override
    public void initView() {
    }

    /**
     * One handler serves all bound buttons. The start-activity fast-click guard drops repeated
     * taps before the switch runs.
     */
    @OnClick({R.id.come_back, R.id.come_back_tv, R.id.share_btn, R.id.read_share, R.id.comment_number,
            R.id.ll_share})
    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        switch (v.getId()) {
            // ll_share opens CommentShowActivity. It passes the presenter's article info and id
            // plus the cached title and update time, and posts LoadArtIdEvent with the same id.
            // Nothing happens before loadArticleInformationSuccess has run or while the bottom bar
            // is hidden.
            case R.id.ll_share:
                if (articleInformation != null) {
                    if (ViewUtils.isViewVisible(mFunctionBottom)) {
                        String articleTitle = articleInformation.getTitle();
                        long updateTime = articleInformation.getUpdateTime();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KEY_ARTICLE_INFO",
                                presenter.getArticleInformation());
                        bundle.putInt("KEY_ARTICLE_ID", presenter.getArticleId());
                        Intent skipActivity = new Intent(this, CommentShowActivity.class);
                        skipActivity.putExtras(bundle);
                        skipActivity.putExtra("title", articleTitle);
                        skipActivity.putExtra("updatetime", updateTime);
                        skipActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(skipActivity);
                        EventBus.getDefault().post(new LoadArtIdEvent(presenter.getArticleId()));
                    }
                }
                break;
            // Both back controls follow the same path as the Back key: close the dialogs, then
            // finish.
            case R.id.come_back:
                dismissDialog(true);
                finish();
                break;
            case R.id.come_back_tv:
                dismissDialog(true);
                finish();
                break;
            // Sharing needs the presenter's article info and a visible bottom bar. The article id
            // is read from that info, not from presenter.getArticleId.
            case R.id.read_share:
                if (presenter.getArticleInformation() != null) {
                    if (ViewUtils.isViewVisible(mFunctionBottom)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KEY_ARTICLE_INFO",
                                presenter.getArticleInformation());
                        bundle.putInt("KEY_ARTICLE_ID",
                                presenter.getArticleInformation().getArticleId());
                        IntentUtils.skipActivity(ShareArticleActivity.class, bundle);
                    }
                }

                break;
            // The popup menu appears only once the presenter calls loadOperationPermission with
            // non-null info.
            case R.id.share_btn:
                presenter.loadUserOperatePermission(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateTime(UserAlreadyReadTimerResponse message) {
    }

    @Override
    public boolean isArticleText() {
        return false;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void loadArticleInformationSuccess(ArticleInformation articleInformation) {
        this.articleInformation = articleInformation;
        // When the shared flag says the comment dialog was opened, any existing dialog is
        // dismissed and dropped, and comment status is requested again from the presenter.
        if (BaseUserInfo.getInstances().isHandleDismiisReadCommentDialog()) {
            if (inputCommentDialog != null) {
                inputCommentDialog.handleDismiss();
                inputCommentDialog = null;
            }
            presenter.readCommentStatus(ReadPictureModelActivity.this);
        }
        // isComment drives the bottom bar. 1 shows the deadline and the input. 2 and 3 hide both
        // and show the closed label. 4 shows the deadline and the closed label but no input. Other
        // values leave the views as they are. The deadline text is the date of getCommentEndTime
        // (epoch milliseconds, as taken by Date) followed by a fixed suffix.
        switch (articleInformation.getIsComment()) {
            case 1://可以评论
                commentEndTime.setVisibility(View.VISIBLE);
                commentEndTime.setText(
                        TimeUtil.getYea2DayCHNFromDate(new Date(
                                articleInformation.getCommentEndTime())) +
                                "24点前可评");
                mInputComment.setVisibility(View.VISIBLE);
                commentClose.setVisibility(View.GONE);
                break;
            case 2:
                commentEndTime.setVisibility(View.GONE);
                mInputComment.setVisibility(View.GONE);
                commentClose.setVisibility(View.VISIBLE);
                break;
            case 3:
                commentEndTime.setVisibility(View.GONE);
                mInputComment.setVisibility(View.GONE);
                commentClose.setVisibility(View.VISIBLE);
                break;
            case 4:
                commentEndTime.setVisibility(View.VISIBLE);
                commentEndTime.setText(
                        TimeUtil.getYea2DayCHNFromDate(new Date(
                                articleInformation.getCommentEndTime())) +
                                "24点前可评");
                mInputComment.setVisibility(View.GONE);
                commentClose.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public void dismissNetDialog() {
        if (!Utils.isDialogEmpty(requestDialog)) {
            requestDialog.dismiss();
        }
    }

    @Override
    public void showNetDialog() {

        // The loading dialog is created lazily and reused. dismissDialog nulls it, so the next
        // show creates a new one.
        if (requestDialog == null) {
            requestDialog = new NetLoadingProgressDialog(this);
        }
        requestDialog.show();
    }

    @Override
    public void setFontSize() {
        // Cycles sm, md, lg, sm using the in-memory index, not the stored preference. From -1, the
        // first call selects 0 ("sm"); from 2, the next call reaches 3 and wraps to 0. The chosen
        // value is sent to the page, saved synchronously with commit under the user's FontSize
        // key, and shown in a toast with its label.
        fontSizeType++;
        if (fontSizeType >= fontSize.length) {
            fontSizeType = 0;
        }
        mReadContentWebview.loadUrl(
                String.format(Locale.getDefault(), "javascript:setFontSizeByType('%s')", fontSize[fontSizeType]));

        String size;
        switch (fontSizeType) {
            case 0:
                size = "小";
                break;
            case 1:
                size = "标准";
                break;
            case 2:
                size = "大";
                break;
            default:
                size = "标准";
                break;
        }
        SharedPreferences loadArticleFontSize = SPUtils.getSP("loadArticleFontSize");

        int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
        loadArticleFontSize.edit().putString(userId + "FontSize", fontSize[fontSizeType])
                .commit();
        CustomToastUtil.showFont(String.format(Locale.getDefault(), "字体:%s", size));


    }

    @Override
    public void refreshCollectStatus(ArticleInformation articleInformation) {
        // Only updates the menu dialog if one exists.
        if (menuDialog != null) {
            menuDialog.refreshView(articleInformation);
        }

    }

    @Override
    public void outRead() {
        finish();
    }

    /**
     * 初始化评论输入框内容
     */
    @Override
    public void initInputCommentContent() {
        // Resets the dialog's text only when a dialog exists and isFirstIn is set.
        if (inputCommentDialog != null && isFirstIn) {
            inputCommentDialog.initEdit();
        }
    }

    @Override
    public void loadOperationPermission(ArticleInformation articleInformation) {
        if (articleInformation != null) {
            showMenuPopupWindow(articleInformation);
        }
    }

    /**
     * Builds a new popup from pop_read_article_menu on each call and anchors it under mShareBtn.
     * It holds three font-size rows, a collect toggle, a share row and an optional thank row. The
     * stored size maps sm, md and lg to 0, 1 and 2. Any other stored string keeps the initial 1,
     * and the second switch sends any value outside 0 to 2 to 1.
     */
    private void showMenuPopupWindow(ArticleInformation articleInformation) {
        String fontSizeStatus;

        SharedPreferences loadArticleFontSize = SPUtils.getSP("loadArticleFontSize");
        int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
        fontSizeStatus = loadArticleFontSize.getString(userId + "FontSize", "md");
        int status = 1;
        switch (fontSizeStatus) {
            case "sm":
                status = 0;
                break;
            case "md":
                status = 1;
                break;
            case "lg":
                status = 2;
                break;
        }
        switch (status) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            default:
                status = 1;
                break;
        }

        View menuView = View.inflate(this, R.layout.pop_read_article_menu, null);
        RelativeLayout relativeLayout0 = (RelativeLayout) menuView.findViewById(R.id.text_size_sm);
        TextView sm = (TextView) menuView.findViewById(R.id.bg_status_sm_tv);
        ImageView smIcon = (ImageView) menuView.findViewById(R.id.bg_status_sm);
        // Each size row applies and saves its size through editTextSize, then closes the popup.
        relativeLayout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSize("sm");
                menuWindow.dismiss();
            }
        });
        RelativeLayout relativeLayout1 = (RelativeLayout) menuView.findViewById(R.id.text_size_standard);
        TextView sd = (TextView) menuView.findViewById(R.id.bg_status_sd_tv);
        ImageView sdIcon = (ImageView) menuView.findViewById(R.id.bg_status_sd);
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSize("md");
                menuWindow.dismiss();
            }
        });

        RelativeLayout relativeLayout2 = (RelativeLayout) menuView.findViewById(R.id.text_size_bg);
        TextView bg = (TextView) menuView.findViewById(R.id.bg_status_bg_tv);
        ImageView bgIcon = (ImageView) menuView.findViewById(R.id.bg_status_bg);
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSize("lg");
                menuWindow.dismiss();
            }
        });

        RelativeLayout relativeLayout3 = (RelativeLayout) menuView.findViewById(R.id.text_menu_collect);
        collectTextTv = (TextView) menuView.findViewById(R.id.collect_text);
        collectStatusImg = (ImageView) menuView.findViewById(R.id.bg_status_cc);
        // A collected article gets the color_4780db text colour and the collected_already icon.
        // Otherwise the row gets color_999999 and collected_un.
        if (articleInformation.isCollectStatus()) {
            collectTextTv.setTextColor(getResources().getColor(R.color.color_4780db));
            collectStatusImg.setImageResource(R.mipmap.collected_already);
        } else {
            collectStatusImg.setImageResource(R.mipmap.collected_un);
            collectTextTv.setTextColor(getResources().getColor(R.color.color_999999));
        }
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row uses the general fast-click guard rather than the start-activity guard.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                presenter.operationCollection(ReadPictureModelActivity.this);
                menuWindow.dismiss();
            }
        });
        RelativeLayout relativeLayout4 = (RelativeLayout) menuView.findViewById(R.id.text_more_share);

        relativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs loaded article info. Without it, the tap does nothing and the
                // popup stays open.
                if (presenter.getArticleInformation() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("KEY_ARTICLE_INFO",
                            presenter.getArticleInformation());
                    bundle.putInt("KEY_ARTICLE_ID",
                            presenter.getArticleInformation().getArticleId());
                    IntentUtils.skipActivity(ShareArticleActivity.class, bundle);
                    menuWindow.dismiss();
                }
            }
        });

        final RelativeLayout relativeLayout5 = (RelativeLayout) menuView.findViewById(R.id.text_more_to_thank);
        View line = menuView.findViewById(R.id.line_4);
        // Both branches create a popup of the same size. Only the thank row and its divider
        // differ: they are visible only when getThankStatus() is 1.
        if (articleInformation.getThankStatus() == 1) {
            menuWindow = new PopupWindow((int) getResources().getDimension(R.dimen.dp_240),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayout5.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            menuWindow = new PopupWindow((int) getResources().getDimension(R.dimen.dp_240),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayout5.setVisibility(View.GONE);
        }
        menuWindow.setContentView(menuView);
        relativeLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.showTankDialog();
                menuWindow.dismiss();
            }
        });
        // Making the popup focusable and outside-touchable, with a background drawable set, lets
        // taps outside it close the popup.
        menuWindow.setFocusable(true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.showAsDropDown(mShareBtn);

        // The row highlighting is applied after the popup is shown. status is always 0, 1 or 2 at
        // this point.
        showTextSize(status, sm, smIcon, sd, sdIcon, bg, bgIcon);
    }

    /**
     * Highlights the selected size row with the color_4780db colour and a visible check icon, and
     * greys out the other two rows. The default branch only greys the small row and leaves the
     * other rows as inflated.
     */
    private void showTextSize(int status, TextView sm, ImageView smIcon, TextView sd, ImageView sdIcon, TextView bg,
            ImageView bgIcon) {
        switch (status) {
            case 0:
                sm.setTextColor(getResources().getColor(R.color.color_4780db));
                smIcon.setVisibility(View.VISIBLE);
                sd.setTextColor(getResources().getColor(R.color.color_999999));
                sdIcon.setVisibility(View.GONE);
                bg.setTextColor(getResources().getColor(R.color.color_999999));
                bgIcon.setVisibility(View.GONE);
                break;
            case 1:
                sm.setTextColor(getResources().getColor(R.color.color_999999));
                smIcon.setVisibility(View.GONE);
                sd.setTextColor(getResources().getColor(R.color.color_4780db));
                sdIcon.setVisibility(View.VISIBLE);
                bg.setTextColor(getResources().getColor(R.color.color_999999));
                bgIcon.setVisibility(View.GONE);
                break;

            case 2:
                sm.setTextColor(getResources().getColor(R.color.color_999999));
                smIcon.setVisibility(View.GONE);
                sd.setTextColor(getResources().getColor(R.color.color_999999));
                sdIcon.setVisibility(View.GONE);
                bg.setTextColor(getResources().getColor(R.color.color_4780db));
                bgIcon.setVisibility(View.VISIBLE);
                break;
            default:
                sm.setTextColor(getResources().getColor(R.color.color_999999));
                smIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the named size to the page's setFontSizeByType and then stores it. A name other than
     * sm, md or lg keeps status at -1, reaches the default branch, and is saved as "md" with the
     * standard label. fontSizeType is not touched, so a later setFontSize call continues from its
     * own index.
     */
    private void editTextSize(String fontSizeStatus) {
        mReadContentWebview.loadUrl(
                String.format(Locale.getDefault(), "javascript:setFontSizeByType('%s')", fontSizeStatus));
        String size;
        int status = -1;
        switch (fontSizeStatus) {
            case "sm":
                status = 0;
                break;
            case "md":
                status = 1;
                break;
            case "lg":
                status = 2;
                break;
        }
        switch (status) {
            case 0:
                size = "小";
                break;
            case 1:
                size = "标准";
                break;
            case 2:
                size = "大";
                break;
            default:
                size = "标准";
                status = 1;
                break;
        }
        SharedPreferences loadArticleFontSize = SPUtils.getSP("loadArticleFontSize");
        int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
        loadArticleFontSize.edit().putString(userId + "FontSize", fontSize[status])
                .commit();
        CustomToastUtil.showFont(String.format(Locale.getDefault(), "字体:%s", size));
    }

    @Override
    public void showColumn() {
        // Any exception from the presenter's animation is caught and printed, so the screen keeps
        // running.
        try {
            mFunctionBottom.startAnimation(presenter.getHideAnimation(mFunctionBottom));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideColumn() {
        try {
            // Uses the same guarded pattern as showColumn, but with the presenter's show
            // animation.
            mFunctionBottom.startAnimation(presenter.getShowAnimation(mFunctionBottom));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isCanInputComment(boolean isCan) {
        this.isCan = isCan;
    }

    @Override
    public void showInputCommentDialog() {
        // The comment dialog is created once and reused until dismissDialog drops it.
        if (inputCommentDialog == null) {
            inputCommentDialog = new InputCommentDialog(this, true);
            inputCommentDialog.setOnSendClickListener(onSendClickListener);
        }
        if (!inputCommentDialog.isShowing()) {
            // Before showing, the shared flag is set so loadArticleInformationSuccess knows the
            // dialog was open. The draft stored in BaseUserInfo is restored after show. The dialog
            // is then pinned to the bottom at full screen width. The keyboard is requested 300 ms
            // later, and the null check covers the dialog being dropped in the meantime.
            BaseUserInfo.getInstances().setHandleDismiisReadCommentDialog(true);
            inputCommentDialog.show();
            inputCommentDialog.setContent(BaseUserInfo.getInstances().getReadCommentContent());
            setDialogAttr(inputCommentDialog);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputCommentDialog != null) {
                        inputCommentDialog.showKeyboard();
                    }
                }
            }, 300);
        }
    }

    @Override
    public void showMenuDialog() {
        // An existing menu dialog is dismissed, and because it is not null it is then reused: it
        // is refreshed with the current article permission and shown again.
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
        if (menuDialog == null) {
            menuDialog = new MenuDialog(this, presenter.getArticlePermission());
            menuDialog.setOnClickListener(onMenuButtonClickListener);
        }
        if (!menuDialog.isShowing()) {
            menuDialog.refreshView(presenter.getArticlePermission());
            menuDialog.show();
            setDialogAttr(menuDialog);
        }
    }

    @Override
    public void dismissInputCommentDialog() {
        if (inputCommentDialog != null && inputCommentDialog.isShowing()) {
            inputCommentDialog.handleDismiss();
        }
    }

    @Override
    public void highLightBadComment() {
        // Expects inputCommentDialog to exist. It highlights the comment and, if the dialog is
        // hidden, reopens it full screen and requests the keyboard on the application's main
        // handler after 300 ms.
        inputCommentDialog.hightLightComment();
        if (!inputCommentDialog.isShowing()) {
            inputCommentDialog.show();
            DialogUtil.fullScreenShowDialog(inputCommentDialog, this);
            XHApplication.mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputCommentDialog != null) {
                        inputCommentDialog.showKeyboard();
                    }
                }
            }, 300);
        }
    }

    @Override
    public void dismissMenuDialog() {
        Utils.dismissDialog(menuDialog);
    }

    @Override
    public void showCommentNum(int vervifyCommentNumber) {
        // The count written here is what the ModifyCommentNumberEvent handler lowers by one.
        this.mCommentNumber.setText(String.valueOf(vervifyCommentNumber));
    }

    @Override
    public void showToThankDialog() {
        // setDialogAttr runs when the dialog is created and again each time it is shown.
        if (mToThankDialog == null) {
            mToThankDialog = new ToThankDialog(this);
            mToThankDialog.setOnClickListener(onToThankGiftClickListener);
            setDialogAttr(mToThankDialog);
        }
        if (!mToThankDialog.isShowing()) {
            mToThankDialog.show();
            setDialogAttr(mToThankDialog);
        }
    }

    @Override
    public void dismissToThankDialog() {
        Utils.dismissDialog(mToThankDialog);
    }

    /**
     * Pins the dialog to the bottom and sets its width to the display width in pixels; the height
     * is left as it is. Example: on a display 1080 pixels wide, p.width becomes 1080.
     */
    private void setDialogAttr(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        Point size = new Point();
        d.getSize(size);
        p.width = size.x;    //宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same cleanup as the back buttons. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog(true);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so it can update the TextView directly. It lowers the shown
     * comment count by one. Empty text or a value of 0 or less is left alone, so "3" becomes "2"
     * and "0" stays "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyCommentNumberEvent modifyCommentEvent) {

        String originCommentNumberStr = mCommentNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(originCommentNumberStr)) {
            if (NumberUtil.toInt(originCommentNumberStr) > 0) {
                //原有数量减少1
                int newerCommentNumber = NumberUtil.toInt(originCommentNumberStr) - 1;
                this.mCommentNumber.setText(newerCommentNumber + "");
            }
        }
    }

}
