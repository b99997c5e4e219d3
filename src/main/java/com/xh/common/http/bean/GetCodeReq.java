package com.xh.common.http.bean;

/**
 * Asks for a verification code for a mobile number.
 */
public class GetCodeReq {
    private String mobile;

    public GetCodeReq(String mobile) {
        this.mobile = mobile;
    }
}
