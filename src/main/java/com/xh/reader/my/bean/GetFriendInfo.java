/*
 * Holds one user's profile values as a Serializable record: class, school, grade, phone and
 * portrait strings, plus several ints such as user id, school id, review and request status,
 * reading time and share times. There is no constructor beyond the default, so every field except
 * badComments starts at 0 or null and is filled through void setters. Accessor names use two
 * casings, getsClassName beside getSUserName, and any code that looks them up must match each
 * spelling exactly.
 */
package com.xh.reader.my.bean;

import java.io.Serializable;

public class GetFriendInfo implements Serializable {

    private int readingTime;
    /**
     * sClassId is declared int and sGrade String, so values mapped into them must match those
     * types.
     */
    private int sClassId;
    private int reviewStatus;
    private String sClassName;
    private String sSectors;
    private int iUserId;
    private String sUserName;
    private String sUserSex;
    private String sGrade;
    private int iSchoolId;
    private String sSchoolName;
    private String sSelfPhone;
    private String sFatherPhone;
    private String sMotherPhone;
    private String sOtherPhone;
    private String sPortrait;
    private int shareTimes;
    private int requestStatus;
    private int iUserType;
    /**
     * badComments is public and starts as the string "0" rather than null, so getBadComments
     * returns "0" until setBadComments runs. It can also be read or written directly without the
     * accessors.
     */
    public String badComments = "0";

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    /**
     * This accessor and those for sClassName and sSectors use a lower-case s after get, while the
     * later string fields use an upper-case S; callers must use each spelling as written.
     */
    public int getsClassId() {
        return sClassId;
    }

    public void setsClassId(int sClassId) {
        this.sClassId = sClassId;
    }

    public String getsClassName() {
        return sClassName;
    }

    public void setsClassName(String sClassName) {
        this.sClassName = sClassName;
    }

    public String getsSectors() {
        return sSectors;
    }

    public void setsSectors(String sSectors) {
        this.sSectors = sSectors;
    }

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

    public int getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    /**
     * requestStatus is an int here, as in FriendListBean, so the value can be copied across
     * without conversion.
     */
    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public int getIUserType() {
        return iUserType;
    }

    public void setIUserType(int iUserType) {
        this.iUserType = iUserType;
    }

    /**
     * readingTime is declared first but its accessors come last; like the other ints, it reads 0
     * until set.
     */
    public int getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(int readingTime) {
        this.readingTime = readingTime;
    }

    public String getBadComments() {
        return badComments;
    }

    public void setBadComments(String badComments) {
        this.badComments = badComments;
    }
}
