/*
 * Deletes a file or a whole directory tree, and reads a whole file into a String. Deletion
 * recurses depth-first, so each directory is emptied before its own delete is attempted. Reading
 * holds the full contents in memory and logs failures through XHLog instead of throwing.
 */
package com.xh.xhcore.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class XHFileUtil {

    /**
     * 删除文件或目录（含其内容）
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // A path that does not exist counts as deleted, so deleting it twice returns true both
        // times.
        if (!file.exists()) {
            return true;
        }
        // listFiles returns null for a plain file, which skips the loop. The returned value
        // reflects only this file's own delete, not the results for its children.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * 按字符集读取整个文件，文件不存在或读取失败时返回 null
     */
    public static String readFile2String(String path, String charsetName) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // A null charset decodes with the platform default. An unknown charset name throws
            // UnsupportedEncodingException, which is an IOException, so that case also returns
            // null.
            return charsetName == null ? out.toString() : out.toString(charsetName);
        } catch (IOException e) {
            XHLog.e("XHFileUtil", "read " + path + " failed: " + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
