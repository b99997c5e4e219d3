/*
 * Holds one user's profile as plain fields: user and school ids, user and school names, portrait,
 * sex, grade and four phone numbers. Every accessor reads or writes one field directly with no
 * validation. The class declares no constructor, so the default one leaves the ints at zero and
 * the strings null until they are set.
 */
package com.xh.reader.my.bean;

public class UserInfoBean {
    /**
     * Accessor names upper-case the type prefix letter (getIUserId, getSUserName), unlike
     * ServerHostName's getiServerId style. Any reflective mapping by accessor name must follow
     * this spelling.
     */
    private int iUserId;
    private String sUserName;
    private int iSchoolId;
    private String sSchoolName;
    private String sPortrait;
    private String sUserSex;
    private String sGrade;
    /**
     * Four separate phone fields are kept and none is derived from another, so each must be set on
     * its own.
     */
    private String sSelfPhone;
    private String sFatherPhone;
    private String sMotherPhone;
    private String sOtherPhone;

    public int getIUserId() {
        return iUserId;
    }

    public void setIUserId(int iUserId) {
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

    public String getSGrade() {
        return sGrade;
    }

    public void setSGrade(String sGrade) {
        this.sGrade = sGrade;
    }

    public int getISchoolId() {
        return iSchoolId;
    }

    public void setISchoolId(int iSchoolId) {
        this.iSchoolId = iSchoolId;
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
    public String getSFatherPhone() {
        return sFatherPhone;
    }

    public void setSFatherPhone(String sFatherPhone) {
        this.sFatherPhone = sFatherPhone;
    }
    public String getSMotherPhone() {
        return sMotherPhone;
    }

    public void setSMotherPhone(String sMotherPhone) {
        this.sMotherPhone = sMotherPhone;
    }
    public String getSOtherPhone() {
        return sOtherPhone;
    }

    public void setSOtherPhone(String sOtherPhone) {
        this.sOtherPhone = sOtherPhone;
    }
    public String getSPortrait() {
        return sPortrait;
    }

    public void setSPortrait(String sPortrait) {
        this.sPortrait = sPortrait;
    }

}
