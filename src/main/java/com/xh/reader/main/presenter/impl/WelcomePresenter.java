/*
 * Runs the welcome screen's startup flow and decides whether the user may enter the app. After the
 * network check in getIntent, a platform launch copies the platform user into AppConfig and
 * BaseUserInfo, then fetches the micro-service list. Any other launch tries auto login with a
 * remembered account, or opens LoginActivity. Both paths reach whetherLogin, which picks a pad or
 * phone check; the code that check stores under GET_WHETHERLOGIN_CODE decides between launching
 * through LauncherPresenter, a blocking dialog and a time-limit screen. AppConfig keys and the
 * XHApplication singleton carry the state between steps, so attach must run before the network
 * callbacks touch mView.
 */
package com.xh.reader.main.presenter.impl;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.constants.NetConst;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.CommonUtil;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.NetUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.widget.AppManager;
import com.xh.common.widget.WhetherLoginDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.login.bean.LoginOutput;
import com.xh.reader.login.bean.LoginResponse;
import com.xh.reader.login.ui.impl.LoginActivity;
import com.xh.reader.main.model.impl.WelcomeModel;
import com.xh.reader.main.presenter.IWelcomePresenter;
import com.xh.reader.main.ui.IWelcomeView;
import com.xh.reader.main.ui.impl.WelcomeActivity;
import com.xh.reader.my.ui.impl.ReadLimitTimeActivity;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.http.XHMicroServer;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.util.XHLog;
import com.xh.xhcore.common.util.XHTipView;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;
import com.zalnerex.service.ServiceStatus;
import com.zalnerex.service.box.BoxServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WelcomePresenter extends XhBasePresenter<IWelcomeView> implements IWelcomePresenter {

    /**
     * 请求相机code
     */
    public final static int REQUEST_CAMERA_PERM = 101;
    /**
     * Gets the same view in attach and runs the launch request through onNet once a user type is
     * known; it is destroyed together with this presenter.
     */
    private LauncherPresenter mLauncherPresenter;
    private Activity mContext;
    /**
     * Kept between autoLogin and AutoLoginResponse so the credentials that just worked can be
     * written back to AppConfig.
     */
    private String rememberAccount;
    private String rememberPassword;
    /**
     * Set in getIntent; the failure callbacks of both login checks read it so that platform users
     * are not sent to the login screen.
     */
    boolean isComeFromZTY;
    /**
     * Raised by one each time exeLaunchNet's delayed retry runs getIntent again.
     */
    int noUserType = 0;
    private final WelcomeModel model;

    public WelcomePresenter(Activity context) {
        this.mContext = context;
        mLauncherPresenter = new LauncherPresenter(context);
        model = new WelcomeModel();

    }

    @Override
    public void attach(IWelcomeView view) {
        // Both presenters must hold the view: this one calls mView.finishActivity and
        // jumpActivity, and LauncherPresenter works on the same view.
        super.attach(view);
        mLauncherPresenter.attach(view);
    }

    @Override
    public void getIntent(final Activity mActivity) {
        // Everything below runs inside the lambda handed to NetUtils.isNetworkConnected, not
        // directly in this method.
        NetUtils.isNetworkConnected(mActivity, () -> {
            try {
                isComeFromZTY = CommonUtil.isFromeZTY(mContext);
                if(isComeFromZTY){
                    // When tipUpdateDialog returns true, the method returns before any login step,
                    // and the dialog callback exits the whole app.
                    if (XHTipView.tipUpdateDialog(AppManager.getAppManager().currentActivity(), dialog -> {
                        AppManager.getAppManager().appExit();
                    })) return;
                    // Order matters: loginFromPlatform stores KEY_USER_TYPE before
                    // startSmallServer, whose callbacks end in gotoNext, which reads that key.
                    loginFromPlatform(mActivity);
                    startSmallServer(mActivity);
                    XHApplication.getXHApplication().setLoginFromPlatform(true);
                }else {
                    // For a non-platform launch the URLs are reset, micro-services are turned off
                    // and the root URL map is rebuilt before autoLogin runs.
                    NetConst.initYDUrl();
                    isHasNewVersion();
                    XHApplication.getXHApplication().setUseMicroService(false);
                    XHApplication.getXHApplication().initRootUrlMap();
                    XHApplication.getXHApplication().setLoginFromPlatform(false);
                }
            } catch (Exception e) {
                // Any exception from either branch ends here with a toast asking the user to exit
                // and log in again.
                e.printStackTrace();
                CustomToastUtil.showErrorToast("请退出重新登陆");
            }

        });
    }

    private void gotoNext(Activity mActivity) {
        // Without KEY_USER_TYPE the flow stops at an error toast. With it, the login check runs
        // with jumpActivity set to false and class time control starts.
        Integer userType = AppConfig.get("KEY_USER_TYPE", Integer.class);
        if (userType != null) {
            whetherLogin(mActivity, userType, false);
            ClassTimeControlUtils.getInstance().initTimeControl();
        } else {
            CustomToastUtil.showErrorToast("请从智通云平台登陆");
        }
    }

    private void startSmallServer(Activity mActivity) {
        // The platform user is read again here; if it is null the app exits, even though
        // loginFromPlatform returned quietly for the same case.
        CPVDUser user = CPVDUserData.getUser(mActivity);
        if (user == null) {
            CustomToastUtil.showErrorToast("平台信息获取失败,已退出");
            AppManager.getAppManager().appExit();
        } else {
            // The environment and the session token must be set before the service-list request in
            // getSmallServer is sent.
            XHApplication.getXHApplication().setEnvironment(user.getEnvironment()); // 设置当前环境（勿删）
            XHApplication.sSessionId = user.getAccessToken();
            try {
                getSmallServer(user);
            } catch (Exception e) {
                CustomToastUtil.showErrorToast("用户信息异常，请重新登陆平台");
                if (mView != null) {
                    mView.finishActivity();
                }
                e.printStackTrace();
            }
        }
    }

    private void getSmallServer(CPVDUser user) {
        final XHApplication xhApplication = XHApplication.getXHApplication();
        // Success and failure both check the box status and continue with gotoNext; they differ
        // only in the micro-service flag, which is set after gotoNext has started.
        XHMicroServer.getInstance().getMicroServiceIPListWithRESTFul(new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object t) {
                checkBoxStatus();
                gotoNext(AppManager.getAppManager().currentActivity());
                xhApplication.setUseMicroService(true);

            }

            @Override
            public void failed(int code, String msg) {
                checkBoxStatus();
                gotoNext(AppManager.getAppManager().currentActivity());
                xhApplication.setUseMicroService(false);
            }
        });
    }
    private void checkBoxStatus() {
        // Only logs each server type with its enabled flag; nothing in the login flow waits for
        // this result.
        BoxServer.getInstance().checkBoxStatus(serviceCluster -> {
            Map<String, ServiceStatus> statusMap = serviceCluster.getServiceStatusMap();
            if (statusMap.isEmpty()) {
                Log.i("checkBoxStatus", "ServiceCluster is null");
            } else {
                for (ServiceStatus value : statusMap.values()) {
                    Log.i("checkBoxStatus", value.getServerType() + " : " + value.isEnable());
                }
            }
        });
    }

    /**
     * Does nothing but start the auto login.
     */
    private void isHasNewVersion() {
        //自动登录
        autoLogin();

    }

    /**
     * 自动登录,不从平台过来的用户走这边
     */
    private void autoLogin() {
        // Auto login needs both a non-empty remembered account and a non-empty password; if either
        // is missing, the flow goes to the login page and finishes this screen.
        rememberAccount = AppConfig.get("KEY_REMEMBER_ACCOUNT", "");
        if (!TextUtils.isEmpty(rememberAccount)) {
            rememberPassword = AppConfig.get("KEY_REMEMBER_PASSWORD", "");
            if (!TextUtils.isEmpty(rememberPassword)) {
                //请求登录
                model.autoLogin(mContext, rememberAccount, rememberPassword, new AutoLoginResponse());
                return;
            }
        }
        jump2Login(mContext);
    }

    /**
     * 有用户类型时发起启动请求，否则延时重试
     */
    private void exeLaunchNet(Activity mActivity) {
        // With no user type, getIntent runs again after 2000 ms. Each retry repeats the whole
        // network check and branch choice, so retries go on until a type is stored.
        Integer userType = AppConfig.get("KEY_USER_TYPE", Integer.class);
        if (userType != null) {
            mLauncherPresenter.onNet();
        } else {
            XHLog.d("xhyz", "没有获取到用户类型,多获取几次");
            XHApplication.mMainHandler.postDelayed(() -> {
                getIntent(mActivity);
                noUserType++;
            }, 2000);
        }
    }

    /**
     * 权限检查
     */
    @Override
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void permissions() {
        // When every permission is already granted the view moves on; if not, they are requested,
        // and the AfterPermissionGranted annotation makes EasyPermissions call this method again
        // once all of them are granted.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            mView.jumpActivity();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(mContext, mContext.getString(R.string.need_net_persmission), REQUEST_CAMERA_PERM,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET});
        }
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CAMERA_PERM;
    }

    /**
     * 从智通云平台登陆
     */
    private void loginFromPlatform(Activity mActivity) {
        // A null user returns without writing anything; startSmallServer, which runs next, handles
        // the exit.
        CPVDUser user = CPVDUserData.getUser(mActivity);
        if (user == null) {
            return;
        }
        AppConfig.setUsSchoolId((int) user.getUserId(), user.getSchoolId());
        UserInfoDTO mUserInfoDTO = new UserInfoDTO();
        // The platform user id is narrowed to int here and in setUsSchoolId, so values above
        // Integer.MAX_VALUE would wrap.
        int id = (int) user.getUserId();
        BaseUserInfo.getInstances().setUserId(id);
        mUserInfoDTO.setId(id);
        SPUtils.putData("USER_ID", "USER_ID", id);
        mUserInfoDTO.setName(user.getUsername());
        BaseUserInfo.getInstances().setUserName(user.getUsername());
        List<String> mList = new ArrayList<>();
        int userType = user.getUserType();
        AppConfig.put("KEY_USER_TYPE", userType);
        // Only 1 maps to student and 4 to teacher; every other type, for example 2, gets the
        // parents role.
        if (userType == 1) {
            //学生
            mList.add("student");
        } else if (userType == 4) {
            //老师
            mList.add("teacher");
        } else {
            //走家长端逻辑
            mList.add("parents");
        }
        mUserInfoDTO.setSchoolName(user.getSchoolName());
        mUserInfoDTO.setRoles(mList);
        mUserInfoDTO.setSchoolId(user.getSchoolId());
        // The user id goes in as a decimal string together with the access token.
        XHApplication.getXHApplication().initLogAndConfig(user.getUserId() + "", user.getAccessToken());
        BaseUserInfo.getInstances().setUserInfoDTO(mUserInfoDTO);
    }

    /**
     * 跳转登录页
     *
     * @param mActivity 上下文
     */
    private void jump2Login(Activity mActivity) {
        IntentUtils.skipActivityThanFinish(mActivity, LoginActivity.class);
    }

    @Override
    public void onDestroy() {
        mLauncherPresenter.onDestroy();
    }

    /**
     * 判断是否允许登录
     */
    public void whetherLogin(final Activity mActivity, int type, final boolean jumpActivity) {
        // The pad path ignores type and jumpActivity; only the phone path hands them on.
        if (BaseUserInfo.getInstances().isPadLogin()) {
            model.isCanLogin(new YDHttpCallBack<String>() {

                @Override
                public void netSuccess(String result) {
                    // The result string is not read; the decision comes from GET_WHETHERLOGIN_CODE
                    // in AppConfig, and only "2000" lets the launch go on.
                    String code = AppConfig.get("GET_WHETHERLOGIN_CODE", "");
                    if (code.equals("2000")) {
                        exeLaunchNet(mActivity);
                    } else {
                        // Any other code opens the read-limit screen and closes WelcomeActivity.
                        IntentUtils.skipActivity(ReadLimitTimeActivity.class);
                        AppManager.getAppManager().finishActivity(WelcomeActivity.class);
                    }
                }

                @Override
                public void netFailure(long code, String ErrMsg, Object E, String EType) {
                    CustomToastUtil.showErrorToast(ErrMsg);
                    // Platform users stay on the welcome screen after the error toast.
                    if (!isComeFromZTY) {
                        jump2Login(mContext);
                    }
                }
            });
        } else {
            phoneLogin(mActivity, type, jumpActivity);
        }
    }

    private void phoneLogin(final Activity mActivity, int type, final boolean jumpActivity) {
        model.whetherloginReq(mActivity, type, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                String code = AppConfig.get("GET_WHETHERLOGIN_CODE", "");
                if (code.equals("2000")) {
                    exeLaunchNet(mActivity);
                } else {
                    String message = AppConfig.get("GET_WHETHERLOGIN_MESSAGE", "");
                    // Any code other than "2000" shows the stored message in a dialog that also
                    // receives jumpActivity, which is true when the call comes from auto login.
                    WhetherLoginDialog dialog = new WhetherLoginDialog(mContext, message, jumpActivity);
                    dialog.show();
                    dialog.showWhetheLogin();
                }
            }

            @Override
            public void netFailure(String ErrMsg) {
                CustomToastUtil.showErrorToast(ErrMsg);
                if (!isComeFromZTY) {
                    jump2Login(mContext);
                }
            }
        });
    }

    /**
     * 自动登录返回信息
     */
    private class AutoLoginResponse implements NetResponseCallback {
        @Override
        public void netSuccess() {
            // The stored "login" entry holds the server's login output as JSON in its D field,
            // which Gson parses into LoginOutput.
            LoginResponse response = AppConfig.get("login", LoginResponse.class);
            String s = response.getD();
            LoginOutput output = new Gson().fromJson(s, LoginOutput.class);
            // A null parse result opens LoginActivity without finishing the welcome screen, unlike
            // jump2Login.
            if(output!=null) {
                BaseUserInfo.getInstances().setUserName(output.getSUserName());
                AppConfig.setUsSchoolId(output.getIUserId(),output.getISchoolId());
                AppConfig.put("account", rememberAccount);
                AppConfig.put("pwd", rememberPassword);
                AppConfig.put("KEY_SESSION", output.getSSessionId());
                AppConfig.put("KEY_USER_TYPE", output.getIUserType());
                AppConfig.put("school_id", output.getISchoolId());
                XHApplication.getXHApplication().initLogAndConfig(String.valueOf(output.getIUserId()), output.getSSessionId());
                AppConfig.put("KEY_REMEMBER_ACCOUNT", rememberAccount);
                // jumpActivity is true here, while the platform path through gotoNext passes
                // false.
                whetherLogin(mContext, output.getIUserType(), true);
            }else{
                //登录跳回登录页面，为自动登录失败所致
                IntentUtils.skipActivity(LoginActivity.class);
            }
        }

        @Override
        public void netFailure(String ErrMsg) {
            // A failed auto login shows the server message, then replaces this screen with the
            // login page.
            CustomToastUtil.showErrorToast(ErrMsg);
            //登录跳回登录页面，为自动登录失败所致
            jump2Login(mContext);
        }
    }
}
