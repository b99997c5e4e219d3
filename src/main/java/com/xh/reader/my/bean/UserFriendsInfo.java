/*
 * Data holder for one friend entry: class name, friend name, school name and an integer friend id.
 * It has plain accessors, a no-argument constructor and an all-field constructor.
 */
package com.xh.reader.my.bean;

public class UserFriendsInfo {
    String clazzName;
    String friendName;
    String schoolName;
    int friendId;

    public String getClazzName() {
        return clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public UserFriendsInfo() {
    }

    /**
     * Assigns the four fields in parameter order. The three leading String parameters can be
     * swapped without a compile error, so callers must pass class name, then friend name, then
     * school name.
     */
    public UserFriendsInfo(String clazzName, String friendName, String schoolName, int friendId) {

        this.clazzName = clazzName;
        this.friendName = friendName;
        this.schoolName = schoolName;
        this.friendId = friendId;

    }

}
