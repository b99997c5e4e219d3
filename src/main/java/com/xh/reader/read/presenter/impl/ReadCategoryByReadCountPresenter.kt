/*
 * Loads a class's reading overview grouped by read count for the current user and hands the list
 * to the view. The class id, article type and date type come from the constructor arguments and
 * are passed to the model unchanged.
 */
package com.xh.reader.read.presenter.impl

import android.os.Bundle

import com.xh.common.base.BaseUserInfo
import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadOverViewByReadCountBean
import com.xh.reader.read.model.impl.ReadCategoryByReadCountModel
import com.xh.reader.read.presenter.IReadCategoryByReadCountPresenter
import com.xh.reader.read.ui.IReadCategoryByReadCountView
import com.xh.xhcore.common.base.XhBasePresenter

class ReadCategoryByReadCountPresenter(arguments: Bundle?) : XhBasePresenter<IReadCategoryByReadCountView>(),
    IReadCategoryByReadCountPresenter {
    private val model = ReadCategoryByReadCountModel()
    private var clazzId: Int? = null
    private var articleType: Int? = null
    private var dateType: Int? = null

    init {
        // A missing key gives 0, but with null arguments all three stay null and are passed to the
        // model as null.
        if (arguments != null) {
            clazzId = arguments.getInt("class_id", 0)
            articleType = arguments.getInt("article_type", 0)
            dateType = arguments.getInt("date_type", 0)
        }
    }

    override fun initDataByReadCount() {
        model.run {
            initDataByReadCount(BaseUserInfo.getInstances().userId, clazzId, articleType,
                dateType, object : RequestCallback<List<ReadOverViewByReadCountBean>>() {
                    override fun onSuccess(t: List<ReadOverViewByReadCountBean>?) {
                        // The list may be null or empty; the view receives it as it is.
                        mView?.showData(t)
                    }

                    override fun onFail(vararg messages: String?) {
                        mView?.requestFailed(*messages)
                    }
                })
        }
    }
}
