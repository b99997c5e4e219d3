/*
 * Reports external storage and system memory sizes as whole-megabyte strings for error snapshots.
 * The storage methods query StatFs on the external storage directory, and the memory methods query
 * ActivityManager. Any exception in a storage query, or a missing context or service in a memory
 * query, yields the text unknown.
 */
package com.xh.xhcore.common.statistic.error;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * 错误发生时的设备快照（存储与内存）
 */
public class ErrorSnapshotManager {

    public static String getSdcardTotalSpaceSizeString() {
        // Any exception, such as unavailable storage, returns unknown instead of propagating.
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return formatSize(statFs.getTotalBytes());
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static String getSdcardAvailableSpaceSizeString() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return formatSize(statFs.getAvailableBytes());
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static String getTotalMemoryString(Context context) {
        ActivityManager.MemoryInfo info = getMemoryInfo(context);
        return info == null ? "unknown" : formatSize(info.totalMem);
    }

    public static String getAvailableMemoryString(Context context) {
        ActivityManager.MemoryInfo info = getMemoryInfo(context);
        return info == null ? "unknown" : formatSize(info.availMem);
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        if (context == null) {
            return null;
        }
        // getSystemService can return null, which the callers report as unknown.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the given object in place.
        am.getMemoryInfo(info);
        return info;
    }

    private static String formatSize(long bytes) {
        // Integer division truncates: 1,572,864 bytes (1.5 MB) gives 1MB, and anything under
        // 1,048,576 bytes gives 0MB.
        return bytes / (1024 * 1024) + "MB";
    }
}
