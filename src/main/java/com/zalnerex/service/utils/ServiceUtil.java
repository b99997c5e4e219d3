/*
 * Static helpers: building a GET url with encoded query parameters, reading an installed app's
 * label, and hashing a file's bytes to an MD5 hex string. Failures in the last two return null
 * instead of throwing.
 */
package com.zalnerex.service.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Map;

/**
 * 服务工具类
 */
public class ServiceUtil {

    /**
     * 拼接GET请求地址，参数值做URL编码，空值按空字符串处理
     * @param url 请求地址，为空时原样返回
     * @param params 参数
     * @return 完整请求地址
     */
    public static String buildGetRequest(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value still emits its key, as "k=".
            String value = entry.getValue() == null ? "" : entry.getValue();
            builder.append(separator).append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(value));
            separator = '&';
        }
        return builder.toString();
    }

    /**
     * 获取应用名称
     * @return 未安装时返回null
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? null : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 计算文件MD5(小写十六进制)
     * @return 文件不可读时返回null
     */
    public static String getMD5(File file) {
        // Directories and missing files return null before any stream opens.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reading in 8192-byte chunks feeds the digest without loading the whole file.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff and "%02x" gives two lowercase digits per byte: -1 becomes
                // "ff" and 10 becomes "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream closes on every path, and an error while closing is dropped so it cannot
            // replace the result.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
