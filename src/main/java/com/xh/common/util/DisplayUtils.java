/*
 * Static checks on device and app state: screen power, keyguard, whether this app's task is on
 * top, and screen size class. Each check reads a system service or the configuration through the
 * shared application object, so that object must exist before any call.
 */
package com.xh.common.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;

import com.xh.common.base.XHApplication;

import java.util.List;

public class DisplayUtils {

	/**
	 * 判断屏幕是否开启
	 */
	public static boolean isScreenOpen() {
		PowerManager pm = (PowerManager) XHApplication.mContext
				.getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
	}

	/**
	 * 判断是否未处于锁屏状态（未锁屏时返回true）
	 */
	public static boolean isLockScreen() {
		KeyguardManager km = (KeyguardManager) XHApplication.mContext
				.getSystemService(Context.KEYGUARD_SERVICE);
		return !km.inKeyguardRestrictedInputMode();
	}
	
	/**
	 * 判断App是否在后台运行
	 */
	public static boolean isApplicationBroughtToBackground() {
	    ActivityManager am = (ActivityManager) XHApplication.getXHApplication().getSystemService(Context.ACTIVITY_SERVICE);
	    // Only the single most recent task is requested, so the answer depends on whichever task
	    // is frontmost. If the list comes back empty, the method falls through to false.
	    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	    if (!tasks.isEmpty()) {
	        ComponentName topActivity = tasks.get(0).topActivity;
	        if (!topActivity.getPackageName().equals(XHApplication.getXHApplication().getPackageName())) {
	            return true;
	        }
	    }
	    return false;
	}

	/**
	 * 判断屏幕尺寸是否为large及以上
	 */
	public static boolean isMobilePhone() {
		// The masked size value 3 is SCREENLAYOUT_SIZE_LARGE, so large (3) and xlarge (4) pass.
		// Small (1), normal (2) and undefined (0) fail.
		return (XHApplication.mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
	}

}
