/*
 * Holds one friend entry with relation, request and share values, plus class and school text that
 * may arrive under either of two names. clazzName and className mirror each other, as do
 * schoolName and school. Every setter of a pair writes both fields, and every getter returns its
 * own field unless that field is null or empty, in which case it falls back to the partner.
 * isReadFriend derives a yes-or-no answer from relationType.
 */
package com.xh.reader.my.bean;

import android.text.TextUtils;

import java.util.List;

public class FriendListBean {

    private int relationType;
    private String clazzName;
    private long createTime;
    private int requestStatus;
    private List<String> roles;
    private String schoolName;
    private int shareNum;
    private int userId;
    private String userName;
    /**
     * deleteOpen starts false and is not set by either constructor.
     */
    private boolean deleteOpen = false;


    private String className, school;
    private int grade;

    public FriendListBean() {
    }

    /**
     * Sets clazzName and schoolName but not className or school, so getClassName and getSchool
     * return these values through their empty-check fallback.
     */
    public FriendListBean(int relationType, String clazzName, long createTime, int requestStatus, List<String> roles, String schoolName, int shareNum, int userId, String userName) {
        this.relationType = relationType;
        this.clazzName = clazzName;
        this.createTime = createTime;
        this.requestStatus = requestStatus;
        this.roles = roles;
        this.schoolName = schoolName;
        this.shareNum = shareNum;
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Example: after the nine-argument constructor with clazzName "3", className is null,
     * TextUtils.isEmpty is true, and this returns "3". An empty className also falls back.
     */
    public String getClassName() {
        return TextUtils.isEmpty(className) ? clazzName : className;
    }

    /**
     * Writing both fields keeps the pair equal, so a later getClazzName returns the same value;
     * passing null clears both.
     */
    public void setClassName(String className) {
        this.className = className;
        clazzName = className;
    }

    public String getSchool() {
        return TextUtils.isEmpty(school) ? schoolName : school;
    }

    public void setSchool(String school) {
        this.school = school;
        schoolName = school;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getClazzName() {
        return TextUtils.isEmpty(clazzName) ? className : clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
        className = clazzName;
    }

    public String getSchoolName() {
        return TextUtils.isEmpty(schoolName) ? school : schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
        school = schoolName;
    }

    public boolean isDeleteOpen() {
        return deleteOpen;
    }

    public void setDeleteOpen(boolean deleteOpen) {
        this.deleteOpen = deleteOpen;
    }

    /**
     * True for relationType 1, 3, 4 or 5; 0, 2 and any other value give false.
     */
    public boolean isReadFriend() {
        return relationType == 1 || relationType == 3 || relationType == 4 || relationType == 5;
    }
}
