package com.xh.reader.bean.daobean;

/**
 * User and app facts handed to the feedback page.
 */
public class FeedBackNeedJsonInfoBean {
    private String packageName;
    private String appName;
    private String versionCode;
    private String versionName;
    private String userId;
    private String telephone;
    private String classId;
    private String className;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
