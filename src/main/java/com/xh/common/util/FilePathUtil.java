/*
 * Builds absolute path strings under the zalnerex folder on external storage, after asking only
 * for the storage root, and never creates or checks any file. Each path continues with a school id
 * and one subtree: databases, filebases or databases_sqlcrypt, followed by the application's
 * package name. Hash-named content such as voice, handwriting and explanation files is placed in
 * folders derived from the hash's first eight characters. Exam paths add a course id and an exam
 * id below the databases tree.
 */
package com.xh.common.util;

import android.os.Environment;
import android.text.TextUtils;

import com.xh.common.base.AppConfig;
import com.xh.common.base.XHApplication;

import java.io.File;
import java.util.Locale;

public class FilePathUtil {

    public static final String VOICE = "voice";

    public final static String FILES = "files";

    public final static String COURSEDB = "coursedb";

    public final static String EXAM = "outsidestu";

    public final static String CACHE = "cache";

    public final static String CWP = "cwp";

    public final static String HANDWRITE = "handwrite";

    public static final String FILE_BASE = "filebases";

    public static final String PATH_DATABASE = "databases";

    public static final String PATH_DATABASE_SQL = "databases_sqlcrypt";

    public static final String PATH_ZALNEREX = "zalnerex";

    /**
     * Like getDataBasePathPrefix, but with one extra segment from the application's getM(). It
     * ends in a separator so getFullExamPathDir can append ids directly.
     */
    public static String getExamPath() {
        File dir = android.os.Environment.getExternalStorageDirectory().getAbsoluteFile();
        return dir.getPath() + File.separator + PATH_ZALNEREX + File.separator
                + AppConfig.getSchoolId() + File.separator + PATH_DATABASE
                + File.separator + XHApplication.sPackageName + File.separator
                + XHApplication.getXHApplication().getM() + File.separator;
    }

    public static String getExamPathFromUrl(String url) {
        // Keeps only the text after the last slash, e.g. "a/b/x.dat" gives "x.dat". A URL with no
        // slash is used whole, because lastIndexOf returns -1.
        String end = url.substring(url.lastIndexOf("/") + 1, url.length());
        // The school id is read from the "school_id" key with an empty default, so an unset id
        // leaves two adjacent separators after zalnerex.
        String schoolId = AppConfig.get("school_id", "");
        String usId = XHApplication.sPackageName;
        File dir = android.os.Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator + PATH_ZALNEREX + File.separator + schoolId + File.separator
                + FILE_BASE + File.separator + usId + File.separator + EXAM + File.separator + end;
    }

    /**
     * Returns the same string as getDataBasePathPrefix.
     */
    public static String getBookExamDataPathPrefix() {
        // Formatting with %s turns whatever getSchoolId returns into text, so a null id becomes
        // the segment "null".
        String schoolId = String.format(Locale.getDefault(), "%s", AppConfig.getSchoolId());
        String usId = XHApplication.sPackageName;
        File dir = android.os.Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator + PATH_ZALNEREX + File.separator
                + schoolId + File.separator + PATH_DATABASE
                + File.separator + usId + File.separator;
    }

    public static String getDataCachePathPrefix() {
        String schoolId = String.format(Locale.getDefault(), "%s", AppConfig.getSchoolId());
        String usId = XHApplication.sPackageName;
        File dir = android.os.Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator + PATH_ZALNEREX + File.separator
                + schoolId + File.separator + FILE_BASE
                + File.separator + usId + File.separator + CACHE
                + File.separator;
    }

    public static String getDataBasePathPrefix() {
        String schoolId = String.format(Locale.getDefault(), "%s", AppConfig.getSchoolId());
        String usId = XHApplication.sPackageName;
        File dir = android.os.Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator + PATH_ZALNEREX + File.separator
                + schoolId + File.separator + PATH_DATABASE
                + File.separator + usId + File.separator;
    }

    /**
     * Points to the "local" folder under voice. getVoicePathFromMd5 puts hashed voice files in
     * nested folders under the same voice directory instead.
     */
    public static String getVoicePathPrefix() {
        String schoolId = String.format(Locale.getDefault(), "%s", AppConfig.getSchoolId());
        String usId = XHApplication.sPackageName;
        File dir = android.os.Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator + PATH_ZALNEREX + File.separator
                + schoolId + File.separator + FILE_BASE
                + File.separator + usId + File.separator + VOICE
                + File.separator + "local" + File.separator;
    }

    public static String getVoicePathFromMd5(String url) {
        String schoolId = String.format(Locale.getDefault(), "%s", AppConfig.getSchoolId());
        String usId = XHApplication.sPackageName;
        StringBuilder path2 = new StringBuilder();
        // Only strings longer than 8 characters are split. The first four character pairs become
        // nested folders, e.g. "a1b2c3d4e5" gives "a1/b2/c3/d4/". A shorter or empty string leaves
        // the result at the voice folder itself, and no file name is added.
        if (!TextUtils.isEmpty(url) && url.length() > 8) {
            for (int i = 0; i < 4; i++) {
                path2.append(url.substring(i * 2, i * 2 + 2)).append(File.separator);
            }
        }

        File dir = android.os.Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator + PATH_ZALNEREX
                + File.separator + schoolId + File.separator + FILE_BASE
                + File.separator + usId + File.separator + VOICE
                + File.separator + path2.toString();
    }

    /**
     * The ids are appended in decimal below the exam root, e.g. 12 and 345 give ".../12/345/".
     */
    public static String getFullExamPathDir(long courseId, long examId) {
        StringBuilder sbPath = new StringBuilder(FilePathUtil.getExamPath());
        sbPath.append(courseId).append(File.separator).append(examId).append(File.separator);
        return sbPath.toString();
    }

    /**
     * getDataCachePathPrefix and getVoicePathPrefix build on this same prefix.
     */
    public static String getRootFilePath() {
        String schoolId = String.format(Locale.getDefault(), "%s", AppConfig.getSchoolId());
        String usId = XHApplication.sPackageName;
        File dir = android.os.Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator + PATH_ZALNEREX + File.separator
                + schoolId + File.separator + FILE_BASE
                + File.separator + usId + File.separator;
    }

    // ---------------云板md5路径--手写-----------------------------------------------
    public static String getHandWritePath(String md5) {
        String schoolId = AppConfig.get("school_id", "");
        String usId = XHApplication.sPackageName;

        StringBuilder path2 = new StringBuilder();
        // The pairs are joined without separators, so "a1b2c3d4e5" gives one folder "a1b2c3d4"
        // holding "a1b2c3d4e5.hw". A hash of 8 characters or fewer gives an empty folder segment.
        if (!TextUtils.isEmpty(md5) && md5.length() > 8) {
            for (int i = 0; i < 4; i++) {
                path2.append(md5.substring(i * 2, i * 2 + 2));
            }
        }

        File dir = android.os.Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator + PATH_ZALNEREX + File.separator
                + schoolId + File.separator + FILE_BASE
                + File.separator + usId + File.separator + HANDWRITE
                + File.separator + path2.toString() + File.separator + md5 + ".hw";
    }

    public static String getExplainFilePath(String md5) {
        String schoolId = AppConfig.get("school_id", "");
        String usId = XHApplication.sPackageName;

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(md5) && md5.length() > 8) {
            for (int i = 0; i < 4; i++) {
                // Unlike getHandWritePath, each pair becomes its own folder level, as in
                // getVoicePathFromMd5, with the full hash plus ".cwp" as the file name.
                sb.append(md5.substring(i * 2, i * 2 + 2)).append(File.separator);
            }
        }
        File dir = android.os.Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator + PATH_ZALNEREX + File.separator
                + schoolId + File.separator + FILE_BASE
                + File.separator + usId + File.separator + CWP
                + File.separator + sb.toString() + File.separator + md5 + ".cwp";
    }

    public static String getExplainFilePathFromDB(int courseId, int lessonId, String filename) {
        /*
         * PATH = 附件存储的根路径 + coursedb/courseID/lessonID/files/ fileName.cwp
         */
        String schoolId = AppConfig.get("school_id", "");
        // The user id from "us_id" is its own segment, separate from usId, which holds the package
        // name. For course 3, lesson 7 and file "intro" the path ends
        // ".../coursedb/3/7/files/intro.cwp".
        String userId = AppConfig.get("us_id", "");
        String usId = XHApplication.sPackageName;
        File dir = android.os.Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator + PATH_ZALNEREX + File.separator
                + schoolId + File.separator + PATH_DATABASE_SQL
                + File.separator + usId + File.separator + userId + File.separator + COURSEDB
                + File.separator + courseId + File.separator + lessonId + File.separator
                + FILES + File.separator + filename + ".cwp";
    }

}
