/*
 * Helpers a client app uses to work with the launcher apps. It decides whether the app must be
 * unlocked from a white list, the launcher's install state and per-user lock data, and it opens
 * the launcher's unlock or re-login screens. It also notifies other apps by broadcast. The
 * action-only notifications go through sendBroadcast, which picks per-package explicit delivery or
 * one implicit broadcast by SDK level; resourceUpdate always sends one implicit broadcast.
 */
package com.zalnerex.provider.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalnerex.provider.core.db.CPVDAppData;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;
import com.zalnerex.provider.utils.CPVDUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CPVDProcess {

    /**
     * Package of the launcher whose install state gates the lock check, and the first target tried
     * for re-login.
     */
    private static final String STUDENT = "com.zalnerex.launcher";
    /**
     * Second package tried for the re-login screen when the first has no matching activity.
     */
    private static final String TEACHER = "com.zalnerex.response_launcher_teacher";
    /**
     * Packages that isAppNeedUnlock never reports as locked, checked before any user or lock data
     * is read.
     */
    private static final Set<String> WHITE_SET = new HashSet<String>(Arrays.asList(
            TEACHER,
            STUDENT,
            "com.zalnerex.xuehailauncher",
            "com.zalnerex.xuehailauncher_tea",
            "com.zalnerex.xuehailauncher_tea",
            "com.velrotro.wifimanager", //WIFIMANGER相关
            "com.xh.assist"
    ));

    /**
     * 跳转到应用锁页面
     *
     * @param activity
     */
    public static void showAppUnLockView(@NonNull Activity activity) {
        // The caller's package name goes in EXTRA_PACKAGE_NAME. The activity starts only if
        // something resolves the action, so a missing handler is skipped silently, and other
        // failures are only logged.
        try {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_PACKAGE_NAME, activity.getPackageName());
            intent.setAction("com.zalnerex.action.unlock");
            if (isIntentEffective(activity.getPackageManager(), intent)) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e(CPVDProcess.class.getSimpleName(), "跳转应用锁页错误");
        }
    }

    /**
     * 判断intent有效性
     *
     * @param pm
     * @param intent
     * @return
     */
    public static boolean isIntentEffective(PackageManager pm, @NonNull Intent intent) {
        // A null PackageManager counts as "cannot resolve" instead of throwing.
        if (pm == null) {
            return false;
        }
        // MATCH_DEFAULT_ONLY restricts the query to activities that accept CATEGORY_DEFAULT, which
        // is what an implicit startActivity would resolve.
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo != null && resolveInfo.size() > 0;
    }

    /**
     * 检测当前应用是否需要解锁
     *
     * @param application
     * @return
     */
    public static boolean isAppNeedUnlock(Application application) {
        // The checks run in order: white list, launcher installed, signed-in user, global lock,
        // then per-app lock. Any failed step returns false, so only an app that passes them all
        // can be reported as locked.
        String packageName = application.getPackageName();
        if (WHITE_SET.contains(packageName)) {
            return false;
        }

        //检测是否安装了智桌面
        boolean isLauncherInstall = CPVDUtil.isAppInstalled(application, STUDENT);
        if (isLauncherInstall) {
            //检测是否有账号
            CPVDUser user = CPVDUserData.getUser(application);
            // The global switch gates the per-app setting: with it off, no app is locked even if
            // its own status is true.
            if (user != null && CPVDAppData.getGlobalAppLockedStatus(user.getUserId())) {
                return CPVDAppData.getAppLockedStatus(user.getUserId(), packageName);
            }
        }
        return false;
    }

    /**
     * 重新登录回调
     *
     * @param context 应用上下文
     */
    public static void sessionFailed(@NonNull Context context) {
        // The login activity's class name is tried first in the student launcher package and then
        // in the teacher one, and the first that exists is started. Throwable is caught so a
        // failure never reaches the caller.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(0x10000000);
            intent.setClassName(STUDENT, "com.zalnerex.launcher.library.login.ui.impl.OutLoginActivity");
            // Tells the login screen which package asked for the re-login.
            intent.putExtra("key_PACKAGE_NAME", context.getPackageName());

            if (CPVDUtil.isActivityExist(context, intent)) {
                context.startActivity(intent);
                return;
            }
            intent.setClassName(TEACHER, "com.zalnerex.launcher.library.login.ui.impl.OutLoginActivity");
            if (CPVDUtil.isActivityExist(context, intent)) {
                context.startActivity(intent);
                return;
            }
            Log.e("CPVDProcess", "找不到智通云登陆窗口!!");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 会话重置成功回调
     */
    public static void reSetSessionSuccess(@NonNull Context context) {
        // Delivered through sendBroadcast, so from O on every enabled non-system package gets its
        // own copy.
        String action = "com.zalnerex.cpvd.session.reset.success";
        sendBroadcast(context, action);
    }

    /**
     * 清除某个应用数据
     */
    public static void clearAppData(@NonNull Context context, @NonNull String data) {
        String action = "com.zalnerex.cpvd.session.reset.success";
        sendBroadcast(context, action);
    }

    /**
     * 退出应用
     */
    public static void exit(@NonNull Context context) {
        String action = "com.xh.launcher.exit";
        sendBroadcast(context, action);
    }

    /**
     * 资源更新--通用广播
     */
    public static void resourceUpdate(@NonNull Context context, @NonNull String type, @NonNull String dataCode) {
        // The type becomes the action suffix, for example "book" gives
        // "com.zalnerex.cpvd.resource_update_book". It is sent once as an implicit broadcast on
        // every SDK level.
        Intent intent = new Intent("com.zalnerex.cpvd.resource_update_" + type);
        intent.putExtra("dataCode", dataCode);
        // Lets receivers in stopped packages get the broadcast. setFlags replaces any flags
        // already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    /**
     * 发送广播
     */
    public static void sendBroadcast(@NonNull Context context, String action){
        // From O on, one explicit copy is sent to each package, because newer releases don't deliver
        // implicit broadcasts to most manifest-declared receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Enumerating installed packages is what lets each receiver be targeted explicitly.
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES);
            for (PackageInfo info : packageInfos) {
                // Only enabled packages without FLAG_SYSTEM get a copy.
                if (info.applicationInfo.enabled && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    // A new intent is built for each package because setPackage binds it to a
                    // single target.
                    Intent intent = new Intent(action);
                    intent.setPackage(info.packageName);
                    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    context.sendBroadcast(intent);
                }
            }
        } else {
            // Before O one implicit broadcast reaches every registered receiver, so no package
            // enumeration is needed.
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent);
        }
    }
}
