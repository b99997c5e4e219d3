/*
 * Builds a crash or error report as a list of "key=value" lines. obtain fills the report from
 * several sources: the app's package metadata, the current user's school id, storage and memory
 * figures, and the static fields of android.os.Build. toString joins those lines with newlines and
 * then appends coreInfo, and saveToFile writes that text through LogManager. The setters return
 * this, so calls can be chained.
 */
package com.xh.logutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;

import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.statistic.ConstStatistics;
import com.xh.xhcore.common.statistic.error.ErrorSnapshotManager;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/***
 * 收集crash信息和error信息
 */
public class CrashOrErrorStatisticsInfo {

    /**
     * Report lines in insertion order. The list starts empty and grows only through addListItem,
     * unless setCrashStatisticsInfo replaces it entirely.
     */
    @NonNull
    private List<String> crashStatisticsInfo = new ArrayList<>();
    /**
     * Free text that toString appends after all list lines without adding a separator. It is empty
     * unless setCoreInfo is called.
     */
    @NonNull
    private String coreInfo = "";

    /***
     * 收集信息
     */
    public static CrashOrErrorStatisticsInfo obtain(Context context) {
        // If the package lookup throws or returns null, the report still receives the Build lines
        // below but none of the app lines.
        CrashOrErrorStatisticsInfo info = new CrashOrErrorStatisticsInfo();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                // When there is no current user, the schoolId line is written with the text "null"
                // instead.
                CPVDUser currentUser = CPVDUserData.getUser(XhBaseApplication.mContext);
                info.addListItem("packageName=" + context.getPackageName()).
                        addListItem("versionName=" + versionName).
                        addListItem("versionCode=" + versionCode).
                        addListItem("crashHappenTime=" + System.currentTimeMillis()).
                        addListItem("schoolId=" + (currentUser != null ? currentUser.getSchoolId() : "null")).
                        addListItem("sdcardTotalSpaceSize=" + ErrorSnapshotManager.getSdcardTotalSpaceSizeString()).
                        addListItem("sdcardAvailableSpaceSize=" + ErrorSnapshotManager.getSdcardAvailableSpaceSizeString()).
                        addListItem("totalMemory=" + ErrorSnapshotManager.getTotalMemoryString(XhBaseApplication.mContext)).
                        addListItem("availableMemory=" + ErrorSnapshotManager.getAvailableMemoryString(XhBaseApplication.mContext)).
                        addListItem("xhcoreVersionName=3.4.16.1");
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("an error occured when collect package info");
        }
        // A field that cannot be read with a null receiver, or whose value is null, throws here.
        // The catch then skips only that field's line.
        Field[] fields = android.os.Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                info.addListItem(field.getName() + "=" + field.get(null).toString());
                LogUtils.v(field.getName() + "=" + field.get(null));
            } catch (Exception e) {
                LogUtils.d("an error occured when collect crash info");
            }
        }
        return info;
    }

    /**
     * The path and errorLogPath are passed to LogManager unchanged, and the saved text is exactly
     * what toString returns.
     */
    public void saveToFile(String path, ConstStatistics.ErrorLogPath errorLogPath) {
        LogManager.saveStrInfo2File(path, this.toString(), errorLogPath);
    }

    @Override
    public String toString() {
        // Every line gets "\n" appended. For lines ["a=1","b=2"] and coreInfo "X", the result is
        // "a=1\nb=2\nX".
        StringBuffer mBuffer = new StringBuffer();
        for (int i = 0; i < crashStatisticsInfo.size(); i++) {
            mBuffer.append(crashStatisticsInfo.get(i) + "\n");
        }
        mBuffer.append(coreInfo);
        return mBuffer.toString();
    }

    @NonNull
    public List<String> getCrashStatisticsInfo() {
        return crashStatisticsInfo;
    }

    public CrashOrErrorStatisticsInfo setCrashStatisticsInfo(@NonNull List<String> crashStatisticsInfo) {
        // The caller's list is stored by reference, so later edits through either reference are
        // visible to the other.
        this.crashStatisticsInfo = crashStatisticsInfo;
        return this;
    }

    @NonNull
    public String getCoreInfo() {
        return coreInfo;
    }

    public CrashOrErrorStatisticsInfo setCoreInfo(@NonNull String coreInfo) {
        this.coreInfo = coreInfo;
        return this;
    }

    /**
     * Returns this so obtain can chain its additions.
     */
    private CrashOrErrorStatisticsInfo addListItem(@NonNull String info) {
        crashStatisticsInfo.add(info);
        return this;
    }
}
