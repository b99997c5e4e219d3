/*
 * Registers one process-wide callback with CPVDManager for platform broadcasts: a session reset or
 * launcher logout closes the app's activities, logout clearing stored preferences first, while
 * resource updates are only logged. The static callback field doubles as the registered flag, so
 * registerCPVD does nothing again until unRegisterCPVD clears it.
 */
package com.xh.common.util;

import android.content.Context;

import com.xh.common.base.XHApplication;
import com.xh.common.widget.AppManager;
import com.xh.xhcore.common.util.XHLog;
import com.xh.xhcore.common.util.XHSPUtil;
import com.zalnerex.provider.core.CPVDManager;
import com.zalnerex.provider.core.CPVDReceiver;

public class CPVDBroadcastWraper {
    private static CPVDReceiver.BroadcastCallback broadcastCallback;
    private static final String TAG = "CPVDReceiver";

    /**
     * 注册接收 broadcast,参数是当前appliaction,broadcastCallback是回调接口
     */
    public static void registerCPVD() {
        if (broadcastCallback == null) {
            broadcastCallback = new CPVDReceiver.BroadcastCallback() {
                @Override
                public void onSessionReset(Context context) {
                    XHLog.d(TAG, "onSessionReset===重置用户信息");
                    AppManager.getAppManager().appExit();
                }

                @Override
                public void onResourceUpdate(String str) {
                    XHLog.d(TAG, "onResourceUpdate===资源更新:"+str);
                }


                @Override
                public void onLauncherLogout() {
                    XHLog.d(TAG, "onLauncherLogout 平台退出===>应用退出");
                    // Preferences are cleared before exiting so the next launch does not start
                    // with the logged-out user's stored data.
                    XHSPUtil.clear();
                    AppManager.getAppManager().appExit();
                }
            };
            CPVDManager.registerCPVD(XHApplication.getXHApplication(), "CA105003",broadcastCallback);
            XHLog.d(TAG, "registerCPVD 已注册");
        }else{
            XHLog.d(TAG, "registerCPVD 已注册,无需重复注册");
        }
    }

    /**
     * 取消注册接收 broadcast
     */
    public static void unRegisterCPVD() {
        CPVDManager.unRegisterCPVD(XHApplication.getXHApplication());
        // Resetting the field lets a later registerCPVD register again.
        broadcastCallback = null;
    }
}
