/*
 * Handles two main-screen tasks: a system-exit request whose result is ignored, and refreshing a
 * student's remaining reading time from the server. updateTime returns at once for non-students,
 * then picks the pad or phone request by login mode. Both paths turn the server's minutes into
 * milliseconds, call haveNoTime when none are left, and rebuild a time record. That record keeps
 * the stored start and end when the server time is within 30 seconds of the stored start. The
 * record is then saved through the timer service and the response passed to the view. Any
 * exception in that work is reported to the view as a failed request.
 */
package com.xh.reader.main.presenter.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.Utils;
import com.xh.common.util.XHAESUtil;
import com.xh.greendao.UserTimeEncryptionDbBeanDao;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.main.model.IMainModel;
import com.xh.reader.main.model.impl.MainModel;
import com.xh.reader.main.presenter.IMainPresenter;
import com.xh.reader.main.ui.IMainView;
import com.xh.reader.my.model.IMyModel;
import com.xh.reader.my.model.impl.MyModel;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class MainPresenter extends XhBasePresenter<IMainView> implements IMainPresenter {

    /**
     * Carries the exit and time-refresh requests; it is replaced in the constructor.
     */
    IMainModel model = null;

    IMyModel mMyModel;

    public MainPresenter() {
        model = new MainModel();
        mMyModel = new MyModel();
    }

    @Override
    public void systemExist(Context context) {
        // Both callbacks are empty, so the result of the exit call never reaches the user or the
        // view.
        model.systemExist(context, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                //nothing
            }

            @Override
            public void netFailure(String msg) {
                //nothing
            }
        });
    }

    @Override
    public void updateTime(Context context) {
        // The default is 1, so a missing type counts as a student and the refresh goes ahead.
        int userType = (int) AppConfig.get("KEY_USER_TYPE", 1);
        int studentType = 1;
        if (userType != studentType) {
           //非学生类型（教师家长）不在此上传倒计时
            return;
        }
        if(BaseUserInfo.getInstances().isPadLogin()){
            updateByPd();
        }else{
            updateByPhone(context);
        }

    }

    private void updateByPd() {
        model.updateTimeByPad(new YDHttpCallBack<UserAlreadyReadTimerResponse>() {
            @Override
            public void netSuccess(UserAlreadyReadTimerResponse info) {
                try {
                    // Looks up the encrypted records stored for this user's getM() value; only the
                    // first one is read below.
                    List<UserTimeEncryptionDbBean> timerBeanList = DBFactory.getUserEncryptionDbBeanService().queryBuilder().
                            where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(XHApplication.getXHApplication().getM())).list();
                    //服务器传回的分钟数，转换成毫秒
                    int serviceRemainTimer = info.getRemainTime();
                    // 5 minutes becomes 5 * 60 * 1000 = 300000 ms; zero or less triggers
                    // haveNoTime, yet the record is still saved and the view still updated.
                    long dbRemainTimer = serviceRemainTimer * 60 * 1000;
                    if (dbRemainTimer <= 0) {
                        XHApplication.getXHApplication().haveNoTime();
                    }
                    UserReadUseTimeBean timeBean = new UserReadUseTimeBean();
                    // With no stored record, start and end stay unset and only the user id and
                    // remaining time are filled in.
                    if (!Utils.isListEmpty(timerBeanList)) {
                        // Any exception while decrypting or parsing the stored payload lands in
                        // the catch below.
                        String timerDecyData = XHAESUtil.aesDecryptString(timerBeanList.get(0).getUserInfo());
                        UserReadUseTimeBean storedBean = new Gson().fromJson(timerDecyData, UserReadUseTimeBean.class);
                        long startTimer = storedBean.getStartTime();
                        //服务器当前时间与本地startTimer相差超过30秒时，以服务器时间重置起止时间，否则沿用本地记录
                        long result = info.getPresentTime() - startTimer;
                        // Example: stored start 1000000 and server time 1045000 differ by 45000
                        // ms, more than 30000, so both ends reset to server time; at 1020000 the
                        // stored pair is kept.
                        if (result > (30 * 1000)) {
                            timeBean.setStartTime(info.getPresentTime());
                            timeBean.setEndTime(info.getPresentTime());
                        } else {
                            timeBean.setEndTime(storedBean.getEndTime());
                            timeBean.setStartTime(storedBean.getStartTime());
                        }
                    }
                    timeBean.setIUserId(XHApplication.getXHApplication().getM());
                    timeBean.setRemainTime(serviceRemainTimer * 60 * 1000);
                    // The new record goes to the timer service, not to the encrypted table read
                    // above, so the encrypted record is left unchanged.
                    DBFactory.getUserTimerService().insertOrUpdate(timeBean);

                    if (null != mView) {
                        // The view receives the raw server response, not the rebuilt record.
                        mView.updateTime(info);
                    }
                } catch (Exception e) {
                    // Exceptions are logged and passed to the view with an empty code and the
                    // exception message.
                    e.printStackTrace();
                    if (null != mView) {
                        mView.requestFailed("", e.getMessage(), null, e.getMessage());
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
    }

    private void updateByPhone(Context context) {
        // Follows the same steps as updateByPd; only the source of the response differs.
        model.updateTime(context, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                try {
                    // The response is read from AppConfig, not from the callback. A missing entry
                    // throws, which the catch below reports to the view as a failure.
                    UserAlreadyReadTimerResponse info = AppConfig.get("USER_ALREADY_READ_TIME", UserAlreadyReadTimerResponse.class);
                    List<UserTimeEncryptionDbBean> timerBeanList = DBFactory.getUserEncryptionDbBeanService().queryBuilder().
                            where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(XHApplication.getXHApplication().getM())).list();
                    //服务器传回的分钟数，转换成毫秒
                    int serviceRemainTimer = info.getRemainTime();
                    // Same conversion as the pad path: minutes times 60000, with zero or less
                    // calling haveNoTime while processing continues.
                    long dbRemainTimer = serviceRemainTimer * 60 * 1000;
                    if (dbRemainTimer <= 0) {
                        XHApplication.getXHApplication().haveNoTime();
                    }
                    UserReadUseTimeBean timeBean = new UserReadUseTimeBean();
                    if (!Utils.isListEmpty(timerBeanList)) {
                        String timerDecyData = XHAESUtil.aesDecryptString(timerBeanList.get(0).getUserInfo());
                        UserReadUseTimeBean storedBean = new Gson().fromJson(timerDecyData, UserReadUseTimeBean.class);
                        long startTimer = storedBean.getStartTime();
                        //服务器当前时间与本地startTimer相差超过30秒时，以服务器时间重置起止时间，否则沿用本地记录
                        long result = info.getPresentTime() - startTimer;
                        if (result > (30 * 1000)) {
                            timeBean.setStartTime(info.getPresentTime());
                            timeBean.setEndTime(info.getPresentTime());
                        } else {
                            timeBean.setEndTime(storedBean.getEndTime());
                            timeBean.setStartTime(storedBean.getStartTime());
                        }
                    }
                    timeBean.setIUserId(XHApplication.getXHApplication().getM());
                    timeBean.setRemainTime(serviceRemainTimer * 60 * 1000);
                    DBFactory.getUserTimerService().insertOrUpdate(timeBean);

                    if (null != mView) {
                        mView.updateTime(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != mView) {
                        mView.requestFailed("", e.getMessage(), null, e.getMessage());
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
