/*
 * Computes the per-school, per-user directories on external storage that hold databases and other
 * files, and creates folders and files inside them. The school and user ids sit in public static
 * fields that are filled lazily when null, so any code may overwrite them to redirect later paths.
 * MyDaoMaster places the main database under getBaseDatabasePath.
 */
package com.xh.common.db;

import android.os.Environment;
import android.util.Log;

import com.xh.common.base.AppConfig;
import com.xh.common.base.XHApplication;

import java.io.File;
import java.io.IOException;

/**
 * Builds paths of the form <external storage>/zalnerex/<mSchoolId>/databases or filebases/<package
 * name>/<mUserId>.
 */
public class DBPathUtil {
    private static final String TAG = "FileUtil";

    public static final String DIR_ZALNEREX= "zalnerex";
    public static final String DIR_STROKE = "stroke";
    public static final String DIR_DATABASE = "databases";
    public static final String DIR_FILE = "filebases";

    private static String mPackageName = XHApplication.getXHApplication().getPackageName();
    public static String mSchoolId ;
    /**
     * Set from XHApplication's getM() at class initialization and refilled from the same call
     * whenever it is found null.
     */
    public   static String mUserId = XHApplication.getXHApplication().getM();
    /**
     * @desc 生成文件
     */
    public static File createFile(String path, String name) {
        // Only the parent directories are created; the returned File itself is not created on
        // disk, and the result of mkdirs is ignored.
        File f = null;
        File temp = new File(path);
        if (!temp.exists()) {
            temp.mkdirs();
        }
        f = new File(path + File.separator + name);
        return f;
    }

    public static String getBaseDatabasePath() {
        // Each id is filled only while null, so once set it is reused. Example: school 12 and user
        // u1 give <external root>/zalnerex/12/databases/<package name>/u1.
        if(mSchoolId==null){
            mSchoolId =String.valueOf( AppConfig.getSchoolId());
        }
        if(mUserId==null){
            mUserId =XHApplication.getXHApplication().getM();
        }
        String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + DIR_ZALNEREX  + File.separator + mSchoolId  + File.separator + DIR_DATABASE+File.separator + mPackageName+File.separator + mUserId;
        Log.d(TAG, "759 database path="+filePath);
        return filePath;
    }

    public static String getBaseFilePath() {
        if(mSchoolId==null){
            mSchoolId =String.valueOf( AppConfig.getSchoolId());
        }
        if(mUserId==null){
            mUserId =XHApplication.getXHApplication().getM();
        }
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + DIR_ZALNEREX  + File.separator + mSchoolId  + File.separator + DIR_FILE+File.separator + mPackageName+File.separator + mUserId;
        return path;
    }
    /**
     * 增加笔迹
     */
    public static File getBaseStrokePath(String noteRandom) {
        // Returns null when external storage is not mounted; otherwise it ensures the filebases
        // directory exists and creates an empty file named noteRandom if absent, printing any
        // IOException and still returning the File.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = new File(getBaseFilePath());
            if (!path.exists()) {
                path.mkdirs();
            }
            String filePath = getBaseFilePath() + File.separator + noteRandom;
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return file;
        }
        return null;
    }
    public static String getUnZipDbPath() {
        // The result ends with a separator, e.g. <database path>/db/, so callers can append a file
        // name directly.
        String path = getBaseDatabasePath()+File.separator+"db"+File.separator ;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
    /**
     * @desc 根据URL获取文件名
     */
    public static String getFileNameByUrl(String url){
        if(url==null||url.length()==0){
            return "";
        }
        // split drops trailing empty strings, so a/b/c.zip gives c.zip, a/b/ gives b, and "/"
        // alone gives an empty array, hence "".
        String[] tmp = url.split("/");
        if(tmp.length > 0)
            return tmp[tmp.length-1];

        return "";
    }
}
