/*
 * Holds the current user's friend info and two flags in one process-wide instance. The instance is
 * created lazily with double-checked locking on the application object. Because the field is
 * volatile, other threads see a fully built instance.
 */
package com.xh.common.util;

import com.xh.common.base.XHApplication;
import com.xh.reader.my.bean.GetFriendInfo;

public class UserInfoUtils {
    private GetFriendInfo userInfo;

    public GetFriendInfo getUserInfo() {
        return userInfo;
    }

    public void setUserTimerOver(boolean userTimerOver) {
        isUserTimerOver = userTimerOver;
    }

    private boolean isUserTimerOver = false;

    public void setUserStudent(boolean userStudent) {
        isUserStudent = userStudent;
    }

    public boolean isUserStudent() {
        return isUserStudent;
    }

    /**
     * The default is true, so a user counts as a student until one of the setters changes it.
     */
    private boolean isUserStudent = true;

    static volatile UserInfoUtils userInfoUtils;

    private UserInfoUtils() {

    }

    public static UserInfoUtils getInstance() {
        if (userInfoUtils == null) {
            synchronized (XHApplication.getXHApplication()) {
                if (userInfoUtils == null) {
                    userInfoUtils = new UserInfoUtils();
                }
            }
        }
        return userInfoUtils;
    }

    /**
     * This method sets the student flag, the same as setUserStudent.
     */
    public void getUserType(boolean userType) {
        this.isUserStudent = userType;
    }

    /**
     * Returns the constant false; the field stored by setUserTimerOver is not read here.
     */
    public boolean isUserTimerOver() {
        return false;
    }
}
