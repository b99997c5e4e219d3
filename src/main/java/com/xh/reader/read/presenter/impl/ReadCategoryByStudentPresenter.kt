/*
 * Loads a class's reading overview broken down by student for the current user and passes the list
 * to the view. The class id and name, article type and date type are read once from the
 * constructor arguments; clazzId and clazzName stay public.
 */
package com.xh.reader.read.presenter.impl

import android.os.Bundle

import com.xh.common.base.BaseUserInfo
import com.xh.common.http.base.RequestCallback
import com.xh.reader.read.bean.ReadOverViewByStuBean
import com.xh.reader.read.model.impl.ReadCategoryByStudentModel
import com.xh.reader.read.presenter.IReadCategoryByStudentPresenter
import com.xh.reader.read.ui.IReadCategoryByStudentView
import com.xh.xhcore.common.base.XhBasePresenter

class ReadCategoryByStudentPresenter(arguments: Bundle?) : XhBasePresenter<IReadCategoryByStudentView>(),
    IReadCategoryByStudentPresenter {
    private val model = ReadCategoryByStudentModel()
    var clazzId: Int? = null
    var clazzName: String? = null
    private var articleType: Int? = null
    private var dateType: Int? = null

    init {
        // With null arguments every field stays null and the ids reach the model as null; missing
        // keys give 0 or an empty name.
        if (arguments != null) {
            clazzId = arguments.getInt("class_id", 0)
            clazzName = arguments.getString("class_str", "")
            articleType = arguments.getInt("article_type", 0)
            dateType = arguments.getInt("date_type", 0)
        }
    }

    override fun initDataByStudent() {
        model.run {
            initDataByStudent(
                BaseUserInfo.getInstances().userId,
                clazzId,
                articleType,
                dateType, object : RequestCallback<List<ReadOverViewByStuBean>>() {
                    override fun onSuccess(t: List<ReadOverViewByStuBean>?) {
                        mView?.showData(t)
                    }

                    override fun onFail(vararg messages: String?) {
                        mView?.requestFailed(*messages)
                    }
                })
        }
    }

}
