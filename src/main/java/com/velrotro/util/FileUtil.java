/*
 * Gives one shared helper for files under the external storage root, plus static log writers.
 * Instance methods join the root captured at construction, a relative directory and a file name,
 * then create, read, write or delete through java.io. The write methods refuse when storage was
 * not mounted at construction or when the data does not fit the free space. The static log methods
 * build per-day log files under a directory made from ZTYParam values and append one line per
 * call. The partitioned logs reuse their File objects through a shared static map.
 */
package com.velrotro.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * SD卡相关的辅助类
 */
@SuppressWarnings("resource")
public class FileUtil {
    /**
     * Maps a full path string to the File built for it by createOrGetFileFromHashMap, so repeated
     * log writes reuse one object per path; entries are only added, one per distinct directory or
     * daily file name.
     */
    private static HashMap<String, File> logFileHashMap = new HashMap<String, File>();
    /**
     * Absolute external storage path with a trailing separator, so callers can append a relative
     * path directly.
     */
    private String                       SDCardRoot;
    /**
     * Storage state read once in the constructor; later mounts or unmounts are not seen by the
     * write and free-space checks.
     */
    private String                       SDStateString;
    private static FileUtil              fileUtil;

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public synchronized static FileUtil getInstance() {
        if (fileUtil == null) {
            fileUtil = new FileUtil();
        }
        return fileUtil;
    }

    private FileUtil() {
        SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator;
        SDStateString = Environment.getExternalStorageState();
    }

    /** 获取存储卡的根目录 **/
    public String getSDCardRoot() {
        return SDCardRoot;
    }

    /**
     * 在SD卡上创建文件 需要权限
     *
     * @throws IOException
     **/
    public File createFileInSDCard(String dirPath, String fileName) throws IOException {
        // With root "/sd/", dirPath "app" and fileName "a.txt" this is "/sd/app/a.txt"; it throws
        // IOException if the directory is absent, which is why write2SD creates the directory
        // first.
        File file = new File(SDCardRoot + dirPath + File.separator + fileName);
        // createNewFile leaves an existing file untouched and returns false, so an existing file
        // is returned as is.
        file.createNewFile();
        return file;
    }

    /***
     * 在SD卡上创建目录 需要权限
     **/
    public File creatSDDir(String dirPath) {
        File dir = new File(SDCardRoot + dirPath + File.separator);
        return creatSDDir(dir);
    }

    /***
     * 在SD卡上创建目录 需要权限
     **/
    public File creatSDDir(File dir) {
        // Recurses up to the first existing ancestor before calling mkdirs; with only "a" present,
        // creating "a/b/c" first visits "a/b", then "a/b/c".
        if (!dir.exists()) {
            creatSDDir(dir.getParentFile());
            dir.mkdirs();
        }
        return dir;
    }

    /*
     * 删除文件夹及文件夹内所有文件,递归删除
     */
    public void deleteFile(File dirFile) {
        // Children are removed first because File.delete fails on a non-empty directory.
        if (dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            // listFiles returns null on an I/O error; the directory delete is then still attempted
            // and may fail without notice.
            if (files != null) {
                for (File subFile : files) {
                    deleteFile(subFile);
                }
            }
        }
        dirFile.delete();
    }

    /***
     * 判断SD卡上指定目录下的文件是否存在
     **/
    public boolean isFileExist(String dirPath, String fileName) {
        File file = new File(SDCardRoot + dirPath + File.separator + fileName);
        return file.exists();
    }

    /***
     * 判断SD卡上是否存在指定的文件
     **/
    public static boolean isFileExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /*** 获取SD卡上指定的文件 **/
    public File getFile(String dirPath, String fileName) {
        return new File(SDCardRoot + dirPath + File.separator + fileName);
    }

    public String getFilePath(String dirPath, String fileName) {
        return SDCardRoot + dirPath + File.separator + fileName;
    }

    /**
     * Unlike the two-argument form, no separator is inserted, so path must be relative to the
     * root, e.g. "logs/a.txt".
     */
    public String getFilePath(String path) {
        return SDCardRoot + path;
    }

    /** 文件大小(字节)，不存在时为0 */
    public static long getFileSize(File file) {
        // Returns 0 for null, a missing file or a directory, so an empty file and an absent one
        // look alike.
        return file != null && file.isFile() ? file.length() : 0;
    }

    /** 获取SD卡上的可用空间  */
    @SuppressWarnings("deprecation")
    public long getSDAvailableSize() {
        // Checks the state captured at construction, not the current one.
        if (SDStateString.equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long bSize = sf.getBlockSize();
            long blockCount = sf.getAvailableBlocks();
            // Block size times free blocks: 4096-byte blocks with 1000 available give 4096000
            // bytes.
            return bSize * blockCount;
        }
        return 0;
    }

    /**
     * 将一个二进制byte流写入SD卡中
     *
     * @param dirPath
     *     目录路径
     * @param fileName
     *     文件名
     * @param input
     *     二进制byte流
     * @return true 成功写入文件 false 写入失败
     **/
    public boolean write2SD(String dirPath, String fileName, byte[] input) {
        // Must run before createFileInSDCard, which cannot create missing parent directories.
        creatSDDir(dirPath);
        File file = null;
        try {
            file = createFileInSDCard(dirPath, fileName);
        } catch (IOException e) {
            Log.e(this.getClass().getName(), e.getLocalizedMessage());
            return false;
        }
        // Returns false if the file could not be created; otherwise the result of the byte write.
        return write2SD(file, input);
    }

    /**
     * 将一个二进制byte流写入SD卡中
     *
     * @param file
     *     写入目标文件
     * @param buff
     *     二进制byte流
     * @return true 成功写入文件 false 写入失败
     **/
    public boolean write2SD(File file, byte[] buff) {
        // A null buffer returns false before any file is touched.
        if (buff == null) {
            return false;
        }
        // The target is created before the space check, so it may exist, empty, even when the
        // write below is refused.
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        OutputStream output = null;
        try {
            // Rejects when storage was not mounted at construction or when the buffer is at least
            // the free space; with 0 bytes free, even an empty buffer is refused.
            if (!SDStateString.equals(Environment.MEDIA_MOUNTED) || buff.length >= getSDAvailableSize()) {
                return false;
            }
            // Without the append flag FileOutputStream truncates, so the file ends up holding
            // exactly buff.
            output = new BufferedOutputStream(new FileOutputStream(file));
            output.write(buff);
            output.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException while opening or writing.
        return false;
    }

    /**
     * 将一个二进制byte流写入SD卡中
     *
     * @param file
     *     写入目标文件
     * @param buff
     *     二进制byte流
     * @param append
     *     是否添加在后面
     * @return true 成功写入文件 false 写入失败
     **/
    public boolean write2SD(File file, byte[] buff, boolean append) {
        if (buff == null) {
            return false;
        }
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        OutputStream output = null;
        try {
            if (!SDStateString.equals(Environment.MEDIA_MOUNTED) || buff.length >= getSDAvailableSize()) {
                return false;
            }
            // With append true the bytes go after the existing content; with false this behaves
            // like the two-argument overload.
            output = new BufferedOutputStream(new FileOutputStream(file, append));
            output.write(buff);
            output.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /***
     * 从sd卡中读取文件
     *
     * @param dirPath
     *     目录路径
     * @param fileName
     *     文件名
     **/
    public byte[] readFromSD(String dirPath, String fileName) {
        File file = new File(SDCardRoot + dirPath + File.separator + fileName);
        return readFromSD(file);
    }

    /***
     * 从sd卡中读取文件
     */
    public byte[] readFromSD(File file) {
        // Returns null for a missing file or on any read error, and the filled array otherwise.
        byte[] buff = null;
        if (!file.exists()) {
            return null;
        }
        InputStream input = null;
        try {
            input = new BufferedInputStream(new FileInputStream(file));
            // Sizes the array from available(), the count the stream reports as readable without
            // blocking, and fills it with a single read call.
            buff = new byte[input.available()];
            input.read(buff);
            return buff;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /*********************** 日志读写************************/
    public static void write2log(Context context, String text) {
        // Path is storage root, path parameter, school id, "log", then package name; buildPath
        // uses the same layout with one more user id level.
        String rpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ ZTYParam.getInstance(context).getPathZalnerex() + File.separator + ZTYParam.getInstance
			(context).getSchoolId()
			+ File.separator + "log" + File.separator + ZTYParam.getInstance(context)
			.getPackageName() + File.separator;
        File d = new File(rpath);
        if (!d.exists()) {
            d.mkdirs();
        }
        // One file per day, named "log" followed by DateUtils.currentDay() and ".log".
        rpath = rpath + File.separator + "log" + DateUtils.currentDay() + ".log";
        File f = new File(rpath);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Caps each entry at 1024 characters; a 1500-character text keeps its first 1024.
        if (text.length() > 1024) {
            text = text.substring(0, 1024);
        }
        text = String.format(Locale.getDefault(), "%s \n", text);
        FileWriter out = null;
        try {
            // Append mode, so each call adds one line to the day's file; the writer is closed in
            // finally, so nothing stays open between calls.
            out = new FileWriter(f, true);
            out.append(text);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // index = 0表示读取第1个100k，1表示读取第2个100k
    public static String readFromlog(Context context, int index) {
        // Uses the same directory and daily file name as write2log, creating them if absent, so it
        // always reads the current day's log.
        String rpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ ZTYParam.getInstance(context).getPathZalnerex() + File.separator + ZTYParam.getInstance
			(context).getSchoolId()
			+ File.separator + "log" + File.separator + ZTYParam.getInstance(context)
			.getPackageName() + File.separator;
        File d = new File(rpath);
        if (!d.exists()) {
            d.mkdirs();
        }
        rpath = rpath + File.separator + "log" + DateUtils.currentDay() + ".log";
        File f = new File(rpath);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reads a window of up to 102400 chars: index 1 skips the first 102400 and returns the
        // next block, which is shorter near the end of the file.
        char cbuf[] = new char[100 * 1024];
        FileReader fr = null;
        int len = 0;
        try {
            fr = new FileReader(f);
            fr.skip(index * 100 * 1024);
            // read returns -1 at end of file; max clamps it to 0, so an index past the end gives
            // an empty string, as does an exception before reading.
            len = Math.max(fr.read(cbuf), 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new String(cbuf, 0, len);
    }
    /***********************日志读写************************/

    /*********************分区log日志 start ***********************/

    /***
     * 写成绩-详细日志文件
     **/
    public static void write2Score(Context context, String text) {
        File destFile = buildDestFile(context, "score", "detail");
        // Index 4 takes a fixed depth of the current thread's stack to name the calling code; an
        // extra wrapper method between the caller and here shifts which frame is named.
        String tag = generateTag(Thread.currentThread().getStackTrace()[4]);
        fileWrite2Sdcard(destFile, tag + "_" + text);
    }

    /***
     * 写成绩-摘要日志文件
     **/
    public static void write2ScoreSummary(Context context, String text) {
        File destFile = buildDestFile(context, "score", "summary");
        // Summary lines carry only the timestamp and text, with no caller tag.
        fileWrite2Sdcard(destFile, text);
    }

    /*** 写网络-详细日志文件 **/
    public static void write2NetworkDetail(Context context, String text) {
        File destFile = buildDestFile(context, "net", "detail");
        String tag = generateTag(Thread.currentThread().getStackTrace()[4]);
        fileWrite2Sdcard(destFile, tag + "_" + text);
    }

    /*** 写网络-摘要日志文件 **/
    public static void write2NetworkSummary(Context context, String text) {
        File destFile = buildDestFile(context, "net", "summary");
        fileWrite2Sdcard(destFile, text);
    }

    /*** 写自定义日志文件（业务分类） **/
    public static void write2Custom(Context context, String destName, String action, String text) {
        // destName and action become part of the file name: "score" and "detail" give
        // "<day>_score_detail.log".
        File destFile = buildDestFile(context, destName, action);
        String tag = generateTag(Thread.currentThread().getStackTrace()[4]);
        fileWrite2Sdcard(destFile, tag + "_" + text);
    }

    /*********************** start 分区日志辅助方法**************************/

    /**
     * 根据项目参数构建目标文件路径
     */
    private static String buildPath(Context context) {
        // Adds a user id level below the package name, so partitioned logs are kept apart per
        // user.
        String rpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ ZTYParam.getInstance(context).getPathZalnerex() + File.separator + ZTYParam.getInstance(context)
			.getSchoolId()
			+ File.separator + "log" + File.separator + ZTYParam.getInstance(context).getPackageName()
			+ File.separator + ZTYParam.getInstance(context).getUsId() + File.separator;
        return rpath;
    }

    /**
     * 构建目标文件
     */
    private static File buildDestFile(Context context, String destName, String action) {
        String rpath = buildPath(context);
        // The cached File is only a path holder; the exists checks below still run on each call,
        // so a directory or file removed on disk is recreated on the next write.
        File d = createOrGetFileFromHashMap(rpath);
        if (!d.exists()) {
            d.mkdirs();
        }
        File destFile = createOrGetFileFromHashMap(rpath + File.separator + DateUtils.currentDay() + "_" + destName + "_" +
			action + ".log");
        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return destFile;
    }

    /**
     * 从hashMap中获取文件 若不存在则创建并返回
     */
    private static File createOrGetFileFromHashMap(String path) {
        File file = null;
        if (logFileHashMap.containsKey(path)) {
            file = logFileHashMap.get(path);
        } else {
            file = new File(path);
            logFileHashMap.put(path, file);
        }
        return file;
    }

    /**
     * 文件写入
     */
    private static void fileWrite2Sdcard(File destFile, String text) {
        // Each line becomes "<currentDate>:<text> \n".
        text = String.format(Locale.getDefault(), "%s:%s \n", DateUtils.currentDate(), text);
        FileWriter out = null;
        try {
            out = new FileWriter(destFile, true);
            out.append(text);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 由堆栈信息创建tag
     */
    private static String generateTag(StackTraceElement stackTrackElement) {
        String className = stackTrackElement.getClassName();
        // Keeps the simple class name, so "com.example.Foo" becomes "Foo"; lastIndexOf returns -1
        // when there is no dot, and then the whole name is kept.
        String classNameInfo = className.substring(className.lastIndexOf(".") + 1);
        String logMethodName = stackTrackElement.getMethodName();
        // Yields e.g. "Foo.bar(L:42)"; the line number is negative when the frame has none.
        return String.format("%s.%s(L:%d)", classNameInfo, logMethodName, stackTrackElement.getLineNumber());
    }
    /*********************** end 分区日志辅助方法**************************/
    /*********************分区log日志 end***********************/
}
