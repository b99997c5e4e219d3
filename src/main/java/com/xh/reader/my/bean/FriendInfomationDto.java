/*
 * Holds one friend entry as plain fields: relation type, class name, creation time, request
 * status, roles, school name, share count, user id and user name. It can be filled all at once
 * through the nine-argument constructor or field by field through void setters. Nothing is derived
 * or checked.
 */
package com.xh.reader.my.bean;

public class FriendInfomationDto {

    /**
     * The fields have package access, so classes in this package can read and write them directly,
     * bypassing the accessors.
     */
    int relationType;
    String clazzName;
    long createTime;
    int requestStatus;
    /**
     * roles is a single String here, while FriendListBean keeps roles as a List<String>, so values
     * do not move between the two without conversion.
     */
    String roles;
    String schoolName;
    int shareNum;
    int userId;
    String userName;

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getClazzName() {
        return clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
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

    public FriendInfomationDto() {
    }

    /**
     * Parameters follow the field declaration order; createTime is the third argument and the only
     * long.
     */
    public FriendInfomationDto(int relationType, String clazzName, long createTime, int requestStatus, String roles, String schoolName, int shareNum, int userId, String userName) {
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
}
