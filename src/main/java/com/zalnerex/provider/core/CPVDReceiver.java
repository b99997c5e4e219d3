/*
 * Receives the platform's session-reset, launcher-logout and per-app resource-update broadcasts
 * and forwards each one to a single BroadcastCallback. onReceive matches the same three action
 * strings that getIntentFilter registers. The two account events also drop the cached platform
 * user before the callback runs.
 */
package com.zalnerex.provider.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalnerex.provider.constants.CPVDConstants;
import com.zalnerex.provider.core.db.CPVDUserData;

/**
 * 平台广播接收：会话重置、桌面退出登录、本应用的资源更新
 */
public class CPVDReceiver extends BroadcastReceiver {

    /**
     * Implemented by the app. Because CPVDManager registers without a handler, these methods run
     * on the main thread.
     */
    public interface BroadcastCallback {

        /** 平台重置了会话 */
        void onSessionReset(Context context);

        /** 平台桌面退出登录 */
        void onLauncherLogout();

        /** 资源更新，参数为资源编号 */
        void onResourceUpdate(String dataCode);
    }

    private final String resourceAction;
    private final BroadcastCallback callback;

    /**
     * @param appCode 应用编号，只接收本应用的资源更新
     */
    public CPVDReceiver(String appCode, BroadcastCallback callback) {
        // Built once from the app code. Code CA105003 gives
        // com.zalnerex.cpvd.resource_update_CA105003, so other apps' resource updates do not
        // match.
        this.resourceAction = CPVDConstants.ACTION_RESOURCE_UPDATE_PREFIX + appCode;
        this.callback = callback;
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CPVDConstants.ACTION_SESSION_RESET);
        filter.addAction(CPVDConstants.ACTION_LAUNCHER_LOGOUT);
        filter.addAction(resourceAction);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        // With a null callback every broadcast is ignored, including the cache clear.
        if (action == null || callback == null) {
            return;
        }
        if (CPVDConstants.ACTION_SESSION_RESET.equals(action)) {
            // 会话已变，下次重新从平台读取用户
            CPVDUserData.clearCache();
            callback.onSessionReset(context);
        } else if (CPVDConstants.ACTION_LAUNCHER_LOGOUT.equals(action)) {
            // Cleared before the callback, as for a session reset, so the callback never sees the
            // previous user.
            CPVDUserData.clearCache();
            callback.onLauncherLogout();
        } else if (resourceAction.equals(action)) {
            // If the dataCode extra is absent, the callback receives null.
            callback.onResourceUpdate(intent.getStringExtra(CPVDConstants.EXTRA_DATA_CODE));
        }
    }
}
