/*
 * Reacts to screen broadcasts. On unlock it calls WelcomeModel.isCanLogin and, when that succeeds,
 * reads the code stored under GET_WHETHERLOGIN_CODE in AppConfig. Unless the code is the expected
 * value, it opens the read-limit page and closes the welcome screen. Screen-on and screen-off
 * broadcasts only log.
 */
package com.xh.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xh.common.base.AppConfig;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.util.DisplayUtils;
import com.xh.common.util.IntentUtils;
import com.xh.common.widget.AppManager;
import com.xh.reader.main.model.impl.WelcomeModel;
import com.xh.reader.main.ui.impl.WelcomeActivity;
import com.xh.reader.my.ui.impl.ReadLimitTimeActivity;
import com.xh.xhcore.common.util.XHLog;

/**
 * 手机锁屏、解锁操作广播监听
 */
public class LockScreenReceiver extends BroadcastReceiver{
    /**
     * One model per receiver instance, reused for every unlock broadcast this instance handles.
     */
    WelcomeModel model = new WelcomeModel();

    /**
     * 接收到屏幕锁屏/开屏/解锁广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            XHLog.d("xhyz","unlock screen");
            //isCanLogin()从后台切换到解锁页面，通过手机解锁会掉这个借口，需要判断可不可以登录
            //2000是正常
            model.isCanLogin(new YDHttpCallBack<String>() {

                @Override
                public void netSuccess(String result) {
                    // Defaults to an empty string when nothing is stored, which falls into the
                    // else branch like any code other than 2000.
                    String iCode=(String) AppConfig.get("GET_WHETHERLOGIN_CODE", "");
                    if (iCode.equals("2000")) {

                    }else {
                       //跳转试读的页面
                        IntentUtils.skipActivity(ReadLimitTimeActivity.class);
                        AppManager.getAppManager().finishActivity(WelcomeActivity.class);
                    }
                }

                // Network failures do nothing, so the user stays on the current page.
                @Override
                public void netFailure(long errorNo, String strMsg, Object rawData, String response) {

                }
            });

            //判断前台还是后台
            if (DisplayUtils.isApplicationBroughtToBackground()) {
                //在后台
                XHLog.d("xhyz","ACTION_USER_PRESENT 前台");
            }else {
                //在前台
                XHLog.d("xhyz","ACTION_USER_PRESENT 后台");
            }

        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            XHLog.d("xhyz","ACTION_SCREEN_OFF 关屏");

        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            XHLog.d("xhyz","ACTION_SCREEN_ON 开屏");

        }
    }
}
