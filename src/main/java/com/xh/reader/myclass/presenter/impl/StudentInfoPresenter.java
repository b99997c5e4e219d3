/*
 * Loads one student's profile into getFriendInfo and runs teacher actions on that student. These
 * actions are limiting comments for a number of days, lifting the limit, a generic restriction,
 * and setting reading time and persistence days. Every action except restrictComment has a pad
 * variant and a phone variant, chosen by BaseUserInfo.isPadLogin(). After a limit or unlimit
 * succeeds, the view and the local reviewStatus are both set to the same value: 2 for limited, 1
 * for lifted. operationStudentCommentPower reads that status to decide which dialog to open. The
 * usual order is getStudentInfo, then operationStudentCommentPower, then a dialog, then the
 * request. The limit and cancel success handlers dereference getFriendInfo, so the profile must
 * already be loaded.
 */
package com.xh.reader.myclass.presenter.impl;

import android.content.Context;
import android.view.View;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.http.bean.StudentInfoBean;
import com.xh.common.http.bean.StudentTimeManageBean;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.NumberUtil;
import com.xh.common.widget.PromptDialog;
import com.xh.common.widget.TimeManagementDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.myclass.model.IMyClassModel;
import com.xh.reader.myclass.model.IStudentInfoModel;
import com.xh.reader.myclass.model.impl.MyClassModel;
import com.xh.reader.myclass.model.impl.StudentInfoModel;
import com.xh.reader.myclass.presenter.IStudentInfoPresenter;
import com.xh.reader.myclass.ui.IStudentInfoView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生信息
 */
public class StudentInfoPresenter extends XhBasePresenter<IStudentInfoView> implements IStudentInfoPresenter {
    private Context mContext;
    private IStudentInfoModel mModel;
    IMyClassModel timeModel;
    /**
     * Reused for each time-management request. It is cleared first, so it always holds exactly the
     * one student being managed.
     */
    List<StudentInfoBean> studentInfoBeanList = new ArrayList<>();
    /**
     * Most recently loaded profile, filled by either load path. Its reviewStatus is updated
     * locally after limit or cancel, so later toggles pick the right dialog without reloading.
     */
    UserInfoDTO getFriendInfo;

    public StudentInfoPresenter(Context context) {
        this.mContext = context;
        mModel = new StudentInfoModel();
        timeModel = new MyClassModel();
    }

    /**
     * 获取学生信息
     *
     * @param studentId
     */
    @Override
    public void getStudentInfo(long studentId) {
        // Any exception thrown while starting either request is caught and printed, so the caller
        // never sees it.
        try {
            if (BaseUserInfo.getInstances().isPadLogin()) {
                loadUserInfoByPad(studentId);
            } else {
                loadUserInfoByPhone(studentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUserInfoByPad(long studentId) {
        mModel.getStudentInfoReqByPad(studentId, new YDHttpCallBack<UserInfoDTO>() {
            @Override
            public void netSuccess(UserInfoDTO userInfoDTO) {
                getFriendInfo = userInfoDTO;
                if (mView != null) {
                    mView.setStudentInfo(getFriendInfo);
                }
            }

            @Override
            public void netFailure(long l, String s, Object o, String s1) {
                if (mView != null) {
                    mView.requestFailed("" + l, s, null, s1);
                }
            }
        });
    }

    private void loadUserInfoByPhone(long studentId) {
        mModel.getStudentInfoReq(mContext, studentId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The phone request does not return the profile. It is read from the STUDENT_INFO
                // entry in AppConfig instead.
                getFriendInfo = AppConfig.get("STUDENT_INFO", UserInfoDTO.class);
                if (mView != null) {
                    mView.setStudentInfo(getFriendInfo);
                }
            }

            @Override
            public void netFailure(String s) {
                // On the phone path, failures only show a toast. The view's requestFailed is not
                // called.
                CustomToastUtil.showErrorToast(s);
            }
        });
    }

    private void restrictComment(int mActionType, int studentId) {
    }

    /**
     * 限制评论
     *
     * @param studentId
     */
    @Override
    public void restrictComment(long studentId) {
        // Phone-only request that shows a success toast and changes neither the view nor
        // getFriendInfo.
        mModel.restrictCommentReq(mContext, studentId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast(mContext.getResources().getString(R.string.limited_success));
            }

            @Override
            public void netFailure(String s) {
                CustomToastUtil.showErrorToast(s);
            }
        });
    }

    /**
     * Entry point after the confirm dialog. It picks the pad or phone request for a limit lasting
     * the given number of days.
     */
    public void limitStudentCommentAsDay(final int day, final long studentId) {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            limitStuCommentAsDayByPad(day, studentId);
        } else {
            limitStuCommentAsDay(day, studentId);
        }
    }

    private void limitStuCommentAsDay(int day, long studentId) {
        mModel.limitStudentCommentAsDay(mContext, day, studentId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast(mContext.getResources().getString(R.string.limited_success));
                if (mView != null) {
                    // The view and the cached profile are both marked as limited (2). Without the
                    // second step, operationStudentCommentPower would still offer the limit dialog
                    // instead of the cancel dialog.
                    mView.isLimit(2);
                }
                getFriendInfo.setReviewStatus(2);
            }

            @Override
            public void netFailure(String s) {
                CustomToastUtil.showErrorToast(s);
            }
        });
    }

    private void limitStuCommentAsDayByPad(int day, long studentId) {
        mModel.limitStudentCommentAsDayByPad(day, studentId, new YDHttpCallBack() {
            @Override
            public void netSuccess(Object o) {
                CustomToastUtil.showSuccessToast(mContext.getResources().getString(R.string.limited_success));
                if (mView != null) {
                    mView.isLimit(2);
                }
                getFriendInfo.setReviewStatus(2);
            }

            @Override
            public void netFailure(long l, String s, Object o, String s1) {
                if (mView != null) {
                    mView.requestFailed("" + l, s, "", s1);
                }
            }
        });
    }

    /**
     * 阅读时间管理
     */
    @Override
    public void timeManagement(long mStudentId, int persistDay, int readingTime) {
        // Requires both the loaded student profile, for the student name, and the logged-in
        // teacher's profile, for teacher and school fields. If either is missing, a toast is shown
        // and nothing is sent.
        if (getFriendInfo == null) {
            CustomToastUtil.showErrorToast("学生信息获取失败");
            return;
        }
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        if (userInfoDTO == null) {
            CustomToastUtil.showErrorToast("用户信息为空");
            return;
        }
        StudentTimeManageBean studentTimeManageBean = new StudentTimeManageBean();
        studentTimeManageBean.setReadingTime(readingTime);
        studentTimeManageBean.setPersistDay(persistDay);
        studentTimeManageBean.setTeacherName(userInfoDTO.getName());
        studentTimeManageBean.setSchoolId(userInfoDTO.getSchoolId());
        studentTimeManageBean.setSchoolName(userInfoDTO.getSchoolName());
        // Clearing first keeps the request to a single student even when this method runs more
        // than once.
        studentInfoBeanList.clear();
        StudentInfoBean bean = new StudentInfoBean();
        bean.setStudentId(mStudentId);
        bean.setStudentName(getFriendInfo.getName());
        studentInfoBeanList.add(bean);
        studentTimeManageBean.setStudentList(studentInfoBeanList);
        if (BaseUserInfo.getInstances().isPadLogin()){
            manageStudentTimByPad(studentTimeManageBean);
        }else {
            manageStudentTimByPhone(studentTimeManageBean);
        }
    }

    private void manageStudentTimByPad(StudentTimeManageBean studentTimeManageBean) {
        timeModel.manageStudentTimeByPad(studentTimeManageBean, new YDHttpCallBack() {
            @Override
            public void netSuccess(Object o) {
                if (mView != null) {
                    // The success toast and refresh happen only while a view is attached.
                    CustomToastUtil.showSuccessToast(mContext.getResources().getString(R.string.set_up_the_success));
                    mView.refresh();
                }
            }

            @Override
            public void netFailure(long l, String s, Object o, String s1) {
                if (mView != null) {
                    mView.requestFailed("" + l, s, "", s1);
                }
            }
        });
    }

    private void manageStudentTimByPhone(StudentTimeManageBean studentTimeManageBean) {
        timeModel.manageStudentTime(mContext, studentTimeManageBean, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    CustomToastUtil.showSuccessToast(mContext.getResources().getString(R.string.set_up_the_success));
                    mView.refresh();
                }
            }

            @Override
            public void netFailure(String s) {
                CustomToastUtil.showErrorToast(s);
            }
        });
    }

    /**
     * 限制评论
     */
    @Override
    public void limitStudentComment(final long mStudentId) {
        // Opens a dialog that shows only the day picker. The chosen days are then confirmed again
        // in confirmManage before any request is sent.
        new TimeManagementDialog(mContext).builder().setTitle(XHApplication.getXHApplication().getResources().getString(R.string.gag)).
                isShowDay(true).isShowTime(false).setPositiveButton(XHApplication.getXHApplication().getResources().getString(R.string.confirm_muilitselect), new TimeManagementDialog.TimeManagementOnListener() {
            /**
             * @param day 天数
             * @param time2 时间转化后的数据
             */
            @Override
            public void onTime(View view, int day, String time2) {
                String trueTime2 = time2;
                // Drops the first character when the text contains a plus sign. For example, "+30"
                // becomes "30" before NumberUtil.toInt, giving 30.
                if (time2.contains("+")) {
                    trueTime2 = time2.substring(1);
                }
                confirmManage(day, NumberUtil.toInt(trueTime2), mStudentId);
            }
        }).setNegativeButton(XHApplication.getXHApplication().getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * Second confirmation step. The message states the day count, and only the positive button
     * sends the limit request for that many days.
     */
    public void confirmManage(final int day, int time2, final long mStudentId) {
        new PromptDialog(mContext).builder().setMsg("限制评论后，该学生将在" + day + "天时间内不可发表评论！")
                .setPositiveButton(XHApplication.getXHApplication().getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        limitStudentCommentAsDay(day, mStudentId);
                    }
                }).setNegativeButton(XHApplication.getXHApplication().getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

    /**
     * Lifts the comment limit through the pad or phone request.
     */
    public void cancelLimitComment(final long studentId) {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            cancelLimitByPad(studentId);
        } else {
            cancelLimitByPhone(studentId);
        }
    }

    private void cancelLimitByPad(long studentId) {
        mModel.cancelLimitCommentByPad(studentId, new YDHttpCallBack() {
            @Override
            public void netSuccess(Object o) {
                if (mView != null) {
                    // Sets status 1 in both the view and the cached profile, which are kept in
                    // step the same way as after limiting.
                    mView.isLimit(1);
                }
                getFriendInfo.setReviewStatus(1);
                CustomToastUtil.showSuccessToast("解除禁言");
            }

            @Override
            public void netFailure(long l, String s, Object o, String s1) {
                if (mView != null) {
                    mView.requestFailed("" + l, s, null, s1);
                }
            }
        });
    }

    private void cancelLimitByPhone(long studentId) {
        mModel.cancelLimitComment(mContext, studentId, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                if (mView != null) {
                    mView.isLimit(1);
                }
                getFriendInfo.setReviewStatus(1);
                CustomToastUtil.showSuccessToast("解除禁言");
            }

            @Override
            public void netFailure(String s) {
                CustomToastUtil.showErrorToast(s);
            }
        });
    }

    /**
     * A reviewStatus of 2 means the student is currently limited, so the cancel dialog opens. Any
     * other value opens the day-limit dialog for the profile's id. Without a loaded profile, only
     * an error toast is shown.
     */
    public void operationStudentCommentPower() {
        if (getFriendInfo != null) {
            if (getFriendInfo.getReviewStatus() == 2) {
                cancelLimitDialog();
            } else {
                limitStudentComment(getFriendInfo.getId());
            }
        } else {
            CustomToastUtil.showErrorToast("系统异常");
        }
    }

    /**
     * Uses getFriendInfo for the name in the message, so it needs a loaded profile, as
     * operationStudentCommentPower checks. The id is read again from getFriendInfo when the button
     * is pressed.
     */
    public void cancelLimitDialog() {
        new PromptDialog(mContext).builder().setMsg("是否解除" + getFriendInfo.getName() + "的禁言状态").
                setPositiveButton(XHApplication.getXHApplication().getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelLimitComment(getFriendInfo.getId());
                    }
                }).setNegativeButton(XHApplication.getXHApplication().getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }
}
