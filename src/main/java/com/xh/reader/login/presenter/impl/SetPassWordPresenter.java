/*
 * Drives the last step of either registration or password change. It reads the phone, auth code
 * and mode from the starting Intent, sets the screen title, checks the two typed passwords and
 * sends them to the model. getIntent must run before onFinish, because onFinish picks the request
 * by codeType and passes the stored phone and authCode. Both network callbacks show a toast, and
 * on success they return to LoginActivity.
 */
package com.xh.reader.login.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.xh.common.base.XHApplication;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.reader.R;
import com.xh.reader.login.model.ISetPassWordModel;
import com.xh.reader.login.model.impl.SetPassWordModel;
import com.xh.reader.login.presenter.ISetPassWordPresenter;
import com.xh.reader.login.ui.ISetPassWordView;
import com.xh.reader.login.ui.impl.LoginActivity;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPassWordPresenter extends XhBasePresenter<ISetPassWordView> implements ISetPassWordPresenter {

    /**
     * Performs the register and change-password requests; it is created in the constructor and not
     * replaced afterwards.
     */
    private ISetPassWordModel mModel;
    /**
     * Used for toast strings, as the context given to both model calls and as the starting point
     * of the return to the login screen.
     */
    private Activity mContext;

    /**
     * Masking state of the first password field; it starts false, so the first toggle shows the
     * text. isPasswordShow2 does the same for the second field.
     */
    private boolean isPasswordShow;
    private boolean isPasswordShow2;

    private int codeType ;
    private String phone ;
    private String authCode ;

    public SetPassWordPresenter(Activity mContext) {
        mModel = new SetPassWordModel();
        this.mContext = mContext;
    }

    @Override
    public void getIntent(Intent intent) {
        // A missing extra gives 1, which selects the register title and request; any other value
        // selects change password. Missing phone or code extras stay null and are passed to the
        // model unchanged.
        codeType = intent.getIntExtra("KEY_CODE_TYPE", 1);
        phone = intent.getStringExtra("KEY_PHONE");
        authCode = intent.getStringExtra("KEY_AUTH_CODE");
        String title = "";
        if (codeType==1){
            title = XHApplication.mContext.getString(R.string.set_pass_word);
        }else {
            title = XHApplication.mContext.getString(R.string.alter_pass_word);
        }
        mView.setTitle(title);
    }

    @Override
    public void onShowHidePassword() {
        // The view call is chosen from the old state and the flag is flipped afterwards, so
        // consecutive calls alternate show, hide, show.
        if (isPasswordShow) {
            mView.hidePassword();
        } else {
            mView.showPassword();
        }
        isPasswordShow = !isPasswordShow;
    }

    @Override
    public void onShowHidePassword2() {
        if (isPasswordShow2) {
            mView.hidePassword2();
        } else {
            mView.showPassword2();
        }
        isPasswordShow2 = !isPasswordShow2;
    }

    @Override
    public void onFinish(String password, String password2) {
        // The checks run in a fixed order and stop at the first failure, so only one toast
        // appears. For "12345" and "123456" the length toast is shown, not the mismatch toast.
        if (TextUtils.isEmpty(password2) || TextUtils.isEmpty(password)) {
            CustomToastUtil.showInfoToast(mContext.getString(R.string.toast_set_password));
            return;
        }
        if (password2.length() < 6 || password.length() < 6) {
            CustomToastUtil.showInfoToast(mContext.getString(R.string.toast_password_cannot_less_than_six));
            return;
        }
        if (!password2.equals(password)) {
            CustomToastUtil.showInfoToast(mContext.getString(R.string.toast_different_password));
            return;
        }
        // Uses the same codeType test as the title in getIntent, so the request sent matches the
        // title shown.
        if (codeType==1){
            onNetRegister(password);
        }else {
            onNetChangePassword(password);
        }

    }

    /* 修改密码 */
    private void onNetChangePassword(String password) {
        mModel.changePwd(mContext, phone, authCode, password, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast(mContext.getString(R.string.toast_change_pwd_success));
                jump2Login();
            }

            @Override
            public void netFailure(String msg) {
                // The server message is shown as is, and the user stays on this screen to try
                // again.
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    /**
     * Both success paths use this, so either finished flow ends on the login screen via
     * IntentUtils.backActivity.
     */
    private void jump2Login() {
        IntentUtils.backActivity(mContext, LoginActivity.class);
    }

    /* 网络注册 */
    private void onNetRegister(String password) {

        mModel.registerAccount(mContext, phone, authCode, password, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                CustomToastUtil.showSuccessToast(mContext.getString(R.string.toast_register_success));
                jump2Login();
            }

            @Override
            public void netFailure(String msg) {
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    private boolean compileExChar(String str) {
        String regEx="-[`~!@#$%^&*()+=-|{}':;',\\[\\].<>/?~！@#￥%……&*（）—-—+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

}
