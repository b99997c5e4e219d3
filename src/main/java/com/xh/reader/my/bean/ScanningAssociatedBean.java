package com.xh.reader.my.bean;

import java.util.List;

/**
 * A request to add, accept or refuse a reading friend.
 */
public class ScanningAssociatedBean {
    private String userName;
    private List<String> userRoles;
    private int friendId;
    private String friendName;
    private List<String> friendRoles;
    private String friendClazzName;
    private String friendSchoolName;
    private int requestType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<String> getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(List<String> userRoles) {
        this.userRoles = userRoles;
    }

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public List<String> getFriendRoles() {
        return friendRoles;
    }

    public void setFriendRoles(List<String> friendRoles) {
        this.friendRoles = friendRoles;
    }

    public String getFriendClazzName() {
        return friendClazzName;
    }

    public void setFriendClazzName(String friendClazzName) {
        this.friendClazzName = friendClazzName;
    }

    public String getFriendSchoolName() {
        return friendSchoolName;
    }

    public void setFriendSchoolName(String friendSchoolName) {
        this.friendSchoolName = friendSchoolName;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
