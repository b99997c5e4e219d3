/*
 * Writes error messages both to LogUtils and to timestamped files under the app's files directory.
 * getInstance creates the singleton lazily. uploadLog builds the path of an xhlog folder and
 * passes the message to saveStrInfo2File. That method creates the category subfolder if needed and
 * writes each message as UTF-8 into its own file.
 */
package com.xh.logutils;

import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.statistic.ConstStatistics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志管理：把崩溃信息和错误日志写入本地日志目录
 */
public class LogManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile LogManager sInstance;

    public static LogManager getInstance() {
        if (sInstance == null) {
            synchronized (LogManager.class) {
                // The second check, made under the lock, keeps two threads that both saw null from
                // creating two instances.
                if (sInstance == null) {
                    sInstance = new LogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 记录一条错误日志，写入应用日志目录下的错误日志文件
     */
    public void uploadLog(String message) {
        // Logged before the context check, so the message still reaches LogUtils when nothing can
        // be written to disk.
        LogUtils.e(String.valueOf(message));
        if (XhBaseApplication.mContext == null) {
            return;
        }
        File dir = new File(XhBaseApplication.mContext.getFilesDir(), "xhlog");
        // String.valueOf writes a null message as the text "null".
        saveStrInfo2File(dir.getAbsolutePath(), String.valueOf(message), ConstStatistics.ErrorLogPath.ERROR);
    }

    /**
     * 保存信息到 path/errorLogPath 目录下，文件名为保存时间
     */
    public static void saveStrInfo2File(String path, String info, ConstStatistics.ErrorLogPath errorLogPath) {
        File dir = new File(path, errorLogPath.getDirName());
        // When the folder is missing and cannot be created, nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.e("create log dir failed: " + dir);
            return;
        }
        // A time-of-day part such as 140509_123 for 14:05:09.123 makes each file name unique to
        // the millisecond.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
        File file = new File(dir, errorLogPath.getDirName() + "_" + time + ".log");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(String.valueOf(info).getBytes("UTF-8"));
        } catch (IOException e) {
            // Write errors are only logged, so callers never see a failed save.
            LogUtils.e(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
