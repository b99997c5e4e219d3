package com.xh.reader.login.bean;

public class RegisterReqBean {
    private String mobile;
    private String logonName;
    private String logonPassword;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setLogonName(String logonName) {
        this.logonName = logonName;
    }

    public void setLogonPassword(String logonPassword) {
        this.logonPassword = logonPassword;
    }
}
