/*
 * Holds one user's profile as a mutable bean: numeric id and type, name, sex, grade, portrait,
 * three separate phone numbers, and school id and name. All are set through the eleven-argument
 * constructor or setters.
 */
package com.xh.reader.bean.daobean;

public class User {
    /**
     * A primitive int, so the no-argument constructor leaves it 0 rather than null, and an unset
     * id cannot be told apart from a stored 0.
     */
    private int iUserId;
    private String sUserName;//用户名称
    private int iUserType;
    private String sUserSex;
    private String sGrade;
    private String sPortrait;//头像
    /**
     * The three phone fields are independent; nothing here requires any of them to be present or
     * to differ from the others.
     */
    private String sMotherPhone;
    private String sFatherPhone;
    private String sOtherPhone;
    /**
     * Kept as a String even though iUserId is an int, so callers pass and receive the school id as
     * text.
     */
    private String iSchoolId;
    private String sSchoolName;

    /**
     * Arguments map to the fields in declaration order. Most are Strings, so swapping two phone or
     * name arguments compiles but fills the wrong fields.
     */
    public User(int iUserId, String sUserName, int iUserType, String sUserSex, String sGrade, String sPortrait, String sMotherPhone, String sFatherPhone, String sOtherPhone, String iSchoolId, String sSchoolName) {
        this.iUserId = iUserId;
        this.sUserName = sUserName;
        this.iUserType = iUserType;
        this.sUserSex = sUserSex;
        this.sGrade = sGrade;
        this.sPortrait = sPortrait;
        this.sMotherPhone = sMotherPhone;
        this.sFatherPhone = sFatherPhone;
        this.sOtherPhone = sOtherPhone;
        this.iSchoolId = iSchoolId;
        this.sSchoolName = sSchoolName;
    }

    public User() {
    }

    /**
     * Accessor names follow the field name with its first letter capitalised, for example
     * getIUserId and getSSchoolName.
     */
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

    public int getIUserType() {
        return iUserType;
    }

    public void setIUserType(int iUserType) {
        this.iUserType = iUserType;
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

    public String getSPortrait() {
        return sPortrait;
    }

    public void setSPortrait(String sPortrait) {
        this.sPortrait = sPortrait;
    }

    public String getSMotherPhone() {
        return sMotherPhone;
    }

    public void setSMotherPhone(String sMotherPhone) {
        this.sMotherPhone = sMotherPhone;
    }

    public String getSFatherPhone() {
        return sFatherPhone;
    }

    public void setSFatherPhone(String sFatherPhone) {
        this.sFatherPhone = sFatherPhone;
    }

    public String getSOtherPhone() {
        return sOtherPhone;
    }

    public void setSOtherPhone(String sOtherPhone) {
        this.sOtherPhone = sOtherPhone;
    }

    public String getISchoolId() {
        return iSchoolId;
    }

    public void setISchoolId(String iSchoolId) {
        this.iSchoolId = iSchoolId;
    }

    public String getSSchoolName() {
        return sSchoolName;
    }

    public void setSSchoolName(String sSchoolName) {
        this.sSchoolName = sSchoolName;
    }
}
