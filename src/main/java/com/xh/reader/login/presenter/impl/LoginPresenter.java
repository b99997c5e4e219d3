/*
 * Drives the login screen. It validates input and calls LoginModel; on success it reads the stored
 * login reply from AppConfig, parses its payload into LoginOutput and saves the session and user
 * data. A second check then decides whether this account may log in, through WelcomeModel on pads
 * and LoginModel otherwise. Both paths afterwards read a result code and message from AppConfig.
 * Code 2000 hands off to the embedded LauncherPresenter, and any other code shows
 * WhetherLoginDialog. The launcher presenter shares this presenter's view, and onDestroy tears it
 * down.
 */
package com.xh.reader.login.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.widget.WhetherLoginDialog;
import com.xh.reader.R;
import com.xh.reader.login.bean.LoginOutput;
import com.xh.reader.login.bean.LoginResponse;
import com.xh.reader.login.model.ILoginModel;
import com.xh.reader.login.model.impl.LoginModel;
import com.xh.reader.login.presenter.ILoginPresenter;
import com.xh.reader.login.ui.ILoginView;
import com.xh.reader.login.ui.impl.RegisterActivity;
import com.xh.reader.main.model.IWelcomeModel;
import com.xh.reader.main.model.impl.WelcomeModel;
import com.xh.reader.main.presenter.impl.LauncherPresenter;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;
import com.xh.xhcore.common.util.XHStringUtil;

public class LoginPresenter extends XhBasePresenter<ILoginView> implements ILoginPresenter {
    /**
     * Set by init when a saved password exists, or by the checkbox. It decides whether the
     * password is saved after a successful login.
     */
    private boolean isRememberPassword;
    /**
     * Starts false. Trace: the first tap calls hidePassword and flips the flag to true; the second
     * tap calls lookPassword and flips it back.
     */
    private boolean isLook;
    private ILoginModel mLoginModel;
    private Activity mActivity;
    /**
     * Copied in onLogin so the asynchronous success handler can save what the user submitted.
     */
    private String account;
    private String password;
    private LauncherPresenter mLauncherPresenter;//启动显示
    /**
     * Used only by the pad branch of whetherLogin.
     */
    IWelcomeModel model = null;
    /**
     * The activity is kept as the parent for WhetherLoginDialog and is also given to
     * LauncherPresenter.
     */
    public LoginPresenter(Activity activity) {
        model = new WelcomeModel();
        mLoginModel = new LoginModel();
        mLauncherPresenter = new LauncherPresenter(activity);
        mActivity = activity;
    }

    @Override
    public void attach(ILoginView view) {
        super.attach(view);
        // Attaches the same view to the launcher presenter that exeLaunchNet later calls.
        mLauncherPresenter.attach(view);
    }

    @Override
    public void init() {
        // The password is prefilled only when a saved account exists too. A saved password also
        // turns remember-password on, so the next login keeps saving it.
        String account = AppConfig.get("KEY_REMEMBER_ACCOUNT", "");
        if(!TextUtils.isEmpty(account)){
            mView.fillInAccount(account);
            String password = AppConfig.get("KEY_REMEMBER_PASSWORD", "");
            if(!TextUtils.isEmpty(password)){
                isRememberPassword = true;
                mView.fillInPassword(password);
            }
        }
    }

    @Override
    public void onClearAccount() {
        mView.clearAccount();
    }

    @Override
    public void onLookHidePassword() {
        if(isLook) {
            mView.lookPassword();
        }else{
            mView.hidePassword();
        }
        isLook = !isLook;
    }

    @Override
    public void onRememberPassword(boolean isChecked) {
        isRememberPassword = isChecked;
    }

    @Override
    public void onForgetPassword() {
        Bundle bundle = new Bundle();
        // Code type 3 opens RegisterActivity in recovery mode. RegisterPresenter treats any value
        // other than 1 as recovery.
        bundle.putInt("KEY_CODE_TYPE", 3);
        IntentUtils.skipActivity(RegisterActivity.class, bundle);
    }

    @Override
    public void onLogin(Context context, String account, String password) {
        // The empty checks run before any network call. Each failure shows a toast and returns
        // without touching stored state.
        if(TextUtils.isEmpty(account)){
            CustomToastUtil.showInfoToast(XhBaseApplication.mContext.getString(R.string.account_cannot_empty));
            return;
        }
        if(TextUtils.isEmpty(password)){
            CustomToastUtil.showInfoToast(XhBaseApplication.mContext.getString(R.string.password_cannot_empty));
            return;
        }
        this.account = account;
        this.password = password;
        // The callback carries no payload; onLoginSuccess reads the reply back from AppConfig.
        mLoginModel.loginReq(context, account, password, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                onLoginSuccess();
            }

            @Override
            public void netFailure(String message) {
                CustomToastUtil.showErrorToast(message);
            }
        });

    }

    private void onLoginSuccess() {
        // The reply is read from AppConfig under the key "login" rather than from the callback.
        // Null means none was stored.
        LoginResponse responseBean = AppConfig.get("login", LoginResponse.class);
        if (responseBean != null) {
            responseBean.getD();
            Gson g = new Gson();
            // getD holds the user data as a JSON string. A null or empty payload makes Gson return
            // null, which leads to an error toast with getI's text.
            LoginOutput outBean = g.fromJson(responseBean.getD(), LoginOutput.class);

            if (outBean == null) {
                CustomToastUtil.showErrorToast(responseBean.getI());
            } else {
                XHLog.i("logout", "iUserId=" + outBean.getIUserId() + ", iUserType=" + outBean.getIUserType());
                // Passes the user id first and the school id second.
                AppConfig.setUsSchoolId(outBean.getIUserId(), outBean.getISchoolId());
                AppConfig.put("account", account);
                // An empty string, rather than removing the key, marks "no saved password".
                AppConfig.put("pwd", isRememberPassword?password:"");
                AppConfig.put("KEY_SESSION", outBean.getSSessionId());// 存储session
                AppConfig.put("KEY_USER_TYPE", outBean.getIUserType());// 存储账号类型
                AppConfig.put("school_id", outBean.getISchoolId());
                AppConfig.put("choose_stu_details", "0");
                String usName = outBean.getSUserName();
                if (!XHStringUtil.isSpace(usName)) {
                    AppConfig.put("us_name", usName);
                }
                // The user id is passed as a decimal string, together with the session id from
                // this reply.
                XHApplication.getXHApplication().initLogAndConfig(String.valueOf(outBean.getIUserId()), outBean.getSSessionId());
                //是否记住密码
                AppConfig.put("KEY_REMEMBER_ACCOUNT", account);
                // init treats an empty value as absent, so an unchecked box leaves only the
                // account prefilled next time.
                AppConfig.put("KEY_REMEMBER_PASSWORD", isRememberPassword?password:"");
                // The user type from the reply becomes loginApp; this path passes false for
                // jumpActivity.
                whetherLogin(mActivity,outBean.getIUserType(),false);
            }
        } else {
            // Reached when the success callback fired but no login reply was stored.
            CustomToastUtil.showErrorToast("登陆异常");
        }
    }


    /**
     * Chooses the check by device: the pad branch ignores loginApp, and the phone branch forwards
     * it. jumpActivity is only handed to WhetherLoginDialog.
     */
    public void whetherLogin(Activity activity,int loginApp,boolean jumpActivity){
        if(BaseUserInfo.getInstances().isPadLogin()){
               model.isCanLogin(new YDHttpCallBack<String>() {
                @Override
                public void netSuccess(String response) {
                    String code = AppConfig.get("GET_WHETHERLOGIN_CODE","");
                    // The code is compared with the literal 2000. A missing code defaults to an
                    // empty string and so shows the dialog.
                    if(code.equals("2000")){
                        exeLaunchNet();
                    }else{
                        // The message defaults to an empty string when none was stored.
                        String message = AppConfig.get("GET_WHETHERLOGIN_MESSAGE","");
                        WhetherLoginDialog whetherLoginDialog = new WhetherLoginDialog(activity, message,jumpActivity);
                        whetherLoginDialog.show();
                        whetherLoginDialog.showWhetheLogin();
                    }
                }

                @Override
                public void netFailure(long code, String message, Object obj, String url) {
                    CustomToastUtil.showErrorToast(message);
                }
            });
        }else{
            phoneLogin(activity,loginApp,jumpActivity);
        }
    }

    private void phoneLogin(Activity activity,int loginApp,boolean jumpActivity){
        // Same decision as the pad branch, but the check goes through LoginModel with the
        // application context.
        mLoginModel.whetherloginReq(XhBaseApplication.mContext,  loginApp,new NetResponseCallback() {
            @Override
            public void netSuccess() {
                String code = AppConfig.get("GET_WHETHERLOGIN_CODE","");
                if(code.equals("2000")){
                    exeLaunchNet();
                }else{
                    String message = AppConfig.get("GET_WHETHERLOGIN_MESSAGE","");
                    WhetherLoginDialog whetherLoginDialog = new WhetherLoginDialog(activity, message,jumpActivity);
                    whetherLoginDialog.show();
                    whetherLoginDialog.showWhetheLogin();
                }
            }
            @Override
            public void netFailure(String message) {
                CustomToastUtil.showErrorToast(message);
            }
        });
    }
    private void exeLaunchNet() {
        // Continues with the launcher presenter's network step once the check passes.
        mLauncherPresenter.onNet();
    }

    @Override
    public void onRegister() {
        Bundle bundle = new Bundle();
        // Code type 1 opens RegisterActivity in registration mode.
        bundle.putInt("KEY_CODE_TYPE", 1);
        IntentUtils.skipActivity(RegisterActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        if(mLauncherPresenter != null) {
            mLauncherPresenter.onDestroy();
        }
    }
}
