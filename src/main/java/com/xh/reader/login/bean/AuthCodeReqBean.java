package com.xh.reader.login.bean;

public class AuthCodeReqBean {
    private String mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
