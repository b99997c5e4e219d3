/*
 * Runs phone verification for both registration and password recovery; the KEY_CODE_TYPE extra
 * picks the mode. Sending a code starts a 60-second countdown: a Timer task lowers curTimerNum
 * each second and posts it to a Handler, which updates the send button and resets it at zero.
 * onNextStep stops the countdown and validates input. It then either verifies the code through
 * RegisterModel before opening SetPassWordActivity, or opens that screen directly. getIntent
 * should run first, because codeType selects the model call and the mode passed on.
 */
package com.xh.reader.login.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.xh.common.base.XHApplication;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.login.model.IRegisterModel;
import com.xh.reader.login.model.impl.RegisterModel;
import com.xh.reader.login.presenter.IRegisterPresenter;
import com.xh.reader.login.ui.IRegisterView;
import com.xh.reader.login.ui.impl.SetPassWordActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterPresenter extends XhBasePresenter<IRegisterView> implements IRegisterPresenter {
    private int codeType;
    private Context mContext;
    private String phone;
    private String authCode;
    private final IRegisterModel mModel;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Seconds left. Each start resets it to 60, and the timer task counts it down.
     */
    private int curTimerNum = 60;
    /**
     * Set once the count reaches 0 so that later ticks do nothing; cleared when a new task is
     * built.
     */
    private boolean isTimerCancel;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                mView.resetSendCodeTxt();
            } else {
                mView.refreshSendCodeMsg(msg.arg1);
            }
            super.handleMessage(msg);
        }
    };

    public RegisterPresenter(Context context) {
        mModel = new RegisterModel();
        mContext = context;
        mTimer = new Timer();
    }

    @Override
    public void getIntent(Intent mIntent) {
        // A missing extra defaults to 1, registration mode.
        codeType = mIntent.getIntExtra("KEY_CODE_TYPE", 1);
        final String title = (codeType == 1
                ? XHApplication.mContext.getString(R.string.register)
                : XHApplication.mContext.getString(R.string.find_password));
        mView.setTitle(title);
    }

    public boolean isGetBackPassword() {
        // True when codeType is 1, the same value that selects the register title.
        return codeType == 1;
    }

    @Override
    public void onDeleteAccount() {
        mView.clearAccount();
    }

    @Override
    public void onSendAuthCode(String phone) {
        // An invalid phone stops here, before the countdown starts.
        if (verifyPhone(phone)) return;
        // The countdown starts before the reply arrives; a failure stops it and restores the
        // button.
        startTimer();
        // codeType 1 sends through getAuthCode; any other value sends through getBackCode.
        if (isGetBackPassword()) {
            mModel.getAuthCode(mContext, phone, codeType, new NetResponseCallback() {

                @Override
                public void netSuccess() {
                }

                @Override
                public void netFailure(String message) {
                    CustomToastUtil.showErrorToast(message);
                    destroyTimer();
                }
            });
        } else {
            mModel.getBackCode(mContext, phone, codeType, new NetResponseCallback() {

                @Override
                public void netSuccess() {
                }

                @Override
                public void netFailure(String message) {
                    CustomToastUtil.showErrorToast(message);
                    destroyTimer();
                }
            });
        }
    }

    /**
     * Returns true for an invalid phone after showing a toast, so callers return on true.
     */
    private boolean verifyPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            CustomToastUtil.showInfoToast(XHApplication.mContext.getString(R.string.phone_cannot_empty));
            return true;
        } else if (!Utils.isMobile(phone)) {
            CustomToastUtil.showInfoToast(XHApplication.mContext.getString(R.string.enter_correct_phone));
            return true;
        }
        return false;
    }

    // 倒计时
    private void startTimer() {
        // A cancelled Timer cannot accept new tasks, so any earlier timer is cancelled and
        // replaced.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        initTimerTask();
        curTimerNum = 60;
        // Trace: the first run comes after 1000 ms and posts 59. The 60th run posts 0, which
        // resets the button. The next run sets isTimerCancel.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    private void destroyTimer() {
        if (mTimerTask != null) {
            // Cancels the task and the timer and clears the timer reference, so startTimer builds
            // a fresh one next time.
            mTimerTask.cancel();
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // The button reset is skipped when no view is set.
        if (mView != null) {
            mView.resetSendCodeTxt();
        }
    }

    @Override
    public void onNextStep(String phone, String authCode) {
        // The countdown stops first, even if the validation below fails.
        destroyTimer();
        if (verifyPhone(phone)) return;
        if (TextUtils.isEmpty(authCode)) {
            CustomToastUtil.showInfoToast(XHApplication.mContext.getString(R.string.auth_code_cannot_empty));
            return;
        }
        // Kept in fields because jumpToSetPwd reads them, including from the verify callback.
        this.phone = phone;
        this.authCode = authCode;
        // For codeType 1 the code is verified before moving on. For any other value the unchecked
        // code is carried to the next screen.
        if (!isGetBackPassword()) {
            jumpToSetPwd();
        } else {
            register(phone, authCode);
        }
    }

    private void register(String phone, String authCode) {
        mModel.verifyAuthCode(mContext, phone, authCode, codeType, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                jumpToSetPwd();
            }

            @Override
            public void netFailure(String message) {
                CustomToastUtil.showErrorToast(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        destroyTimer();
    }

    private void jumpToSetPwd() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PHONE", phone);
        bundle.putString("KEY_AUTH_CODE", authCode);
        // The phone, the code and the unchanged code type travel together to SetPassWordActivity.
        bundle.putInt("KEY_CODE_TYPE", codeType);
        Intent intent = new Intent();
        intent.setClass(mContext, SetPassWordActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void initTimerTask() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        isTimerCancel = false;
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks after cancellation return early; the Timer itself keeps firing until
                // destroyTimer.
                if (isTimerCancel) {
                    return;
                }
                if (curTimerNum <= 0) {
                    isTimerCancel = true;
                    return;
                }
                // Runs on the Timer thread. Only the posted message reaches the view, through the
                // Handler.
                curTimerNum -= 1;
                Message msg = new Message();
                // The handler reads only arg1, not what.
                msg.what = 1;
                msg.arg1 = curTimerNum;
                mHandler.sendMessage(msg);
            }
        };
    }
}
