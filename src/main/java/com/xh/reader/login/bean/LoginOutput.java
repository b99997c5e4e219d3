/*
 * Holds the user and session data that LoginPresenter parses with Gson from the payload string of
 * the stored login reply. Gson fills fields directly by name, so each field name must match its
 * JSON key unless @SerializedName maps it. Getter and setter names play no part in parsing. A
 * missing int key stays 0 and a missing string stays null, because Gson builds the object through
 * the default constructor.
 */
package com.xh.reader.login.bean;

import com.google.gson.annotations.SerializedName;

public class LoginOutput {
    private int iSchoolId;

    @SerializedName("sRoles")
    String sRoles;
    private int iUserId;
    private int iUserType;
    private String sSchoolName;
    private String sSelfPhone;
    private String sSessionId;
    private String sUserName;
    private int sessionTm;
    /**
     * Mapped from the snake_case key us_agree. Renaming the Java field keeps the mapping, but
     * editing the annotation value breaks it.
     */
    @SerializedName("us_agree")
    private int usAgree;
    /**
     * Same rule as usAgree, for the key us_groupid.
     */
    @SerializedName("us_groupid")
    private int usGroupid;

    public String getsRoles() {
        return sRoles;
    }

    public void setsRoles(String sRoles) {
        this.sRoles = sRoles;
    }

    public int getISchoolId() {
        return iSchoolId;
    }

    public void setISchoolId(int iSchoolId) {
        this.iSchoolId = iSchoolId;
    }

    public int getIUserId() {
        return iUserId;
    }

    public void setIUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    public int getIUserType() {
        return iUserType;
    }

    public void setIUserType(int iUserType) {
        this.iUserType = iUserType;
    }

    public String getSSchoolName() {
        return sSchoolName;
    }

    public void setSSchoolName(String sSchoolName) {
        this.sSchoolName = sSchoolName;
    }

    public String getSSelfPhone() {
        return sSelfPhone;
    }

    public void setSSelfPhone(String sSelfPhone) {
        this.sSelfPhone = sSelfPhone;
    }

    public String getSSessionId() {
        return sSessionId;
    }

    public void setSSessionId(String sSessionId) {
        this.sSessionId = sSessionId;
    }

    public String getSUserName() {
        return sUserName;
    }

    public void setSUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public int getSessionTm() {
        return sessionTm;
    }

    public void setSessionTm(int sessionTm) {
        this.sessionTm = sessionTm;
    }

    public int getUsAgree() {
        return usAgree;
    }

    public void setUsAgree(int usAgree) {
        this.usAgree = usAgree;
    }

    public int getUsGroupid() {
        return usGroupid;
    }

    public void setUsGroupid(int usGroupid) {
        this.usGroupid = usGroupid;
    }

    /**
     * Labels usAgree and usGroupid by their JSON keys rather than their field names.
     */
    @Override
    public String toString() {
        return "LoginOutput{" +
                "iSchoolId=" + iSchoolId +
                ", iUserId=" + iUserId +
                ", iUserType=" + iUserType +
                ", sSchoolName='" + sSchoolName + '\'' +
                ", sSelfPhone='" + sSelfPhone + '\'' +
                ", sSessionId='" + sSessionId + '\'' +
                ", sUserName='" + sUserName + '\'' +
                ", sessionTm=" + sessionTm +
                ", us_agree=" + usAgree +
                ", us_groupid=" + usGroupid +
                '}';
    }
}
