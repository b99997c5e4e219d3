/*
 * Carries one userName string; its setter returns this, so the object can be built in one chained
 * expression.
 */
package com.xh.reader.my.bean;

public class ChangeUserNameReqBean {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public ChangeUserNameReqBean setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
