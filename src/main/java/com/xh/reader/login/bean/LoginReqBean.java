/*
 * Carries login credentials from LoginModel to LoginRequest.login. LoginModel sets the logon name,
 * an MD5 digest of the password and logon type 3. It never sets iUserType, so that field stays at
 * its default of 0.
 */
package com.xh.reader.login.bean;

import com.xh.common.http.bean.BaseRequestBean;

public class LoginReqBean extends BaseRequestBean {
    private String sLogonName;
    private int iUserType;
    /**
     * When LoginModel builds the bean, this holds the MD5 digest, not the typed password.
     */
    private String sLogonPwd;
    private int iLogonType;

    public String getsLogonName() {
        return sLogonName;
    }

    public void setsLogonName(String sLogonName) {
        this.sLogonName = sLogonName;
    }

    public int getiUserType() {
        return iUserType;
    }

    public void setiUserType(int iUserType) {
        this.iUserType = iUserType;
    }

    public String getsLogonPwd() {
        return sLogonPwd;
    }

    public void setsLogonPwd(String sLogonPwd) {
        this.sLogonPwd = sLogonPwd;
    }

    public int getiLogonType() {
        return iLogonType;
    }

    public void setiLogonType(int iLogonType) {
        this.iLogonType = iLogonType;
    }
}
