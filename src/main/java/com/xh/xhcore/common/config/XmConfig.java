/*
 * Key-value settings kept in a properties file. The file is read once when the instance is built,
 * reads come from memory, and every write updates memory and then rewrites the whole file.
 * getControlConfig lazily builds the single control instance under files/xmconfig, so the
 * application context must already be set.
 */
package com.xh.xhcore.common.config;

import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.http.strategy.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 保存在本地文件中的键值配置（java.util.Properties 格式）
 */
public class XmConfig {

    private static XmConfig sControlConfig;

    private final File file;
    private final Properties properties = new Properties();

    private XmConfig(File file) {
        this.file = file;
        // A missing or unreadable file leaves the properties empty, and read errors are only
        // logged.
        if (file.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                properties.load(in);
            } catch (IOException e) {
                LogUtils.e(e);
            } finally {
                close(in);
            }
        }
    }

    /**
     * 管控数据配置
     */
    public static synchronized XmConfig getControlConfig() {
        if (sControlConfig == null) {
            File dir = new File(XhBaseApplication.mContext.getFilesDir(), "xmconfig");
            sControlConfig = new XmConfig(new File(dir, "control.properties"));
        }
        return sControlConfig;
    }

    public synchronized String getProperty(String key) {
        return properties.getProperty(key);
    }

    public synchronized void setProperty(String key, String value) {
        // Null removes the key instead of storing it, since Properties rejects null values.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        // The directory may not exist yet on the first write.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            properties.store(out, null);
        } catch (IOException e) {
            // A failed write is only logged. The in-memory value stays changed, so memory and file
            // can differ until the next successful write.
            LogUtils.e(e);
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
