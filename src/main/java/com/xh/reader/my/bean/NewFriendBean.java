/*
 * Wraps a single user-type integer, set by constructor or setter; the no-argument constructor
 * leaves it 0.
 */
package com.xh.reader.my.bean;

public class NewFriendBean {
    private int userType;

    public NewFriendBean(int userType) {
        this.userType = userType;
    }

    public NewFriendBean() {

    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
