/*
 * Answers app-lock questions by reading flags from the platform cache through the Application kept
 * by CPVDManager. Only the text "true", in any letter case, counts as locked; a missing entry or a
 * null value reads as false.
 */
package com.zalnerex.provider.core.db;

import android.content.Context;

import com.zalnerex.provider.core.CPVDManager;

/**
 * 应用锁状态，由平台写在全局缓存中：
 * app_lock_{userId} 为总开关, app_lock_{userId}_{packageName} 为单个应用, 值 "true" 表示加锁
 */
public class CPVDAppData {

    /**
     * 用户是否开启了应用锁
     */
    public static boolean getGlobalAppLockedStatus(long userId) {
        return isLocked("app_lock_" + userId);
    }

    /**
     * 指定应用是否加锁
     */
    public static boolean getAppLockedStatus(long userId, String packageName) {
        return isLocked("app_lock_" + userId + "_" + packageName);
    }

    private static boolean isLocked(String key) {
        Context context = CPVDManager.getApplication();
        // 未注册时没有上下文，视为未加锁
        if (context == null) {
            return false;
        }
        return Boolean.parseBoolean(CPVDCacheData.getCacheValue(context, key));
    }
}
