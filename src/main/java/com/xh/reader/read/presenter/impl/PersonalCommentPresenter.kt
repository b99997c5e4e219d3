/*
 * Drives a paged list of one student's comments and lets the current user praise a comment. The
 * student id comes from the constructor arguments. loadData restarts from page 0 and loadMore
 * advances a shared page counter. Both request 20 items, with a month flag of 0 for the current
 * month and 1 otherwise. Results and failures go to the attached view, which may be absent, so
 * every callback uses a null-safe call.
 */
package com.xh.reader.read.presenter.impl

import android.os.Bundle

import com.xh.common.base.BaseUserInfo
import com.xh.common.http.base.RequestCallback
import com.xh.common.http.callback.YDHttpCallBack
import com.xh.common.http.requests.FabulousRequestBean
import com.xh.common.widget.MonthPeriod
import com.xh.reader.read.bean.ReadCommentBean
import com.xh.reader.read.model.impl.LegitimateCommentModel
import com.xh.reader.read.model.impl.PersonalCommentModel
import com.xh.reader.read.presenter.IPersonalCommentPresenter
import com.xh.reader.read.ui.IPersonalCommentView
import com.xh.xhcore.common.base.XhBasePresenter

class PersonalCommentPresenter(arguments: Bundle?) : XhBasePresenter<IPersonalCommentView>(), IPersonalCommentPresenter {
    private val model = PersonalCommentModel()
    private val praiseModel = LegitimateCommentModel()
    /**
     * Shared by loadData and loadMore; it holds the last page requested, not the last page
     * received.
     */
    private var page = 0
    private var currentMonthPeriod: MonthPeriod = MonthPeriod.CURRENT_MONTH
    private var studentId: Int? = null
    private var classId: Int? = null

    init {
        // A missing key yields 0, but a null Bundle leaves both ids null, and the requests then
        // send 0.
        studentId = arguments?.getInt("user_id", 0)
        classId = arguments?.getInt("class_id", 0)
    }

    fun loadData() {
        page = 0
        model.run {
            loadData(
                if (currentMonthPeriod == MonthPeriod.CURRENT_MONTH) 0 else 1,
                page,
                20,
                studentId ?: 0
                , object : RequestCallback<ReadCommentBean>() {
                    override fun onSuccess(t: ReadCommentBean?) {
                        // Passes true here and false in loadMore, so the view can tell a refresh
                        // from an appended page.
                        mView?.hideLoadState(true)
                        mView?.showData(t)
                    }

                    override fun onFail(vararg messages: String?) {
                        mView?.hideLoadState(true)
                        mView?.requestFailed(*messages)
                    }
                })
        }
    }

    override fun loadMore() {
        // Advances the counter before the request and captures the number, so the failure handler
        // knows which page it asked for.
        val requestedPage = ++page
        model.run {
            loadData(
                if (currentMonthPeriod == MonthPeriod.CURRENT_MONTH) 0 else 1,
                requestedPage,
                20,
                studentId ?: 0
                , object : RequestCallback<ReadCommentBean>() {
                    override fun onSuccess(t: ReadCommentBean?) {
                        mView?.hideLoadState(false)
                        mView?.showMoreData(t)
                    }

                    override fun onFail(vararg messages: String?) {
                        // Rolls back only if nothing else moved the counter. From page 2, a failed
                        // request for page 3 sets the counter back to 2. If loadData reset it to 0
                        // in the meantime, the reset is kept.
                        if (page == requestedPage) page = requestedPage - 1
                        mView?.hideLoadState(false)
                        mView?.requestFailed(*messages)
                    }
                }
            )
        }
    }

    override fun praiseComment(commentId: Int, position: Int) {
        val bean = FabulousRequestBean()
        bean.userId = BaseUserInfo.getInstances().userId.toString()
        bean.userName = BaseUserInfo.getInstances().userName
        // The user type is taken from the first role, so the user info must hold at least one
        // role.
        bean.userType = BaseUserInfo.getInstances().checkUserType(BaseUserInfo.getInstances().userInfoDTO.roles[0])

        praiseModel.fabulousCommentByPad(commentId, 1,
            bean, object : YDHttpCallBack<String?> {
                override fun netSuccess(t: String?) {
                    // The position is not sent to the server; it only tells the view which row to
                    // refresh.
                    mView?.updatePraise(position)
                }

                override fun netFailure(code: Long, msg: String?, `object`: Any?, updateInfo: String?) {
                    mView?.requestFailed(code.toString(), msg, "", updateInfo)
                }
            })
    }


}
