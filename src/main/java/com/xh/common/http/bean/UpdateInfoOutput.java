/*
 * Serializable holder for an app update description: name, version, size, update level, download
 * and patch URLs, package name, an MD5 value and a download-page link. Every field is a String,
 * including size and level, so any numeric comparison must parse them first. The accessors only
 * read and write the fields and do no checks.
 */
package com.xh.common.http.bean;

import java.io.Serializable;

/**
 * No field is transient, so Java serialization writes all twelve. With no declared
 * serialVersionUID, renaming or adding a field changes the default one.
 */
public class UpdateInfoOutput implements Serializable {
    private String iAppCode;//资讯code
    private String sAppName;//App名称
    private String mAppUpdateContent;//更新内容
    private String sAppDownUrl;//app下载地址
    private String sAppVersion;//App版本号
    /**
     * iAppSize and iUpdateLevel hold text despite their prefix, so parse them before comparing.
     */
    private String iAppSize;//App大小
    private String iUpdateLevel;//更新级别
    private String sRepairUrl;//补丁包下载地址
    private String sAppPackage;//包的包名
    private String descFilePath;//文件释义路径
    private String sAppMd5;
    private String sDownPageUrl;//下载页链接地址

    public String getIAppCode() {
        return iAppCode;
    }

    public void setIAppCode(String iAppCode) {
        this.iAppCode = iAppCode;
    }

    public String getSAppName() {
        return sAppName;
    }

    public void setSAppName(String sAppName) {
        this.sAppName = sAppName;
    }

    public String getMAppUpdateContent() {
        return mAppUpdateContent;
    }

    public void setMAppUpdateContent(String mAppUpdateContent) {
        this.mAppUpdateContent = mAppUpdateContent;
    }

    public String getSAppDownUrl() {
        return sAppDownUrl;
    }

    public void setSAppDownUrl(String sAppDownUrl) {
        this.sAppDownUrl = sAppDownUrl;
    }

    public String getSAppVersion() {
        return sAppVersion;
    }

    public void setSAppVersion(String sAppVersion) {
        this.sAppVersion = sAppVersion;
    }

    public String getIAppSize() {
        return iAppSize;
    }

    public void setIAppSize(String iAppSize) {
        this.iAppSize = iAppSize;
    }

    public String getIUpdateLevel() {
        return iUpdateLevel;
    }

    public void setIUpdateLevel(String iUpdateLevel) {
        this.iUpdateLevel = iUpdateLevel;
    }

    public String getSRepairUrl() {
        return sRepairUrl;
    }

    public void setSRepairUrl(String sRepairUrl) {
        this.sRepairUrl = sRepairUrl;
    }

    /**
     * The accessors from here on keep the field's lowercase prefix (getsAppPackage), while those
     * above capitalise it (getSAppName). Callers and any bean-based mapping must use each name
     * exactly as written.
     */
    public String getsAppPackage() {
        return sAppPackage;
    }

    public void setsAppPackage(String sAppPackage) {
        this.sAppPackage = sAppPackage;
    }

    public String getDescFilePath() {
        return descFilePath;
    }

    public void setDescFilePath(String descFilePath) {
        this.descFilePath = descFilePath;
    }

    public String getsAppMd5() {
        return sAppMd5;
    }

    public void setsAppMd5(String sAppMd5) {
        this.sAppMd5 = sAppMd5;
    }

    public String getsDownPageUrl() {
        return sDownPageUrl;
    }

    public void setsDownPageUrl(String sDownPageUrl) {
        this.sDownPageUrl = sDownPageUrl;
    }
}
