/*
 * Holds one platform broadcast receiver registered on the Application, and keeps that Application
 * so other classes can use it as a context. registerCPVD first unregisters any previous receiver,
 * so at most one receiver is active and the newest callback wins. Both methods are synchronized on
 * the class.
 */
package com.zalnerex.provider.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * 平台广播注册入口，接收器注册在Application上
 */
public class CPVDManager {

    private static Application application;
    private static CPVDReceiver receiver;

    /**
     * 注册平台广播，重复注册时替换之前的回调
     * @param application 当前应用
     * @param appCode 应用编号
     * @param callback 广播回调
     */
    public static synchronized void registerCPVD(Application application, String appCode, CPVDReceiver.BroadcastCallback callback) {
        unRegisterCPVD(application);
        CPVDManager.application = application;
        receiver = new CPVDReceiver(appCode, callback);
        // 广播来自平台应用，需要导出
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, receivers registered on a context need an export flag;
            // RECEIVER_EXPORTED lets broadcasts from other apps arrive.
            application.registerReceiver(receiver, receiver.getIntentFilter(), Context.RECEIVER_EXPORTED);
        } else {
            application.registerReceiver(receiver, receiver.getIntentFilter());
        }
    }

    /**
     * 取消注册平台广播
     */
    public static synchronized void unRegisterCPVD(Application application) {
        if (receiver != null) {
            try {
                // An IllegalArgumentException for a receiver that is no longer registered is
                // printed and ignored. The receiver field is cleared either way, while the
                // application field stays set.
                application.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            receiver = null;
        }
    }

    /**
     * 注册时的Application，未注册时为null
     */
    public static Application getApplication() {
        return application;
    }
}
