/*
 * Shows one article and its comments. The presenter gets the launching Intent, and initData asks
 * it for article info. showArticleInfo then fills the blurred header and sets the comment area
 * from isComment. It also passes the article URL to initReadData, which checks the host, adds the
 * user's font size and loads the page one second later, or loads a bundled page when offline. The
 * WebView is set up in initView before any data is requested. Toolbar taps go to the presenter,
 * which answers through the IArticleDetailView callbacks such as sharePermission,
 * showInputCommentDialog, collectionChange and dismissToThankDialog.
 */
package com.xh.reader.read.ui.impl

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebView

import com.bumptech.glide.Glide
import com.xh.common.base.BaseActivity
import com.xh.common.base.XHApplication
import com.xh.common.util.CustomToastUtil
import com.xh.common.util.DBUtils
import com.xh.common.util.ExtendsBoxPicWebViewClient
import com.xh.common.util.IntentUtils
import com.xh.common.util.NumberUtil
import com.xh.common.util.SPUtils
import com.xh.common.util.TimeUtil
import com.xh.common.util.Utils
import com.xh.common.widget.ChooseTextSizePopwindow
import com.xh.common.widget.CommentPopDialog
import com.xh.common.widget.MorePopWindow
import com.xh.common.widget.MoreThxPopWindow
import com.xh.common.widget.TEXTSIZE
import com.xh.common.widget.TextDialogFragment
import com.xh.common.widget.ToThankDialog
import com.xh.reader.R
import com.xh.reader.read.adapter.VPFragmentAdapter
import com.xh.reader.read.bean.ArticleInformation
import com.xh.reader.read.bean.RequestShareBean
import com.xh.reader.read.presenter.impl.ArticleDetailPresenter
import com.xh.reader.read.ui.IArticleDetailView
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.util.XHLog
import com.xh.xhcore.common.util.XHNetworkUtil
import com.xh.xhcore.common.util.XHSPUtil

import java.util.Date
import java.util.Locale

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.android.synthetic.main.activity_article_detail.*

/**
 * 阅读内容activity
 */
class ArticleDetailAct : BaseActivity<IArticleDetailView, ArticleDetailPresenter>(), IArticleDetailView,
    ExtendsBoxPicWebViewClient.WebViewClientCallBack, CommentPopDialog.CallBack {

    // Created on the first showInputCommentDialog call and reused after that; the activity is its
    // CallBack, so typed text reaches onSubmit.
    private var popWindow: CommentPopDialog? = null

    // Holds exactly one fragment at index 0, which dismissInputCommentDialog casts and refreshes.
    private var mPagerAdapter: VPFragmentAdapter<LegitimateCommentFragment>? = null

    // Built on the first thank() call and kept, so later taps show the same dialog.
    private var mToThankDialog: ToThankDialog? = null

    companion object {
        //文章的id
        const val ARTICLE_BEAN = "article_id"

        //是否展示赏心悦读icon
        const val ARTICLE_SHOW_THANK = "article_show_thank"

        //是否展示专辑序列
        const val ARTICLE_SHOW_SERIALIZE = "article_show_serialize"

        //文章前缀
        const val XH_PREFIX_HTTPS = "https://xuehaifile"
        /**
         * initReadData finishes the activity unless the final URL starts with one of these two
         * prefixes and the parsed host also starts with the same label followed by a dot.
         */
        const val XH_PREFIX_HTTP = "http://xuehaifile"
    }

    // chooseTextSize indexes this array with TEXTSIZE.index, so 0, 1 and 2 map to the three size
    // names sent to the page; any other index throws ArrayIndexOutOfBoundsException.
    private val fontSize: Array<String> = arrayOf("sm", "md", "lg")

    private var disableOnTouch: Boolean = false

    // getShowAnimation and getHideAnimation cache these, so each is loaded and given its end
    // listener only once.
    private var inAnimation: Animation? = null
    private var outAnimation: Animation? = null

    private var lastOffset: Int = 0

    // Set to true when the slide-out animation ends and to false when the slide-in animation ends.
    private var isHide = false

    override fun initPresenter(): ArticleDetailPresenter = ArticleDetailPresenter(intent)

    // Builds the comment pager, wires the toolbar, then sets up the WebView before initData starts
    // loading, so the WebView is ready when showArticleInfo hands it a URL.
    override fun initView() {
        val list = ArrayList<LegitimateCommentFragment>()//获取 tab 对应的所有的 fragment 路由地址
        //评论
        val pageTitle = mutableListOf(if (XHSPUtil.getInt("article_comment_view") == 0) "所有评论" else "本校评论")
        //只有合理评论
        val frag = LegitimateCommentFragment.newInstance(presenter.articleId)
        // The tab title comes from the stored "article_comment_view" flag: 0 gives the
        // all-comments title and any other value gives the school title. Only one fragment is
        // added, so the tab bar shows one page.
        list.add(frag)
        mPagerAdapter = VPFragmentAdapter(
            supportFragmentManager, list, pageTitle
        )
        vp.adapter = mPagerAdapter
        // The tab layout is bound only after the adapter is set, so it can read the single page
        // title.
        tabLayout.setVP(vp)

        iv_header_back.setOnClickListener { finish() }
        //右侧图标
        //这里字号几种选择
        txt.setOnClickListener { view ->
            val popupWindow = ChooseTextSizePopwindow(this) { chooseTextSize(it) }
            // The picked TEXTSIZE goes to chooseTextSize, which changes the loaded page through
            // JavaScript; nothing is saved here.
            popupWindow.showAsDropDown(view)
        }

        collection.setOnClickListener {
            // A second tap inside the fast-double-click window shows a toast instead of calling
            // the presenter, so one double tap sends only one collection request.
            if (!Utils.isFastDoubleClick()) {
                presenter.operationCollection(this)
            } else {
                CustomToastUtil.showSuccessToast("亲，慢点哈")
            }
        }
        more.setOnClickListener { view ->
            if (Utils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // presenter.checkedShowThank() picks the menu: when true the popup offers share and
            // thank, otherwise only share.
            if (presenter.checkedShowThank()) {
                val window = MoreThxPopWindow(this, { share() }, { thank() })
                window.showAsDropDown(view)
            } else {
                val window = MorePopWindow(this) {
                    share()
                }
                window.showAsDropDown(view)
            }
        }
        // 打印时间控件的位置
        time.post {
            // Runs in time.post after layout, so real coordinates are available; it only logs the
            // window and screen y positions of the time view.
            val location = IntArray(2)
            time.getLocationInWindow(location)
            LogUtils.d("getLocationInWindow：y" + location[1])
            time.getLocationOnScreen(location)
            LogUtils.d("getLocationOnScreen：y" + location[1])
        }
        comment.setOnClickListener {
            // Whether commenting is allowed is left to presenter.checkCommentAble; the input
            // dialog opens through the showInputCommentDialog callback.
            if (!Utils.isFastDoubleClick()) {
                presenter.checkCommentAble()
            }
        }
        hide.setOnClickListener {
            TextDialogFragment("隐藏后，我的所有学生都看不到这篇文章，是否要隐藏？")
                .setOkClick { }.show(
                    supportFragmentManager,
                    TextDialogFragment::class.java.simpleName
                )
        }
        // The WebView must be configured before initData, because the presenter's article info
        // leads to initReadData loading a URL into it.
        initWebView()
        initData()
    }

    // 发表评论
    override fun onSubmit(msg: String?) {
        // A null message is sent as an empty string.
        presenter.submitComment(this, msg ?: "")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        if (null == webView) {
            return
        }
        val webSettings = webView.settings
        // The later LOAD_CACHE_ELSE_NETWORK assignment replaces this value. initReadData can still
        // switch to LOAD_NO_CACHE after an app version change.
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // 防止中文乱码
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.javaScriptEnabled = true
        // 优先使用缓存:
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        //适当提高网页文件的渲染优先级，提高加载速度：
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        //渲染优化(单列布局)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW exists only from Lollipop, hence the SDK check; it lets
            // an https page load http resources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // Page scripts reach ArticleSerialJsToWebViewInterFace under the name getJavaScriptImpl.
        webView.addJavascriptInterface(ArticleSerialJsToWebViewInterFace(), "getJavaScriptImpl")
        // The client reports finished page loads back to onPageFinished, which reapplies the saved
        // text size.
        webView.webViewClient = ExtendsBoxPicWebViewClient().setWebViewClientCallBack(this)
        webView.loadUrl("")
    }

    private fun initData() {
        presenter.loadArticleInfo()
    }

    private fun initReadData(articleUrl: String) {
        val sVersionName = XHApplication.sVersionName
        val sp = SPUtils.getSP("sVersionName")
        val version = sp.getString("sVersionName", "0")
        // Compares the running version name with the last stored one, which defaults to "0" on
        // first run. On a mismatch it switches to no-cache mode, clears the cache and form data,
        // and stores the new name, so later opens of this activity skip the clearing.
        if (sVersionName != version) {
            val webSettings = webView.settings
            //清除webview缓存
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.clearCache(true)      //清空缓存
            webView.clearFormData()      //清空自动完成填充的表单数据
            // 储存新的版本号
            SPUtils.putData("sVersionName", "sVersionName", sVersionName)
            XHLog.e("sVersionName", "清除webview缓存数据")
        }

        //读取用户设置的字号
        val uid = SPUtils.getSP("USER_ID").getInt("USER_ID", 0)

        val fsp =
            SPUtils.getSP("loadArticleFontSize")
        // The size key is per user ("<uid>FontSize", with uid defaulting to 0) and defaults to
        // "md".
        val fontSize = fsp.getString("${uid}FontSize", "md")

        // Example with stored size "lg": ".../a.html" becomes ".../a.html?size=lg&v=…", while
        // ".../a.html?id=5" becomes ".../a.html?id=5&size=lg&v=…".
        val urlIsCorrect = articleUrl.contains("?")
        val fullUrl = if (!urlIsCorrect) {
            articleUrl + "?size=" + fontSize + "&v=v2.0.9.20191030"
        } else {
            articleUrl + "&size=" + fontSize + "&v=v2.0.9.20191030"
        }

        ///检查前缀是否正确
        val startWith_xh = (fullUrl.startsWith(XH_PREFIX_HTTP) || fullUrl.startsWith(XH_PREFIX_HTTPS))
                && Uri.parse(fullUrl).host?.startsWith("xuehaifile.") == true
        // Both tests must pass. A URL with a matching prefix but a host that lacks the dot right
        // after the label still finishes the activity.
        if (!startWith_xh) {
            finish()
            return
        }
        // 判断快速点击
        if (!Utils.isFastDoubleClickForNetRequest()) {
            // The reading-time request is skipped when this method is reached again within the
            // network fast-click window.
            presenter.loadReadTime()
        }
        val articleId = presenter.articleId
        // When offline, the full URL is kept only if the first stored record for this article is
        // marked read. Otherwise an error toast appears and the bundled default.html is loaded.
        val loadUrl = if (!XHNetworkUtil.isNetworkAvailable(XhBaseApplication.mContext)) {
            val userBeans = DBUtils.queryUserBeans(articleId)
            if (!Utils.isListEmpty(userBeans)) {
                if (userBeans[0].isReaded) {
                    fullUrl
                } else {
                    CustomToastUtil.showErrorToast("请检查网络连接")
                    "file:///android_asset/default.html"
                }
            } else {
                CustomToastUtil.showErrorToast("请检查网络连接")
                "file:///android_asset/default.html"
            }
        } else {
            fullUrl
        }
        // The chosen URL is loaded 1000 ms later through the WebView's message queue.
        webView.postDelayed({
            webView.loadUrl(loadUrl)
        }, 1000)

    }

    /**
     * 赞赏
     */
    fun thank() {
        // Clicks read the amount from the view's tag_first tag. Views without that tag are
        // ignored, and fast repeats are dropped before presenter.onToThank.
        if (mToThankDialog == null) {
            mToThankDialog = ToThankDialog(this)
            mToThankDialog?.setOnClickListener { view ->
                val clickTag = view.getTag(R.id.tag_first) ?: return@setOnClickListener
                if (Utils.isFastDoubleClickForStartActivity()) {
                    return@setOnClickListener
                }
                // The tag must be an Int; any other type throws ClassCastException.
                val amount = view.getTag(R.id.tag_first) as Int
                presenter.onToThank(amount)
            }
            setDialogAttr(mToThankDialog)
        }
        // The dialog is shown only when not already visible, and its window attributes are applied
        // again after show().
        if(mToThankDialog?.isShowing == false){
            mToThankDialog?.show()
            setDialogAttr(mToThankDialog)
        }
    }

    // Places the dialog at the bottom and sets its width to the display width in pixels from
    // defaultDisplay.getSize; other attributes are left as they are.
    private fun setDialogAttr(dialog: ToThankDialog?) {
        if (dialog == null) return
        dialog.window?.setGravity(Gravity.BOTTOM)
        val windowManager = windowManager
        val defaultDisplay = windowManager.defaultDisplay
        val attributes = dialog.window?.attributes

        val point = Point()
        defaultDisplay.getSize(point)
        attributes?.width = point.x
        dialog.window?.attributes = attributes
    }

    fun share() {
        // The presenter's answer arrives in sharePermission.
        presenter.checkSharePermission()
    }

    /**分享*/
    override fun sharePermission(t: RequestShareBean?) {
        // A null response or shareAviable() == false shows the daily-limit dialog. Otherwise
        // ShareArticleActivity opens with the article info and its id, or 0 when the info is null.
        if (t == null || !t.shareAviable()) {
            TextDialogFragment("你今日分享文章已达3篇上限，请明日再继续分享")
                .show(supportFragmentManager, TextDialogFragment::class.java.simpleName)
            return
        }
        var bundle = Bundle()
        bundle.putSerializable("KEY_ARTICLE_INFO", presenter.articleInformation)
        bundle.putInt("KEY_ARTICLE_ID", presenter.articleInformation?.articleId ?: 0)
        IntentUtils.skipActivity(ShareArticleActivity::class.java, bundle)
    }

    //选择页面字号
    fun chooseTextSize(textSize: TEXTSIZE) {
        // Example: a TEXTSIZE with index 2 sends "javascript:setFontSizeByType('lg')"; the locale
        // does not change a %s string.
        webView.loadUrl(
            String.format(
                Locale.getDefault(),
                "javascript:setFontSizeByType('%s')", fontSize[textSize.index]
            )
        )

    }

    override fun onPageFinished(view: WebView?, url: String?) {

        // Reads the saved size index, defaulting to STANDARD, after every page load, including
        // default.html. A stored non-Int value throws ClassCastException.
        val textSizeIndex = XHSPUtil.get("web_text_size", TEXTSIZE.STANDARD.index) as Int

        chooseTextSize(TEXTSIZE.getValueByIndex(textSizeIndex))

    }

    private fun hideColumn() {
        try {
            // Plays the cached slide-out animation on the comment bar; exceptions are only
            // printed.
            commentLayout.startAnimation(getHideAnimation())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getShowAnimation(): Animation? {
        if (null != inAnimation) {
            return inAnimation
        }
        // The loaded resource must have a set as its root, or the cast throws.
        inAnimation =
                AnimationUtils.loadAnimation(XHApplication.getXHApplication(), R.anim.slide_bottom_in) as AnimationSet
        inAnimation?.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                isHide = false
            }
        })
        return inAnimation
    }

    private fun showColumn() {
        try {

            commentLayout.startAnimation(getShowAnimation())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getHideAnimation(): Animation? {
        if (null != outAnimation) {
            return outAnimation
        }
        outAnimation =
                AnimationUtils.loadAnimation(XHApplication.getXHApplication(), R.anim.slide_bottom_out) as AnimationSet
        outAnimation?.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                isHide = true
            }
        })
        return outAnimation
    }

    // Gives empty bodies for all three callbacks, so the listeners above override only
    // onAnimationEnd.
    open class SimpleAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    // Only methods marked @JavascriptInterface are callable from page scripts, and the WebView
    // calls them on its own background thread, not the UI thread.
    inner class ArticleSerialJsToWebViewInterFace {
        /**
         * 跳转到专辑文章列表
         * @param id 标签ID
         * @param serialName 专辑名称
         */
        @android.webkit.JavascriptInterface
        fun showSerializeById(id: String, serialName: String) {
            try {
                if (Utils.isFastDoubleClickForStartActivity()) {
                    return
                }
                if (TextUtils.isEmpty(id)) {
                    return
                }
                // It starts from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
                // The id string is converted with NumberUtil.toInt, and type 3 matches goSerial.
                val intent = Intent(XHApplication.mContext, TagArticleList2Activity::class.java)
                intent.putExtra("KEY_ARTICLE_TYPE", 3)
                intent.putExtra("KEY_LABEL_ID", NumberUtil.toInt(id))
                intent.putExtra("KEY_LABEL_NAME", serialName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                XHApplication.mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @android.webkit.JavascriptInterface
        fun fullScreenDisplay() {
        }

        @android.webkit.JavascriptInterface
        fun showStateBar() {
        }
    }
    /**
     * 隐藏顶部状态栏
     */
    private fun hideStateBar(hide: Boolean) {
        // Acts only when Utils.isDevicePlatform() is true. It flips between FULLSCREEN and VISIBLE
        // only when the current flags equal exactly one of them; any other flag combination is
        // left unchanged.
        try {
            if (Utils.isDevicePlatform()) {
                if (hide) {
                    if (webView.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_FULLSCREEN) {
                        webView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
                    }
                } else {
                    if (webView.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_VISIBLE) {
                        webView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showInputCommentDialog() {
        // Any exception thrown by show() is caught and dropped without a message.
        if (popWindow == null) {
            popWindow = CommentPopDialog().setCallBack(this)
        }
        try {
            popWindow?.show(supportFragmentManager)
        } catch (e: Exception) {

        }
    }

    // The comment fragment is refreshed before the dialog is dismissed, so a new comment appears
    // in the list.
    override fun dismissInputCommentDialog() {
        (mPagerAdapter?.getItem(0) as? LegitimateCommentFragment)?.refreshData()
        popWindow?.dismiss()
    }

    override fun collectionChange(isCollection: Boolean) {
        // The collection button stays hidden until the presenter reports a state; then the
        // background shows the collected or uncollected icon.
        collection.visibility = View.VISIBLE
        collection.setBackgroundResource(if (isCollection) R.mipmap.ic_article_collected else R.mipmap.ic_article_collect)
    }

    /**
     * 文章信息解析完成，加载数据
     */
    override fun showArticleInfo(articleInformation: ArticleInformation?) {
        // With null info the screen is left unchanged and no URL is loaded.
        if (articleInformation != null) {
            ll_control.visibility = View.VISIBLE
            // A semi-transparent black drawable serves as both placeholder and error image behind
            // the blurred header picture.
            val backgroundColor = Color.parseColor("#b3000000")
            val errcolor = ColorDrawable(backgroundColor)
            Glide.with(this)
                .load(articleInformation.pictureUrl)
                .bitmapTransform(BlurTransformation(this))
                .placeholder(errcolor)
                .error(errcolor)
                .into(headBg)
            clazz.text = articleInformation.labelName ?: ""
            // The label shows only when it is non-empty and presenter.isShowSerialize is true.
            clazz.visibility =
                    if (TextUtils.isEmpty(articleInformation.labelName) || !presenter.isShowSerialize) View.GONE else View.VISIBLE
            articleTitle.text = articleInformation.title
            time.text = TimeUtil.getMonth2MinuteFromDate(articleInformation.createTime)
            // The page loads only when articleUrl is non-null.
            articleInformation.articleUrl?.let { initReadData(it) }
            clazz.setOnClickListener { goSerial() }
            timeLimit.visibility = View.VISIBLE
            // commentEndTime is treated as epoch milliseconds and formatted into the deadline
            // text.
            val msg =
                String.format(
                    Locale.getDefault(),
                    "%s24点前可评",
                    TimeUtil.getYea2DayCHNFromDate(Date(articleInformation.commentEndTime))
                )
            // 根据评论状态显示评论区
            when (articleInformation.isComment) {
                // isComment 1 shows the deadline and the comment bar. 2 and 3 hide both and show
                // the closed notice. 4 keeps the deadline but closes commenting. Any other value
                // leaves timeLimit visible with its layout text and the other views unchanged.
                1 -> {
                    timeLimit.text = msg
                    commentLayout.visibility = View.VISIBLE
                    commentclose.visibility = View.GONE
                }
                2 -> {
                    timeLimit.visibility = View.GONE
                    commentLayout.visibility = View.GONE
                    commentclose.visibility = View.VISIBLE
                }
                3 -> {
                    timeLimit.visibility = View.GONE
                    commentLayout.visibility = View.GONE
                    commentclose.visibility = View.VISIBLE
                }
                4 -> {
                    timeLimit.text = msg
                    commentLayout.visibility = View.GONE
                    commentclose.visibility = View.VISIBLE
                }
            }
        }
    }

    fun goSerial() {
        if (Utils.isFastDoubleClickForStartActivity()) {
            return
        }
        // Nothing happens when lableId is null. Unlike the JavaScript path, this one also passes
        // from_article_id.
        presenter.lableId?.let {
            val intent = Intent(this, TagArticleList2Activity::class.java)
            intent.putExtra("KEY_ARTICLE_TYPE", 3)
            intent.putExtra("KEY_LABEL_ID", it)
            intent.putExtra("from_article_id", presenter.articleId)
            intent.putExtra("KEY_LABEL_NAME", presenter.lableName)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // The WebView first loads an empty page and is removed from its parent before destroy().
        // The parent cast throws if it is already detached.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    override fun dismissToThankDialog() {
        // When the dialog was never created, the safe call skips dismissal.
        mToThankDialog?.apply {
            Utils.dismissDialog(this)
        }
    
    }

    // Answers to BaseActivity settings: no dark status-bar font, this layout, and no base header
    // view.
    override fun darkFont(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_article_detail
    }

    override fun isNeedHeadView(): Boolean {
        return false
    }
}
