/*
 * Holds one user row from a search: id, name, sex, school id and name, grade, class name, type,
 * phone and portrait. Every field is a String, including the id, school id and user type, so any
 * numeric use needs parsing by the caller.
 */
package com.xh.reader.my.bean;

public class SearchAllOutPut {

    /**
     * NewFriendInfo keeps iUserId as a long, but here the id is text. Comparing ids across the two
     * needs a conversion such as Long.parseLong, which throws NumberFormatException on null or
     * non-numeric text.
     */
    private String iUserId;
    private String sUserName;
    private String sUserSex;
    private String iSchoolId;
    private String sGrade;
    private String sAdClsName;
    /**
     * iUserType is also text, so comparing it with the int user types in NewFriendBean or
     * NewFriendInfo needs Integer.parseInt first.
     */
    private String iUserType;
    private String sSelfPhone;
    private String sPortrait;
    private String sSchoolName;

    public String getIUserId() {
        return iUserId;
    }

    public void setIUserId(String iUserId) {
        this.iUserId = iUserId;
    }

    public String getSUserName() {
        return sUserName;
    }

    public void setSUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public String getSUserSex() {
        return sUserSex;
    }

    public void setSUserSex(String sUserSex) {
        this.sUserSex = sUserSex;
    }

    public String getISchoolId() {
        return iSchoolId;
    }

    public void setISchoolId(String iSchoolId) {
        this.iSchoolId = iSchoolId;
    }

    public String getSGrade() {
        return sGrade;
    }

    public void setSGrade(String sGrade) {
        this.sGrade = sGrade;
    }

    public String getSAdClsName() {
        return sAdClsName;
    }

    public void setSAdClsName(String sAdClsName) {
        this.sAdClsName = sAdClsName;
    }

    public String getIUserType() {
        return iUserType;
    }

    public void setIUserType(String iUserType) {
        this.iUserType = iUserType;
    }

    public String getSSelfPhone() {
        return sSelfPhone;
    }

    public void setSSelfPhone(String sSelfPhone) {
        this.sSelfPhone = sSelfPhone;
    }

    public String getSPortrait() {
        return sPortrait;
    }

    public void setSPortrait(String sPortrait) {
        this.sPortrait = sPortrait;
    }

    public String getSSchoolName() {
        return sSchoolName;
    }

    public void setSSchoolName(String sSchoolName) {
        this.sSchoolName = sSchoolName;
    }
}
