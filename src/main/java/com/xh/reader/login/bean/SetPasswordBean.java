package com.xh.reader.login.bean;

public class SetPasswordBean {
    private String mobile;
    private String newPassword;
    private String token;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
