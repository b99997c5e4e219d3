/*
 * Supplies a class's reading overview list and the header labels for its detail screen. The class
 * id, class name, article type and date type are read once from the launching intent's extras at
 * construction. initData fetches the list for the current user with these values, and the getters
 * map the stored codes to Category and DateType display values.
 */
package com.xh.reader.read.presenter.impl

import android.content.Intent

import com.xh.common.base.BaseUserInfo
import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadOverViewBean
import com.xh.reader.read.model.impl.ReadOverViewDetailModel
import com.xh.reader.read.presenter.IReadOverViewDetailPresenter
import com.xh.reader.read.ui.IReadOverViewDetailView
import com.xh.reader.read.ui.impl.Category
import com.xh.reader.read.ui.impl.DateType
import com.xh.xhcore.common.base.XhBasePresenter

import java.util.Locale

class ReadOverViewDetailPresenter(intent: Intent) : XhBasePresenter<IReadOverViewDetailView>(),
    IReadOverViewDetailPresenter {

    private val model = ReadOverViewDetailModel()
    var clazzId: Int? = null
    var clazzStr: String? = null
    var articleType: Int? = null
    var dateType: Int? = null

    init {
        // Without extras every field stays null. With extras, absent keys fall back to 0 or an
        // empty string.
        intent.extras?.let {
            clazzId = it.getInt("class_id", 0)
            clazzStr = it.getString("class_str", "")
            articleType = it.getInt("article_type", 0)
            dateType = it.getInt("date_type", 0)
        }
    }

    override fun initData() {
        val userId = BaseUserInfo.getInstances().userId
        // The user id is read from BaseUserInfo on each call rather than stored in the presenter.
        model.getListData(clazzId, articleType, dateType, userId,
            object : RequestCallback<List<ReadOverViewBean>>(){
                override fun onSuccess(t: List<ReadOverViewBean>?) {
                    mView?.showListData(t)

                }

                override fun onFail(messages: Array<String>) {
                    mView?.requestFailed(*messages)
                }
            }
        )
    }

    /**
     * 获取文章分类
     */
    fun getCategoryType(): CharSequence? {
        // Any articleType other than the NEWS or ARTICLE codes, null included, falls back to
        // SCIENCE. The two getters below use the same fallback for the background resource and the
        // channel name.
        when (articleType) {
            Category.NEWS.articleType -> return Category.NEWS.articleStr
            Category.ARTICLE.articleType -> return Category.ARTICLE.articleStr
            else -> return Category.SCIENCE.articleStr
        }
    }

    fun getCategoryTypeRes(): Int {
        when (articleType) {
            Category.NEWS.articleType -> return Category.NEWS.bgId
            Category.ARTICLE.articleType -> return Category.ARTICLE.bgId
            else -> return Category.SCIENCE.bgId
        }
    }

    /**
     * 板块名称
     */
    fun getChannelName(): CharSequence? {
        when (articleType) {
            Category.NEWS.articleType -> return Category.NEWS.categories
            Category.ARTICLE.articleType -> return Category.ARTICLE.categories
            else -> return Category.SCIENCE.categories
        }
    }

    /**
     * 获取班级时间
     */
    fun getClazzTime(): CharSequence? {
        // Builds "<class>/<period>". An unmatched or null dateType leaves the period empty, so
        // class "A" gives "A/", and a null clazzStr prints as "null".
        return String.format(
            Locale.getDefault(),
            "%s/%s",
            clazzStr,
            when (dateType) {
                DateType.YESTERDAY.dateType -> DateType.YESTERDAY.dateTypeStr
                DateType.LAST_WEEK.dateType -> DateType.LAST_WEEK.dateTypeStr
                DateType.LAST_MONTH.dateType -> DateType.LAST_MONTH.dateTypeStr
                DateType.PRE_6_MONTH.dateType -> DateType.PRE_6_MONTH.dateTypeStr
                else -> ""
            }
        )
    }
}
