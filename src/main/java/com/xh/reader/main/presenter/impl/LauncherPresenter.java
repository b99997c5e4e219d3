/*
 * Drives the launch sequence that decides whether the app goes on to the main screen. onNet reads
 * the stored user type: not logged in finishes the activity, students must first pass a class-time
 * control check, teachers and parents go to user info, and any other value jumps straight to main.
 * User info, channel list and reading-time limit each have a pad path and a phone path, chosen by
 * login mode. The reading-time step stores the remaining time as an encrypted record and, for a
 * student with zero minutes left, calls haveNoTime instead of opening main. Every view call is
 * guarded by a null check on mView, so callbacks that arrive with no view attached do nothing on
 * screen.
 */
package com.xh.reader.main.presenter.impl;

import android.app.Dialog;
import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.http.bean.GetChannelListReqBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.Utils;
import com.xh.common.util.XHAESUtil;
import com.xh.common.widget.AppManager;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.main.model.ILauncherModel;
import com.xh.reader.main.model.impl.LauncherModel;
import com.xh.reader.main.presenter.ILauncherPresenter;
import com.xh.reader.main.ui.ILauncherView;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.myclass.model.IMyClassModel;
import com.xh.reader.myclass.model.impl.MyClassModel;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.util.XHLog;
import com.zalnerex.service.control.ControlDialog;
import com.zalnerex.service.control.ForbidTime;

import java.util.List;

public class LauncherPresenter extends XhBasePresenter<ILauncherView> implements ILauncherPresenter {

    /**
     * Used by the control dialog check and by the phone-path model calls.
     */
    private Context mContext;
    private Dialog limitUserReadDialog;
    /**
     * Only used by getStudentListByTeacher, which is reached from the phone-login teacher branch.
     */
    private final IMyClassModel myClassModel;
    /**
     * Supplies the user info, channel list and reading-time requests, each as a pad variant with a
     * typed callback and a phone variant with a bare success callback.
     */
    private ILauncherModel mModel;

    public LauncherPresenter(Context context) {
        mContext = context;
        myClassModel = new MyClassModel();
        mModel = new LauncherModel();
    }

    @Override
    public void onNet() {
        // The default is -1, so a missing value is handled as not logged in. Codes: -1 none, 1
        // student, 4 teacher, 5 parent; any other value, such as 2, goes straight to the main
        // screen.
        int userType = (int) AppConfig.get("KEY_USER_TYPE", -1);
        final int notLoginType = -1;
        final int studentType = 1;
        final int teacherType = 4;
        final int parentType = 5;
        switch (userType) {
            case notLoginType:
                if (null != mView) {
                    mView.finishActivity();
                }
                break;
            /**学生用户需要先检查时间控制*/
            case studentType:
                // Control data is fetched before checkControl judges it; on failure only a toast
                // is shown and nothing further is called.
                ClassTimeControlUtils.getInstance().reqControlData(new XHRequestCallBack.HttpCallBack<ForbidTime>() {
                    @Override
                    public void failed(int i, String s) {
                        CustomToastUtil.showToast(s);
                    }

                    @Override
                    public void success(ForbidTime forbidTime) {
                        // A true result stops here; from then on only the ControlCallBack given in
                        // checkControl can call getUserInfo.
                        boolean isControl = checkControl();
                        if (isControl) {
                            return;
                        }
                        getUserInfo();
                    }
                });
                break;
            case teacherType:
            case parentType:
                getUserInfo();
                break;
            default:
                if (null != mView) {
                    mView.jump2Main();
                }
                break;
        }
    }

    /**
     * 检查时间控制
     */
    private boolean checkControl() {
        // Returns the utility's verdict; the callback's onSure resumes the launch with
        // getUserInfo, and onExit exits the whole app through AppManager.
        return ClassTimeControlUtils.getInstance().checkControl(
                mContext, new ControlDialog.ControlCallBack() {
                    @Override
                    public void onSure() {
                        //继续访问网络
                        XHLog.d("xhyz", "获取到用户类型1");
                        getUserInfo();
                    }

                    @Override
                    public void onExit() {
                        //退出App
                        AppManager.getAppManager().appExit();
                    }
                }
        );
    }


    /**
     * Both branches write the same encrypted time record and end in the same jump-or-no-time
     * decision.
     */
    private void getReadTimeLimit() {
        if(BaseUserInfo.getInstances().isPadLogin()){
            loadByPad();
        }else{
            loadByPhone();
        }
    }

    private void loadByPad() {
        // The response arrives directly in the callback here, while loadByPhone reads it back from
        // AppConfig.
        mModel.readTimeLimitByPad(new YDHttpCallBack<UserAlreadyReadTimerResponse>() {
            @Override
            public void netSuccess(UserAlreadyReadTimerResponse response) {
                //接口返回的是分钟
                int remainTimer = response.getRemainTime();
                String m = XHApplication.getXHApplication().getM();
                UserReadUseTimeBean timeBean = new UserReadUseTimeBean();
                timeBean.setIUserId(m);
                // Start and end are both set to the server's present time, so the stored record
                // begins with start equal to end.
                long sampTimer = response.getPresentTime();
                timeBean.setEndTime(sampTimer);
                timeBean.setStartTime(sampTimer);
                // Minutes become milliseconds: 15 minutes gives 15 * 60 * 1000 = 900000.
                timeBean.setRemainTime(remainTimer * 60 * 1000);
                // The bean is serialised to JSON and AES-encrypted with a fixed key string, so the
                // timing details are stored as ciphertext, while the user id and timestamp are set
                // in plain form.
                String serviceTimerData = GsonUtils.getJsonString(timeBean);
                UserTimeEncryptionDbBean timeEncryBean = new UserTimeEncryptionDbBean();
                timeEncryBean.setUserInfo(XHAESUtil.aesEncryptString(serviceTimerData, "AES_KEY_16_BYTES"));
                timeEncryBean.setUserId(m);
                timeEncryBean.setTimeStamp(response.getPresentTime());
                DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(timeEncryBean);


                // The default here is 1, unlike onNet's -1, so a missing type is treated as a
                // student.
                int userType = (int) AppConfig.get("KEY_USER_TYPE", 1);
                int studentType = 1;
                if (userType != studentType) {
                    if (null != mView) {
                        mView.jump2Main();
                    }
                } else {
                    // Only exactly zero counts as out of time; any other value, negative included,
                    // opens the main screen.
                    if (remainTimer == 0) {
                        XHApplication.getXHApplication().haveNoTime();
                    } else {
                        if (null != mView) {
                            mView.jump2Main();
                        }
                    }
                }
            }

            @Override
            public void netFailure(long code, String msg, Object errResponse, String errorMsg) {
                if (null != mView) {
                    mView.requestFailed(code + "", msg, "", errorMsg);
                }
            }
        });
    }

    private void loadByPhone() {
        // The phone callback carries no payload, so the response is read from AppConfig under
        // USER_ALREADY_READ_TIME.
        mModel.readTimeLimit(mContext, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                //接口返回的是分钟
                UserAlreadyReadTimerResponse serviceReadTimerBean = AppConfig.get("USER_ALREADY_READ_TIME", UserAlreadyReadTimerResponse.class);
                int serviceTimer = serviceReadTimerBean.getRemainTime();
                String m = XHApplication.getXHApplication().getM();
                UserReadUseTimeBean timeBean = new UserReadUseTimeBean();
                timeBean.setIUserId(m);
                long sampTimer = serviceReadTimerBean.getPresentTime();
                timeBean.setEndTime(sampTimer);
                timeBean.setStartTime(sampTimer);
                timeBean.setRemainTime(serviceTimer * 60 * 1000);
                XHLog.d("xhyz", "get time from server,remainTimer = " + serviceTimer);
                String serviceTimerData = GsonUtils.getJsonString(timeBean);
                UserTimeEncryptionDbBean timeEncryBean = new UserTimeEncryptionDbBean();
                timeEncryBean.setUserInfo(XHAESUtil.aesEncryptString(serviceTimerData, "AES_KEY_16_BYTES"));
                // Unlike the pad path, no timestamp is set on the stored record here.
                timeEncryBean.setUserId(m);
                DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(timeEncryBean);


                int userType = (int) AppConfig.get("KEY_USER_TYPE", 1);
                int studentType = 1;
                if (userType != studentType) {
                    if (null != mView) {
                        mView.jump2Main();
                    }
                } else {
                    if (serviceTimer == 0) {
                        XHApplication.getXHApplication().haveNoTime();
                    } else {
                        if (null != mView) {
                            mView.jump2Main();
                        }
                    }
                }
            }

            // Phone failures only show a toast; the view is not told and nothing further is
            // called.
            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Only the dialog field is released; pending network callbacks are not cancelled and rely
        // on their mView checks.
        Utils.dismissDialog(limitUserReadDialog);
    }

    /**
     * 获取教师班级数据
     */
    private void getStudentListByTeacher() {
        // Whether the classes load or not, the channel list is then requested with false, so a
        // successful channel response opens the main screen instead of checking reading time.
        myClassModel.getMyClassByPad(new YDHttpCallBack<List<TeacherClassDTO>>() {
            @Override
            public void netSuccess(List<TeacherClassDTO> teacherMyClassDTOList) {
                boolean studentType = false;
                getChannelListReq(studentType);
                if (null != mView) {
                    // An empty class list only raises a toast, and only while a view is attached;
                    // the channel request has already been sent.
                    if (Utils.isListEmpty(teacherMyClassDTOList)) {
                        CustomToastUtil.showErrorToast("尚无班级信息");
                    }
                }
            }

            @Override
            public void netFailure(long code, String msg, Object errResponse, String errorMsg) {
                // On failure the error goes to the view, and the channel request still runs.
                if (null != mView) {
                    mView.requestFailed(code + "", msg, "", errorMsg);
                }
                //true,是学生的频道
                boolean students = false;
                getChannelListReq(students);
            }
        });
    }

    /**
     * 获取频道
     */
    private void getChannelListReq(boolean isStudents) {
        // The channel data itself is not used here; success only picks the next step, with
        // students going on to the reading-time limit and everyone else to the main screen.
        // isStudents is captured by the anonymous callbacks, so it has to stay effectively final.
        if(BaseUserInfo.getInstances().isPadLogin()){
            mModel.getChannelListReqByPad(new GetChannelListReqBean(), new YDHttpCallBack<List<ChannelDTO>>() {
                @Override
                public void netSuccess(List<ChannelDTO> channelDTOList) {
                    if (isStudents) {
                        getReadTimeLimit();
                    } else {
                        if (null != mView) {
                            mView.jump2Main();
                        }
                    }
                }

                @Override
                public void netFailure(long code, String msg, Object errResponse, String errorMsg) {
                    if (null != mView) {
                        mView.requestFailed(code + "", msg, null, errorMsg);

                    }
                }
            });
        }else{
            mModel.getChannelListReq(mContext,new GetChannelListReqBean(), new NetResponseCallback() {
                @Override
                public void netSuccess() {
                    if (isStudents) {
                        getReadTimeLimit();
                    } else {
                        if (null != mView) {
                            mView.jump2Main();
                        }
                    }
                }

                @Override
                public void netFailure(String msg) {
                    CustomToastUtil.showErrorToast(msg);
                }
            });
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The pad path takes the user type from AppConfig, while loginByPhone compares the string
        // type held by BaseUserInfo.
        if(BaseUserInfo.getInstances().isPadLogin()){
            mModel.getUserInfo(new YDHttpCallBack<UserInfoDTO>() {
                @Override
                public void netFailure(long code, String msg, Object errResponse, String errorMsg) {
                    // A failed user-info call still requests the student channel list, so a
                    // reading-time check can follow; the error is shown both as a toast and to the
                    // view.
                    boolean get2StudentsChannel = true;
                    getChannelListReq(get2StudentsChannel);
                    CustomToastUtil.showErrorToast(msg);

                    if (null != mView) {
                        mView.requestFailed(code + "", msg, "", errorMsg);
                    }
                }

                @Override
                public void netSuccess(UserInfoDTO userInfoDTO) {
                    //获取用户类型
                    int userType = (int) AppConfig.get("KEY_USER_TYPE", -1);
                    // Teachers (4) and every type other than student (1) jump to main; only
                    // students go on to the reading-time limit. The default is -1, so a missing
                    // type also jumps.
                    int studentType = 1;
                    int teacherType = 4;
                    //userType == 1 为学生
                    if (userType == teacherType) {
                        if (null != mView) {
                            mView.jump2Main();
                        }
                    } else if (userType == studentType) {
                        getReadTimeLimit();
                    } else {
                        if (null != mView) {
                            mView.jump2Main();
                        }
                    }
                }
            });
        }else{
            loginByPhone();
        }
    }

    /**
     * Branches on the string type: "teacher" loads classes first, "student" checks reading time,
     * and anything else, null included, opens main, since equals is called on the constant.
     */
    private void loginByPhone() {
        mModel.getUserInfo(mContext, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                //获取用户类型
                String teacherType = "teacher";
                String studentType = "student";
                if (teacherType.equals(BaseUserInfo.getInstances().getUserType())) {
                    getStudentListByTeacher();
                } else if (studentType.equals(BaseUserInfo.getInstances().getUserType())) {
                    getReadTimeLimit();
                } else {
                    if (null != mView) {
                        mView.jump2Main();
                    }
                }
            }

            @Override
            public void netFailure(String msg) {
                // As on the pad path, a failure still fetches the student channel list, which on
                // success leads to the reading-time check.
                boolean get2StudentsChannel = true;
                getChannelListReq(get2StudentsChannel);
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }


}
