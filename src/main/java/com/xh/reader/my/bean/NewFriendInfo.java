/*
 * Holds a user's profile in a friend context: id, name, sex, type, grade, school, phone numbers,
 * portrait, share count, request status and reading time. The accessors capitalise the letter
 * after get or set, as in getIUserId, and pass values through unchanged.
 */
package com.xh.reader.my.bean;

public class NewFriendInfo {
    /**
     * The user id is a long here, while the other id in the class, iSchoolId, is an int.
     */
    private long iUserId;
    private String sUserName;
    private String sUserSex;
    private int iUserType;

    private String sGrade;
    private int iSchoolId;
    /**
     * sSchoolName and the father, mother and other phone fields are typed Object. They hold
     * whatever value was set, so callers must check the type or call toString before treating the
     * value as text.
     */
    private Object sSchoolName;
    /**
     * sSelfPhone is the only phone field typed String.
     */
    private String sSelfPhone;
    private Object sFatherPhone;
    private Object sMotherPhone;
    private Object sOtherPhone;
    private String sPortrait;
    private int shareTimes;


    /**
     * requestStatus and readingTime are plain ints that stay 0 when never set.
     */
    private int requestStatus;
    private int readingTime;

    public long getIUserId() {
        return iUserId;
    }

    public void setIUserId(long iUserId) {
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

    public int getIUserType() {
        return iUserType;
    }

    public void setIUserType(int iUserType) {
        this.iUserType = iUserType;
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

    public Object getSSchoolName() {
        return sSchoolName;
    }

    public void setSSchoolName(Object sSchoolName) {
        this.sSchoolName = sSchoolName;
    }

    public String getSSelfPhone() {
        return sSelfPhone;
    }

    public void setSSelfPhone(String sSelfPhone) {
        this.sSelfPhone = sSelfPhone;
    }

    public Object getSFatherPhone() {
        return sFatherPhone;
    }

    public void setSFatherPhone(Object sFatherPhone) {
        this.sFatherPhone = sFatherPhone;
    }

    public Object getSMotherPhone() {
        return sMotherPhone;
    }

    public void setSMotherPhone(Object sMotherPhone) {
        this.sMotherPhone = sMotherPhone;
    }

    public Object getSOtherPhone() {
        return sOtherPhone;
    }

    public void setSOtherPhone(Object sOtherPhone) {
        this.sOtherPhone = sOtherPhone;
    }

    public String getSPortrait() {
        return sPortrait;
    }

    public void setSPortrait(String sPortrait) {
        this.sPortrait = sPortrait;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public int  getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(int readingTime) {
        this.readingTime = readingTime;
    }
}
