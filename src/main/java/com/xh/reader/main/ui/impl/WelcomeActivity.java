/*
 * Runs the splash screen. The presenter checks permissions first; once they are granted,
 * jumpActivity shows the loading text and version and asks the presenter to pick the next screen.
 * That choice comes back through jump2Main, which sends some users to section selection once and
 * otherwise to the main or guide screen, depending on whether the reading rules were accepted.
 * Permission results are forwarded to EasyPermissions, which calls the granted and denied
 * callbacks. Back-key handling depends on the isOnStop flag.
 */
package com.xh.reader.main.ui.impl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.XHApplication;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.main.presenter.impl.WelcomePresenter;
import com.xh.reader.main.ui.IWelcomeView;
import com.xh.reader.myclass.ui.impl.SwitchSectionActivity;
import com.xh.xhcore.common.util.XHAppUtil;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 步骤：
 * 声明权限--》同意阅读规范--》进入MainActivity--》否--》引导界面
 */

public class WelcomeActivity extends BaseActivity<IWelcomeView, WelcomePresenter> implements IWelcomeView, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.splash_loadinginfo)
    TextView splashLoadingInfo;
    @Bind(R.id.splash_versionNumber)
    TextView splashVersionNumber;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {

        presenter.permissions();

    }


    @Override
    public WelcomePresenter initPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    public void jumpActivity() {

        splashLoadingInfo.setText(R.string.loading);
        splashVersionNumber.setText(XHAppUtil.getVersionName());

        // Posting to the view's queue runs getIntent later on the main thread, not inside this
        // callback.
        splashVersionNumber.post(() -> presenter.getIntent(WelcomeActivity.this));

    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    //权限申请结果回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        XHLog.i("WelcomePresenter", "onPermissionsGranted_requestCode"+requestCode);

        jumpActivity();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {//权限拒绝回调方法
        XHLog.i("WelcomePresenter", "onPermissionsDenied——requestCode"+requestCode);
        // 方法会将拒绝并且勾选不再提示的请求权限的集合传递回来
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            // 当用户选择不再询问的时候，弹出去设置页面的对话框
            new AppSettingsDialog.Builder(this, "当前App需要申请权限,需要打开设置页面么?")

                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(presenter.getRequestCode())
                    .build()
                    .show();

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        XHLog.i("WelcomePresenter", "onRequestPermissionsResult: requestCode"+requestCode);
        // Hands the result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied with this activity as the callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 16061 reruns jumpActivity whatever resultCode says, so the
        // flow continues even if permissions are still missing.
        if (requestCode == 16061) {
            jumpActivity();//权限去拒绝，确认
        }

    }

    //跳转到主页
    @Override
    public void jump2Main() {

        // A user type of 1, which is also the default when nothing is stored, skips the section
        // check; any other stored type looks up the saved user info.
        if (!AppConfig.get("KEY_USER_TYPE", 1).equals(1)) {
            try {
                UserInfoDTO userInfoDTO = AppConfig.get("USER_INFO_COMMON_SERVER", UserInfoDTO.class);
                if (null != userInfoDTO) {
                    SharedPreferences sp = SPUtils.getSP("is_first_in");
                    String userKey = XHApplication.getXHApplication().getM();
                    // A grade of 0 (none stored) passes. The flag is keyed by getM and cleared
                    // before leaving, so this redirect happens at most once per key.
                    if (sp.getBoolean(userKey, true) && userInfoDTO.getGrade() == 0) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean(userKey, false);
                        editor.commit();
                        IntentUtils.skipActivityThanFinish(this, SwitchSectionActivity.class);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 获取是否同意阅读规范的数据
        SharedPreferences sharedPreferences = SPUtils.getSP("IS_AGREE_READER_RULE");
        // A missing preference counts as not agreed, so a first launch goes to the guide screen.
        boolean isAgree = sharedPreferences.getBoolean("IS_AGREE_READER_RULE", false);
        if (isAgree) {
            // 直接进主界面
            IntentUtils.skipActivityThanFinish(WelcomeActivity.this, MainActivity.class);
        } else {
            // 跳转到引导页面
            IntentUtils.skipActivityThanFinish(WelcomeActivity.this, GuideActivity.class);
        }

    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * True between onPause and onResume, or whatever the presenter sets through setOnStop.
     */
    boolean isOnStop = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back returns isOnStop as the handled flag: false after doubleBackClickExist while in the
        // foreground, and true with no action once paused.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isOnStop) {
                doubleBackClickExist();
            }
            XHLog.d("backup", "isOnStop = " + isOnStop);
            return isOnStop;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setOnStop(boolean isOnStop) {
        this.isOnStop = isOnStop;
    }

    @Override
    protected void onResume() {
        isOnStop = false;
        super.onResume();
    }


    @Override
    protected void onPause() {
        isOnStop = true;
        super.onPause();
    }

}
