/*
 * Fetches the user's remaining reading time as soon as the presenter is constructed and stores it
 * locally in encrypted form. The pad route receives the time response directly, while the phone
 * route gets a bare callback and reads the response from AppConfig under USER_ALREADY_READ_TIME.
 * Both success paths convert the remaining minutes to milliseconds, post StopMainServiceEvent on
 * the default EventBus, serialize a UserReadUseTimeBean to JSON, encrypt it with XHAESUtil and
 * insert or update the row for the id stored in the USER_ID preference. Any exception in that
 * sequence is caught and printed, and because the write is the last step, a failure before it
 * leaves the table unchanged.
 */
package com.xh.reader.read.presenter.impl;

import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.db.DBFactory;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.event.StopMainServiceEvent;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.util.XHAESUtil;
import com.xh.greendao.UserTimeEncryptionDbBeanDao;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.main.model.ILauncherModel;
import com.xh.reader.main.model.IMainModel;
import com.xh.reader.main.model.impl.LauncherModel;
import com.xh.reader.main.model.impl.MainModel;
import com.xh.reader.read.presenter.ITimerOverActivity2Presenter;
import com.xh.reader.read.ui.ITimerOverActivity2View;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimerOverActivity2Presenter extends XhBasePresenter<ITimerOverActivity2View> implements ITimerOverActivity2Presenter {
    IMainModel model = null;
    private ILauncherModel mModel;

    public TimerOverActivity2Presenter(Context context) {
        model = new MainModel();
        mModel = new LauncherModel();
        // The request is sent during construction; the failure callbacks check mView for null
        // before using it.
        updateTime(context);
    }

    public void updateTime(Context context) {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            loadTimeByPad(context);
        } else {
            loadTimeByPhone(context);
        }

    }

    /**
     * 通过pad获取时间
     */
    private void loadTimeByPad(Context context) {
        mModel.readTimeLimitByPad(new YDHttpCallBack<UserAlreadyReadTimerResponse>() {

            @Override
            public void netSuccess(UserAlreadyReadTimerResponse response) {
                try {
                    final int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
                    // Existing rows for this user only decide whether start and end time are set;
                    // their contents are not read.
                    List<UserTimeEncryptionDbBean> list = DBFactory.getUserEncryptionDbBeanService().queryBuilder().where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId)).list();
                    XHLog.d("dada", list.toString());
                    XHLog.d("dada", response.toString());
                    // Remaining time is converted from minutes to milliseconds, e.g. 30 becomes
                    // 1,800,000.
                    long remaimTime = response.getRemainTime() * 60 * 1000;
                    UserReadUseTimeBean userReadUseTimeBean = new UserReadUseTimeBean();

                    // When the user already has a stored row, start and end are both set to the
                    // server's present time; a user with no row gets neither.
                    if (!Utils.isListEmpty(list)) {
                        userReadUseTimeBean.setStartTime(response.getPresentTime());
                        userReadUseTimeBean.setEndTime(response.getPresentTime());
                    }

                    // StopMainServiceEvent is posted before the new remaining time is written to
                    // the table.
                    EventBus.getDefault().post(new StopMainServiceEvent());
                    userReadUseTimeBean.setIUserId(SPUtils.getSP("USER_ID").getInt("USER_ID", 0) + "");
                    userReadUseTimeBean.setRemainTime(remaimTime);
                    UserTimeEncryptionDbBean user = new UserTimeEncryptionDbBean();
                    user.setUserId(SPUtils.getSP("USER_ID").getInt("USER_ID", 0) + "");
                    // The bean's JSON is encrypted with XHAESUtil before storage, and
                    // insertOrUpdate writes it under the user id as text.
                    user.setUserInfo(XHAESUtil.aesEncryptString(GsonUtils.getJsonString(userReadUseTimeBean), "AES_KEY_16_BYTES"));
                    DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void netFailure(long code, String msg, Object errors, String result) {
                // Pad failures go to the view with an empty string in place of errors.
                if (mView != null) {
                    mView.requestFailed(code + "", msg, "", result);
                }
            }
        });
    }

    /**
     * 通过手机获取时间
     */
    private void loadTimeByPhone(Context context) {
        model.updateTime(context, new NetResponseCallback() {
            @Override
            public void netSuccess() {

                try {
                    // This route reads the id once and reuses it, while the pad route reads the
                    // preference three times; both give 0 when it is unset.
                    final int userId = SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
                    // If AppConfig returns null here, response.toString() below throws and the
                    // catch leaves the table untouched.
                    UserAlreadyReadTimerResponse response = AppConfig.get("USER_ALREADY_READ_TIME", UserAlreadyReadTimerResponse.class);
                    List<UserTimeEncryptionDbBean> list = DBFactory.getUserEncryptionDbBeanService().queryBuilder().where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId)).list();
                    XHLog.d("dada", list.toString());
                    XHLog.d("dada", response.toString());
                    long remaimTime = response.getRemainTime() * 60 * 1000;
                    UserReadUseTimeBean userReadUseTimeBean = new UserReadUseTimeBean();

                    if (!Utils.isListEmpty(list)) {
                        userReadUseTimeBean.setStartTime(response.getPresentTime());
                        userReadUseTimeBean.setEndTime(response.getPresentTime());
                    }

                    EventBus.getDefault().post(new StopMainServiceEvent());
                    userReadUseTimeBean.setIUserId(userId + "");
                    userReadUseTimeBean.setRemainTime(remaimTime);
                    UserTimeEncryptionDbBean user = new UserTimeEncryptionDbBean();
                    user.setUserId(userId + "");
                    user.setUserInfo(XHAESUtil.aesEncryptString(GsonUtils.getJsonString(userReadUseTimeBean), "AES_KEY_16_BYTES"));
                    DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void netFailure(String msg) {
                // Phone failures show a toast and are not passed to the view.
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }


}
