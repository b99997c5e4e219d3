/*
 * Reads the running app's label, package name and version from PackageManager through the shared
 * XhBaseApplication.mContext, which must be set before any call. The two version getters share one
 * lookup that turns a missing package into null, so they return 0 or an empty string instead of
 * throwing.
 */
package com.xh.xhcore.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xh.xhcore.common.base.XhBaseApplication;

/**
 * 当前应用的信息（来自 PackageManager）
 */
public class XHAppUtil {

    public static String getAppName() {
        Context context = XhBaseApplication.mContext;
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        // An absent label yields an empty string rather than null.
        return label == null ? "" : label.toString();
    }

    public static String getPackageName() {
        return XhBaseApplication.mContext.getPackageName();
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = XhBaseApplication.mContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
