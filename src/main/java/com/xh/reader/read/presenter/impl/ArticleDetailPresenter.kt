/*
 * Drives the article detail screen. It reads the article id and two display flags from the
 * launching Intent, loads the article through ReadPictureModel and keeps the result in
 * articleInformation. Collection state, the thank check and the label properties are all read from
 * that cached object. Until loadArticleInfo has succeeded, collecting, commenting and thanking
 * show an error toast instead of sending a request. Network results go back to the attached view
 * through the nullable mView, and most failures go to requestFailed. loadReadTime separately
 * fetches the remaining reading time, saves it encrypted in the local database and tells the
 * application when no time is left.
 */
package com.xh.reader.read.presenter.impl

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.google.gson.Gson
import com.xh.common.base.AppConfig
import com.xh.common.base.BasePresenter
import com.xh.common.base.BaseUserInfo
import com.xh.common.base.XHApplication
import com.xh.common.db.DBFactory
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean
import com.xh.common.http.base.RequestCallback
import com.xh.common.http.bean.CancelCollectionBean
import com.xh.common.http.bean.GetShareDetailReqBean
import com.xh.common.http.bean.RequestArticleCollectionBean
import com.xh.common.http.bean.SaveCommentBean
import com.xh.common.http.bean.SubmitCommentResBean
import com.xh.common.http.bean.ToThankBean
import com.xh.common.http.bean.UserAlreadyReadTimerResponse
import com.xh.common.http.callback.YDHttpCallBack
import com.xh.common.util.CustomToastUtil
import com.xh.common.util.DBUtils
import com.xh.common.util.GsonUtils
import com.xh.common.util.SPUtils
import com.xh.common.util.Utils
import com.xh.common.util.XHAESUtil
import com.xh.common.widget.MessageHelper
import com.xh.reader.R
import com.xh.reader.bean.daobean.UserReadUseTimeBean
import com.xh.reader.my.model.impl.MyModel
import com.xh.reader.read.bean.ArticleInformation
import com.xh.reader.read.bean.BaseResponse
import com.xh.reader.read.bean.RequestShareBean
import com.xh.reader.read.model.impl.ArticleDetailModel
import com.xh.reader.read.model.impl.ReadPictureModel
import com.xh.reader.read.presenter.IArticleDetailPresenter
import com.xh.reader.read.ui.IArticleDetailView
import com.xh.reader.read.ui.impl.ArticleDetailAct

/**
 * The Intent is read only once, in init, so changing the extras after construction has no effect
 * on this presenter.
 */
class ArticleDetailPresenter(intent: Intent) : BasePresenter<IArticleDetailView>(), IArticleDetailPresenter {

    /**
     * Used only by loadTimeByPad to fetch the remaining reading time.
     */
    private val mMyModel: MyModel = MyModel()

    /**
     * Sends the article load, collect, cancel-collect, comment, comment-status and thank requests.
     */
    private val model = ReadPictureModel()
    /**
     * Used only for the share permission check.
     */
    private val articleDetailModel = ArticleDetailModel()

    /**
     * Sent with every article request. It stays -1 when the Intent has no "article_id" extra.
     */
    var articleId = 0

    /**
     * 文章信息
     */
    var articleInformation: ArticleInformation? = null

    /**
     * 是否显示表扬
     */
    var isShowThank: Boolean = false
    /**
     * 是否显示连载
     */
    var isShowSerialize: Boolean = false

    init {
        // Missing extras fall back to defaults: id -1, thank hidden (false), serialize shown
        // (true).
        articleId = intent.getIntExtra("article_id", -1)
        isShowThank = intent.getBooleanExtra("article_show_thank", false)
        isShowSerialize = intent.getBooleanExtra("article_show_serialize", true)
    }

    /**
     * 加载文章信息
     */
    fun loadArticleInfo() {
        // The request carries only articleId; whatever the model returns replaces the cached
        // article, even if it is null.
        model.loadArticleInformationByPad(GetShareDetailReqBean(articleId), object : YDHttpCallBack<ArticleInformation> {
            override fun netSuccess(information: ArticleInformation?) {
                // Every later collection, comment and thank action depends on this cached object
                // being non-null.
                this@ArticleDetailPresenter.articleInformation = information
                mView?.showArticleInfo(this@ArticleDetailPresenter.articleInformation)
                // The collection icon is refreshed from the freshly loaded isCollectStatus, and is
                // false if the information is null.
                mView?.collectionChange(this@ArticleDetailPresenter.isCollection)
            }

            override fun netFailure(code: Long, msg: String?, obj: Any?, updateInfo: String?) {
                // The numeric code is turned into a string to match requestFailed's string
                // parameters.
                mView?.requestFailed("$code", msg, "", updateInfo)
            }

        })
    }

    /**
     * 判断当前是否显示点赞按钮
     */
    fun checkedShowThank(): Boolean {
        // The elvis operator binds tighter than &&, so this is (thxAble() ?: false) &&
        // isShowThank. It is true only when the article is loaded, thxAble() returns true and the
        // Intent flag was true.
        return articleInformation?.thxAble() ?: false && isShowThank
    }


    /**
     * 判断当前是否显示连载按钮
     */
    fun checkedShowSerialize(): Boolean {
        return isShowSerialize
    }

    /**
     * 操作收藏/取消收藏
     */
    fun operationCollection(context: ArticleDetailAct) {
        // isCollection is false while articleInformation is null, so a tap before loading goes to
        // onCollection, which shows the "文章信息为空" toast.
        if (isCollection) {
            cancelCollection(context)
        } else {
            onCollection(context)
        }
    }

    /**
     * Null until the article has loaded.
     */
    val lableId: Int?
        get() = articleInformation?.labelId
    /**
     * Gives an empty string instead of null before loading.
     */
    val lableName: String
        get() = articleInformation?.labelName ?: ""

    /**
     * 文章是否已收藏
     */
    val isCollection: Boolean
        get() = articleInformation?.isCollectStatus ?: false

    /**
     * 取消收藏文章
     *
     * @param context context
     */
    private fun cancelCollection(context: Context) {
        // The cancel request identifies the article by articleId alone.
        val bean = CancelCollectionBean(articleId)

        val baseUserInfo = BaseUserInfo.getInstances()

        when {
            // Only a PAD login sends the request; for any other login this method does nothing.
            baseUserInfo.isPadLogin -> cancelCollectByPad(context, bean) // PAD端取消文章收藏
            else -> {}
        }
    }

    /**
     * 收藏文章信息
     *
     * @param context context
     */
    private fun onCollection(context: Context) {
        // The bean is created before the null check but is sent only if the article has loaded.
        val bean = RequestArticleCollectionBean()

        if (articleInformation == null) {
            MessageHelper.showErrorToast("文章信息为空")
            return
        }

        bean.articleId = articleId
        // The collect request carries both the article id and the current user name.
        bean.userName = BaseUserInfo.getInstances().userName

        val baseUserInfo = BaseUserInfo.getInstances()

        when {
            // As with cancelling, only a PAD login sends the request.
            baseUserInfo.isPadLogin -> doCollectionByPad(context, bean)
        }
    }


    /**
     * PAD端 取消文章收藏
     *
     * @param context context
     * @param bean    bean
     */
    private fun cancelCollectByPad(context: Context, bean: CancelCollectionBean) {
        model.cancelCollectionByPad(bean, object : YDHttpCallBack<Any> {
            override fun netSuccess(o: Any) {
                CustomToastUtil.showSuccessToast(Utils.getString(XHApplication.mContext, R.string.cancel_collect_success))
                // The local flag is changed only after the server confirms, so the view's
                // collectionChange reflects the confirmed state.
                articleInformation?.isCollectStatus = false
                mView?.collectionChange(isCollection)
            }

            override fun netFailure(code: Long, msg: String?, obj: Any?, updateInfo: String?) {
                mView?.requestFailed("" + code.toString(), msg, null, updateInfo)
            }
        })
    }

    /**
     * PAD端 收藏文章
     *
     * @param context context
     * @param bean    bean
     */
    private fun doCollectionByPad(context: Context, bean: RequestArticleCollectionBean) {
        model.collectionByPad(bean, object : YDHttpCallBack<Any> {
            override fun netSuccess(o: Any) {
                CustomToastUtil.showSuccessToast(Utils.getString(XHApplication.mContext, R.string.collect_success))
                // Sets the cached flag to true, so a later operationCollection call takes the
                // cancel path.
                articleInformation?.isCollectStatus = true
                mView?.collectionChange(isCollection)
            }

            override fun netFailure(code: Long, msg: String?, obj: Any?, updateInfo: String?) {
                mView?.requestFailed("" + code.toString(), msg, null, updateInfo)
            }
        })
    }

    /**
     * 加载使用时长
     */
    fun loadReadTime() {
        // Reads the stored user type, defaulting to 1 when none is stored; the time is loaded only
        // when the type equals 1.
        val userType = AppConfig.get("KEY_USER_TYPE", 1)
        if (userType == null || userType != 1) {
            return
        }
        loadTimeByPad()
    }

    /**
     * 请求pad端时长
     */
    private fun loadTimeByPad() {
        // On failure the server message is shown as a toast; requestFailed is not called here.
        mMyModel.updateTime(object : YDHttpCallBack<Any> {
            override fun netFailure(code: Long, msg: String?, obj: Any?, updateInfo: String?) {
                CustomToastUtil.showErrorToast(msg)
            }

            override fun netSuccess(o: Any) {
                val response = o as UserAlreadyReadTimerResponse?
                if (mView != null) {
                    initTime(response!!)
                }
            }
        })
    }

    /**
     * 初始化时长
     *
     * @param response response
     */
    private fun initTime(response: UserAlreadyReadTimerResponse) {
        // The user id comes from shared preferences and defaults to 0. It keys both the database
        // lookup and the record written below.
        val i = SPUtils.getSP("USER_ID").getInt("USER_ID", 0)
        val queryTimeBeans = DBUtils.queryUserTimeBeans(i)
        val timeBean = UserReadUseTimeBean()
        // Existing data is read only if this user already has a stored record; then the first
        // record is decrypted and parsed as a UserReadUseTimeBean.
        if (!Utils.listIsEmpty(queryTimeBeans)) {
            val dbBean = queryTimeBeans[0]
            val aesString = XHAESUtil.aesDecryptString(dbBean.userInfo)
            val timeBean1 = Gson().fromJson(aesString, UserReadUseTimeBean::class.java)
            val startTime = timeBean1.startTime
            val presentTime = response.presentTime

            //判断距开始时间是否已超过30秒
            if (presentTime - startTime >= 30000) {
                timeBean.startTime = presentTime
                timeBean.endTime = presentTime
            } else {
                timeBean.endTime = startTime
                timeBean.startTime = startTime
            }
            timeBean.startTime = response.presentTime
            timeBean.endTime = response.presentTime
        }
        val remaining = response.remainTime
        // remainTime is treated as minutes and turned into milliseconds: 5 gives 5 * 60 * 1000 =
        // 300000.
        val remain = remaining * 60 * 1000
        // Zero or a negative remainder makes the application handle the out-of-time state, but the
        // record is still saved below.
        if (remain <= 0) {
            XHApplication.getXHApplication().haveNoTime()
        }
        timeBean.remainTime = remain.toLong()
        timeBean.iUserId = "$i"

        // The bean is serialized to JSON and AES-encrypted before it is stored. The row is keyed
        // by userId and stamped with the server's presentTime, and insertOrUpdate writes over an
        // existing row.
        val timeBeanJson = GsonUtils.getJsonString(timeBean)
        val dbBean = UserTimeEncryptionDbBean()
        dbBean.userInfo = XHAESUtil.aesEncryptString(timeBeanJson, "AES_KEY_16_BYTES")
        dbBean.userId = "$i"
        dbBean.timeStamp = response.presentTime
        DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(dbBean)
    }

    /**
     * 提交评论
     *
     * @param content content
     */
    fun submitComment(context: Context, content: String) {
        // Checks run in order: empty text, article not loaded, user info missing. The first one
        // that fails shows a toast and stops the method.
        if (TextUtils.isEmpty(content)) {
            MessageHelper.showErrorToast("无法发表空评论，请输入文本内容")
            return
        }
        if (articleInformation == null) {
            MessageHelper.showErrorToast("文章信息为空")
            return
        }

        val userInfo = BaseUserInfo.getInstances().userInfoDTO
        if (userInfo == null) {
            MessageHelper.showErrorToast("用户信息为空")
            return
        }

        val bean = SaveCommentBean()
        bean.schoolId = userInfo.schoolId
        bean.schoolName = userInfo.schoolName
        bean.content = content
        // roles is read from the singleton again rather than from the local userInfo.
        bean.roles = BaseUserInfo.getInstances().userInfoDTO.roles
        bean.userName = userInfo.name

        // The bean has no article id; submitCommentByPad sends articleId as a separate argument.
        submitCommentByPad(context, bean)

    }


    /**
     * pad端提交评论
     *
     * @param context context
     * @param bean    bean
     */
    private fun submitCommentByPad(context: Context, bean: SaveCommentBean) {
        model.saveCommentByPad(bean, articleId, object : YDHttpCallBack<SubmitCommentResBean?> {
            override fun netSuccess(submitCommentRes: SubmitCommentResBean?) {
                // A successful HTTP response can still carry errors. In that case the error
                // message is shown and the input dialog stays open.
                if (submitCommentRes != null && submitCommentRes.errors != null) {
                    MessageHelper.showErrorToast(submitCommentRes.errors.msg)
                } else {
                    MessageHelper.showSuccessToast("评论成功")
                    mView?.dismissInputCommentDialog()
                }
            }

            override fun netFailure(code: Long, msg: String?, obj: Any?, updateInfo: String?) {
                mView?.requestFailed("" + code.toString(), msg, null, updateInfo)
            }
        })
    }

    override fun checkSharePermission() {
        // Only the user id is sent; the result, which may be null, goes straight to the view.
        articleDetailModel.checkSharePermission(BaseUserInfo.getInstances().userId,
                object : RequestCallback<RequestShareBean>() {
                    override fun onSuccess(t: RequestShareBean?) {
                        mView?.sharePermission(t)
                    }

                    override fun onFail(messages: Array<String>) {
                        // The message array is spread into requestFailed's vararg parameters.
                        mView?.requestFailed(*messages)
                    }
                })
    }

    override fun checkCommentAble() {
        model.readCommentStatusByPad(articleId, object : YDHttpCallBack<BaseResponse> {
            override fun netSuccess(information: BaseResponse?) {
                // A response with errors means commenting is not allowed, so its message is shown
                // as an info toast and no dialog opens.
                if (information?.errors != null) {
                    CustomToastUtil.showInfoToast(information.errors?.msg)
                } else {
                    // The input dialog opens only while a view is attached.
                    if (mView != null) {
                        (mView ?: throw NullPointerException()).showInputCommentDialog()
                    }
                }
            }

            // Unlike the other callbacks, msg and updateInfo are declared non-null here.
            override fun netFailure(code: Long, msg: String, obj: Any?, updateInfo: String) {
                mView?.requestFailed("" + code.toString(), msg, null, updateInfo)
            }
        })
    }

    /**
     * 点赞请求
     */
    override fun onToThank(flag: Int) {
        // The bean is filled in only after the article-loaded check passes.
        val bean = ToThankBean()
        if (articleInformation == null) {
            MessageHelper.showErrorToast("文章信息为空")
            return
        }
        var userName: String? = BaseUserInfo.getInstances().userName
        if (TextUtils.isEmpty(userName)) {
            userName = BaseUserInfo.getInstances().userName
        }
        bean.userName = userName
        bean.articleId = articleId
        // The flag is sent as text in the content field, so flag 1 is sent as "1".
        bean.content = flag.toString()

        toThankByPad(bean)
    }

    /**
     * PAD端 文章点赞行为
     *
     * @param bean bean
     */
    private fun toThankByPad(bean: ToThankBean) {
        model.toThankByPad(bean, object : YDHttpCallBack<Any> {
            override fun netSuccess(o: Any) {
                CustomToastUtil.showSuccessToast(XHApplication.getXHApplication().getString(R.string.to_thank_success))
                // After a successful thank, the cached article's thankStatus is set to 2 before
                // the thank dialog is dismissed.
                articleInformation?.thankStatus = 2
                mView?.dismissToThankDialog()
            }

            override fun netFailure(code: Long, msg: String?, obj: Any?, updateInfo: String?) {
                mView?.requestFailed("" + code.toString(), msg, null, updateInfo)
            }
        })
    }
}
