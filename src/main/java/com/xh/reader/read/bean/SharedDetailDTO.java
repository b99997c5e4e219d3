/*
 * Holds the details of one friend an article was shared with. It is built either with all eight
 * values through the full constructor, or empty through the no-arg constructor and then filled by
 * setters. Every field has both a getter and a setter, and none of them check or convert values.
 * Until set, the numbers stay 0, thankStatus stays false and the references stay null.
 */
package com.xh.reader.read.bean;

import java.util.List;

/**
 * One friend an article was shared with.
 */
public class SharedDetailDTO {
    private int userId;
    private String userName;
    private String avatarsUrl;
    private String schoolName;
    private String clazzName;
    /**
     * A boolean read through isThankStatus. It is a separate value from ArticleInformation's int
     * thankStatus.
     */
    private boolean thankStatus;
    private long shareTime;
    /**
     * setRoles and the constructor keep the list passed in, not a copy, so later edits to it show
     * through getRoles.
     */
    private List<String> roles;

    /**
     * Arguments are taken in field order. Two Strings sit side by side in several places, such as
     * schoolName and clazzName, so swapped arguments still compile.
     */
    public SharedDetailDTO(int userId, String userName, String avatarsUrl, String schoolName, String clazzName, boolean thankStatus, long shareTime, List<String> roles) {
        this.userId = userId;
        this.userName = userName;
        this.avatarsUrl = avatarsUrl;
        this.schoolName = schoolName;
        this.clazzName = clazzName;
        this.thankStatus = thankStatus;
        this.shareTime = shareTime;
        this.roles = roles;
    }

    /**
     * Leaves every field at its default until the setters fill it.
     */
    public SharedDetailDTO() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarsUrl() {
        return avatarsUrl;
    }

    public void setAvatarsUrl(String avatarsUrl) {
        this.avatarsUrl = avatarsUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getClazzName() {
        return clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public boolean isThankStatus() {
        return thankStatus;
    }

    public void setThankStatus(boolean thankStatus) {
        this.thankStatus = thankStatus;
    }

    public long getShareTime() {
        return shareTime;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
