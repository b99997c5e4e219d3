/*
 * Backs a screen about one student and reads the student and class ids and names from the
 * launching Intent's extras. It loads the student's reading overview and friend profile, and sends
 * teacher actions for reading-time targets, comment limits and friend requests. initData fires the
 * friend and overview requests together, with no order between their replies. addReadFriend reads
 * the friend profile cached by getFriendInfo, so it should follow a successful load. Success
 * toasts come from the presenter, while failures go to the attached view.
 */
package com.xh.reader.read.presenter.impl

import android.content.Intent

import com.xh.common.base.BaseUserInfo
import com.xh.common.event.ClassManagerRefreshEvent
import com.xh.common.http.base.RequestCallback
import com.xh.common.http.bean.StudentInfoBean
import com.xh.common.http.bean.StudentTimeManageBean
import com.xh.common.http.callback.YDHttpCallBack
import com.xh.common.util.CustomToastUtil
import com.xh.reader.my.bean.FriendListBean
import com.xh.reader.my.bean.ScanningAssociatedBean
import com.xh.reader.myclass.model.IMyClassModel
import com.xh.reader.myclass.model.impl.MyClassModel
import com.xh.reader.myclass.model.impl.StudentInfoModel
import com.xh.reader.read.bean.ReadOverDetailBean
import com.xh.reader.read.model.impl.PersonalReadOverViewModel
import com.xh.reader.read.presenter.IPersonalReadOverViewPresenter
import com.xh.reader.read.ui.IPersonalReadOverViewlView
import com.xh.xhcore.common.base.XhBasePresenter

import org.greenrobot.eventbus.EventBus

class PersonalReadOverViewPresenter(intent: Intent) : XhBasePresenter<IPersonalReadOverViewlView>(),
    IPersonalReadOverViewPresenter {
    private val model = PersonalReadOverViewModel()
    private val myClassModel: IMyClassModel = MyClassModel()
    private val studentInfoModel = StudentInfoModel()
    var studentId: Int? = null
    var classId: Int? = null
    var className: String? = null
    var studentName: String? = null
    /**
     * Cached by getFriendInfo. It is null until the first reply arrives and is overwritten by each
     * later reply, even a null one.
     */
    private var friendListBean: FriendListBean? = null

    init {
        val bundle = intent.extras
        // Missing keys give 0 or an empty string; without extras every field stays null, and later
        // requests substitute 0.
        studentId = bundle?.getInt("user_id", 0)
        classId = bundle?.getInt("class_id", 0)
        className = bundle?.getString("class_str", "")
        studentName = bundle?.getString("user_name", "")
    }

    override fun initData() {
        // Both requests run asynchronously, so initFriendInfo and showData may reach the view in
        // either order.
        getFriendInfo(studentId ?: 0)
        model.run {
            initData(
                mapOf("classId" to (classId ?: 0), "studentId" to (studentId ?: 0))
            , object : RequestCallback<ReadOverDetailBean>() {
                override fun onSuccess(t: ReadOverDetailBean?) {
                    mView?.showData(t)
                }

                override fun onFail(vararg messages: String?) {
                    mView?.requestFailed(*messages)
                }
            })
        }
    }

    override fun timeManagement(day: Int, time: Int) {
        val userInfo = BaseUserInfo.getInstances().userInfoDTO
        // Stops with an error toast before any request if no user info is loaded, because the
        // teacher name and school come from it.
        if (userInfo == null) {
            CustomToastUtil.showErrorToast("用户信息为空")
            return
        }
        val bean = StudentTimeManageBean()
        bean.readingTime = time
        bean.persistDay = day
        bean.teacherName = userInfo.name
        bean.schoolId = userInfo.schoolId
        bean.schoolName = userInfo.schoolName
        val studentBean = StudentInfoBean()
        studentBean.studentId = studentId?.toLong() ?: 0
        studentBean.studentName = studentName
        // The request takes a student list, but this screen always sends exactly this one student.
        bean.studentList = arrayListOf(studentBean)
        myClassModel.manageStudentTimeByPad(bean, object : YDHttpCallBack<Any?> {
            override fun netSuccess(t: Any?) {
                // Posts ClassManagerRefreshEvent on the default EventBus so subscribers can reload
                // after the change.
                EventBus.getDefault().post(ClassManagerRefreshEvent())
                CustomToastUtil.showSuccessToast("操作成功")
            }

            override fun netFailure(code: Long, msg: String?, `object`: Any?, updateInfo: String?) {
                mView?.requestFailed(code.toString(), msg, "", updateInfo)
            }
        })
    }

    override fun limitStudentCommentAsDay(day: Int) {
        studentInfoModel.limitStudentCommentAsDayByPad(day, studentId?.toLong() ?: 0,
            object : YDHttpCallBack<Any?> {
                override fun netSuccess(o: Any?) {
                    EventBus.getDefault().post(ClassManagerRefreshEvent())
                    // Shows one success message when day is 0 and another for any other value.
                    CustomToastUtil.showSuccessToast(if (day == 0) "解除禁言成功" else "限制成功")

                }

                override fun netFailure(
                    code: Long,
                    msg: String,
                    `object`: Any?,
                    updateInfo: String
                ) {
                    mView?.requestFailed(code.toString(), msg, "", updateInfo)
                }
            })
    }

    override fun cancelLimitComment() {
        // Unlike limitStudentCommentAsDay, this posts no refresh event on success, and it passes
        // null rather than an empty string as the third failure message.
        studentInfoModel.cancelLimitCommentByPad(studentId?.toLong() ?: 0, object : YDHttpCallBack<Any?> {
            override fun netSuccess(o: Any?) {
                CustomToastUtil.showSuccessToast("解除禁言")
            }

            override fun netFailure(code: Long, msg: String, `object`: Any?, updateInfo: String) {
                if (mView != null) {
                    mView!!.requestFailed("" + code, msg, null, updateInfo)
                }
            }
        })
    }

    fun getFriendInfo(id: Int) {
        // initData calls this with the screen's student id, so 0 is sent when that id is missing.
        model.getOtherFriendInfoReqByPad(id, object : RequestCallback<FriendListBean>() {
            override fun onSuccess(t: FriendListBean?) {
                friendListBean = t
                mView?.initFriendInfo(t)
            }

            override fun onFail(vararg messages: String?) {
                mView?.requestFailed(*messages)
            }
        })
    }

    override fun addReadFriend() {
        val scanningAssociatedBean = ScanningAssociatedBean()
        scanningAssociatedBean.friendId = studentId ?: 0
        scanningAssociatedBean.requestType = 1
        scanningAssociatedBean.userName = BaseUserInfo.getInstances().userName
        // The friend name, roles, class and school come from the cached profile and are null if
        // getFriendInfo has not succeeded; the toast then shows "null" as the name.
        scanningAssociatedBean.friendName = friendListBean?.userName
        // User roles are set only when user info is loaded; otherwise the bean keeps its default.
        if (BaseUserInfo.getInstances().userInfoDTO != null) {
            scanningAssociatedBean.userRoles = BaseUserInfo.getInstances().userInfoDTO.roles
        }
        scanningAssociatedBean.friendRoles = friendListBean?.roles
        scanningAssociatedBean.friendClazzName = friendListBean?.clazzName
        scanningAssociatedBean.friendSchoolName = friendListBean?.schoolName ?: null
        model.addFriendReqByPad(scanningAssociatedBean, object : RequestCallback<String>() {
            override fun onSuccess(t: String?) {
                CustomToastUtil.showSuccessToast(
                    "你已发起添加" + scanningAssociatedBean.friendName + "的请求，请耐心等待" + scanningAssociatedBean.friendName + "的同意"
                )
            }

            override fun onFail(vararg messages: String?) {
                mView?.requestFailed(*messages)
            }
        })
    }
}
