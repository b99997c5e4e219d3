package com.xh.reader.login.bean;

public class RequestUserInfoBean {
    private String m;
    private String s;
    private String c;

    public void setM(String m) {
        this.m = m;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setC(String c) {
        this.c = c;
    }
}
