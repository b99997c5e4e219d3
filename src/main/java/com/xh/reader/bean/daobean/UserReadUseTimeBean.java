/*
 * Holds one user's reading-time record: user id and name, start, end and remaining times, and
 * school fields. All are set through the seven-argument constructor or setters.
 */
package com.xh.reader.bean.daobean;

public class UserReadUseTimeBean {
    /**
     * Kept as a String here, while User keeps its user id as an int, so moving a value between the
     * two beans needs an explicit parse or format.
     */
    private String iUserId;
    private String sUserName;
    private long startTime;//启动时间
    private long endTime;//结束时间
    private long remainTime;//剩余可用时间
    private long schoolId;//	学校id
    private long schoolName;// 学校名称

    /**
     * Values are stored exactly as passed. Nothing checks that startTime is at or before endTime
     * or derives remainTime from them, so callers must keep the three consistent.
     */
    public UserReadUseTimeBean(String iUserId, String sUserName, long startTime, long endTime, long remainTime, long schoolId, long schoolName) {
        this.iUserId = iUserId;
        this.sUserName = sUserName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remainTime = remainTime;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
    }

    public UserReadUseTimeBean() {
    }

    public String getIUserId() {
        return this.iUserId;
    }

    public void setIUserId(String iUserId) {
        this.iUserId = iUserId;
    }

    public String getSUserName() {
        return this.sUserName;
    }

    public void setSUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getRemainTime() {
        return this.remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public long getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(long schoolName) {
        this.schoolName = schoolName;
    }
}
