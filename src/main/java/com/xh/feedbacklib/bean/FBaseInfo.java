/*
 * A serializable holder of app, class, user and device details, filled through setters and read
 * back through getters. Because it is Serializable, it travels whole inside an Intent extra.
 */
package com.xh.feedbacklib.bean;

import java.io.Serializable;

/**
 * What the feedback page is told about the app, the device and the user; handed to
 * WebViewFeedBackActivity as the "info" extra.
 */
public class FBaseInfo implements Serializable {

    /**
     * Every String field starts as null and deviceType starts as 0, so an object with no setters
     * called reads as a tablet with no app, user or url data.
     */
    private String appName;
    private String packageName;
    /**
     * Stored as a String, not an int, so a caller must convert a numeric version before setting
     * it.
     */
    private String versionCode;
    private String versionName;
    private String classId;
    private String className;
    private String userId;
    private String userType;
    private String telephone;
    /** 0 platform tablet, 1 phone */
    private int deviceType;
    private String url;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Any int is accepted; nothing here limits the value to the two documented ones.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
