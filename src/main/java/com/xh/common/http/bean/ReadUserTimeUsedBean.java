/*
 * Setter-only report of one reading period for a user at a school: start and end times, remaining
 * time and present time.
 */
package com.xh.common.http.bean;

/**
 * The reading time used since the last report; remainTime is in minutes.
 */
public class ReadUserTimeUsedBean {
    private int schoolId;
    private String schoolName;
    private String userName;
    /**
     * Nothing here checks that startTime precedes endTime or derives either value; callers set
     * each one.
     */
    private long startTime;
    private long endTime;
    private long remainTime;
    private long presentTime;

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public void setPresentTime(long presentTime) {
        this.presentTime = presentTime;
    }
}
